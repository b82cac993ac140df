/*
 * Logged-in user profile held as string fields, with getters that return them as stored.
 */
package com.ixroro.mall.core.model;

/**
 * 登录用户
 */
public class User {
    public String userID;
    public String token;
    public String phoneNumber;
    public String fullname;
    public String nickName;
    public String gender;
    public String avatar;
    public String province;
    public String city;
    public String district;
    public String detailedAddress;
    public String xiaonengName;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getFullname() {
        return fullname;
    }

    public String getNickName() {
        return nickName;
    }

    public String getGender() {
        // Only the gender getter maps null to an empty string; every other getter can return null,
        // so their callers must check for it.
        return gender == null ? "" : gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public String getXiaonengName() {
        return xiaonengName;
    }
}
