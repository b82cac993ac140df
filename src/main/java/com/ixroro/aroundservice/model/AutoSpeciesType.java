/*
 * Vehicle kind held as two strings, made Parcelable so it can travel in Intents and Bundles.
 */
package com.ixroro.aroundservice.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆种类：编号与名称
 */
public class AutoSpeciesType implements Parcelable {
    public String car;
    public String type;

    /**
     * Used only through CREATOR. Fields are read in the order writeToParcel writes them, car then
     * type, so a change to one method must be matched in the other.
     */
    protected AutoSpeciesType(Parcel in) {
        car = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(car);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this factory so Android can rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<AutoSpeciesType> CREATOR = new Creator<AutoSpeciesType>() {
        @Override
        public AutoSpeciesType createFromParcel(Parcel source) {
            return new AutoSpeciesType(source);
        }

        @Override
        public AutoSpeciesType[] newArray(int size) {
            return new AutoSpeciesType[size];
        }
    };
}
