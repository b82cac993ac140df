/*
 * City id and name pair for violation lookup, made Parcelable so it can travel in Intents.
 */
package com.ixroro.aroundservice.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 违章查询支持的城市
 */
public class CityList implements Parcelable {
    public String cityid;
    public String cityname;

    /**
     * Public no-argument constructor for building an empty instance outside parceling.
     */
    public CityList() {
    }

    /**
     * Reads cityid then cityname, the same order writeToParcel uses, so both methods must change
     * together.
     */
    protected CityList(Parcel in) {
        cityid = in.readString();
        cityname = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityid);
        dest.writeString(cityname);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable factory Android uses to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CityList> CREATOR = new Creator<CityList>() {
        @Override
        public CityList createFromParcel(Parcel source) {
            return new CityList(source);
        }

        @Override
        public CityList[] newArray(int size) {
            return new CityList[size];
        }
    };
}
