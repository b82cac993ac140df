/*
 * Parcelable holder for one reservation. The reservation page fills it, and the success page
 * receives it, submits it and shows it. All sixteen fields are strings, so readString and
 * writeString carry nulls too.
 */
package com.ixroro.mall.thirdshop.maintenance.model.maintenance;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预约信息：预约页填写，预约成功页提交并展示
 */
public class ReservationSuccessInfo implements Parcelable {
    public String plateNumber;
    public String autoModelID;
    public String autoModel;
    public String drivingDistance;
    public String VIN;
    public String name;
    public String phone;
    public String shopID;
    public String shopType;
    public String shop;
    public String apppintmentDate;
    public String serviceTypeID;
    public String serviceType;
    public String remark;
    public String serviceAdviserID;
    public String mechanicID;

    public ReservationSuccessInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on only one side shifts every later value into the wrong field.
     */
    protected ReservationSuccessInfo(Parcel in) {
        plateNumber = in.readString();
        autoModelID = in.readString();
        autoModel = in.readString();
        drivingDistance = in.readString();
        VIN = in.readString();
        name = in.readString();
        phone = in.readString();
        shopID = in.readString();
        shopType = in.readString();
        shop = in.readString();
        apppintmentDate = in.readString();
        serviceTypeID = in.readString();
        serviceType = in.readString();
        remark = in.readString();
        serviceAdviserID = in.readString();
        mechanicID = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(plateNumber);
        dest.writeString(autoModelID);
        dest.writeString(autoModel);
        dest.writeString(drivingDistance);
        dest.writeString(VIN);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(shopID);
        dest.writeString(shopType);
        dest.writeString(shop);
        dest.writeString(apppintmentDate);
        dest.writeString(serviceTypeID);
        dest.writeString(serviceType);
        dest.writeString(remark);
        dest.writeString(serviceAdviserID);
        dest.writeString(mechanicID);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * The platform uses this creator to rebuild instances from a parcel and to size arrays of
     * them.
     */
    public static final Creator<ReservationSuccessInfo> CREATOR = new Creator<ReservationSuccessInfo>() {
        @Override
        public ReservationSuccessInfo createFromParcel(Parcel in) {
            return new ReservationSuccessInfo(in);
        }

        @Override
        public ReservationSuccessInfo[] newArray(int size) {
            return new ReservationSuccessInfo[size];
        }
    };
}
