/*
 * Holds a user's car review: author, average grade, time, text and image URLs. It can be flattened
 * into a Parcel so it can pass between Android components. The nested objects are written as plain
 * strings, then the image list, and the reading constructor must read them in exactly that order.
 */
package com.ixroro.autonews.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 用户车评
 */
public class UserGradeComment implements Parcelable {
    public UserInfo userInfo;
    public Grade grade;
    public String time;
    public String content;
    public ArrayList<String> images;

    public static class UserInfo {
        public String nickName;
        public String userAvatar;
    }

    public static class Grade {
        public String average;
    }

    /**
     * Public no-argument constructor; the Parcel constructor is protected and reached through
     * CREATOR.
     */
    public UserGradeComment() {
    }

    /**
     * Rebuilds new UserInfo and Grade objects, because only their string fields are stored in the
     * parcel. The reads must stay in the same order as writeToParcel.
     */
    protected UserGradeComment(Parcel in) {
        userInfo = new UserInfo();
        userInfo.nickName = in.readString();
        userInfo.userAvatar = in.readString();
        grade = new Grade();
        grade.average = in.readString();
        time = in.readString();
        content = in.readString();
        images = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // userInfo and grade are dereferenced directly, so both must be non-null before the object
        // is parceled.
        dest.writeString(userInfo.nickName);
        dest.writeString(userInfo.userAvatar);
        dest.writeString(grade.average);
        dest.writeString(time);
        dest.writeString(content);
        dest.writeStringList(images);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserGradeComment> CREATOR = new Creator<UserGradeComment>() {
        @Override
        public UserGradeComment createFromParcel(Parcel in) {
            return new UserGradeComment(in);
        }

        @Override
        public UserGradeComment[] newArray(int size) {
            return new UserGradeComment[size];
        }
    };
}
