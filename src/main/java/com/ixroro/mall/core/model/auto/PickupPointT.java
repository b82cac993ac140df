/*
 * Pickup or shop location with name, address, phone and coordinates, transferable as Parcelable or
 * Serializable and printable through toString.
 */
package com.ixroro.mall.core.model.auto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 门店/交付地点：名称、地址、电话和坐标
 */
public class PickupPointT implements Parcelable, Serializable {
    public String name;
    public String address;
    public String tel;
    /**
     * Coordinates are strings, so they must be parsed before use as numbers; a null or non-numeric
     * value fails that parse.
     */
    public String latitude;
    public String longitude;

    public PickupPointT() {
    }

    protected PickupPointT(Parcel in) {
        // The read order name, address, tel, latitude, longitude must match writeToParcel.
        name = in.readString();
        address = in.readString();
        tel = in.readString();
        latitude = in.readString();
        longitude = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(tel);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Null fields print as null inside the quotes, for example name='null'.
        return "PickupPointT{name='" + name + "', address='" + address + "', tel='" + tel
                + "', latitude='" + latitude + "', longitude='" + longitude + "'}";
    }

    public static final Creator<PickupPointT> CREATOR = new Creator<PickupPointT>() {
        @Override
        public PickupPointT createFromParcel(Parcel in) {
            return new PickupPointT(in);
        }

        @Override
        public PickupPointT[] newArray(int size) {
            return new PickupPointT[size];
        }
    };
}
