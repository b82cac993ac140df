/*
 * Pairs a group tag with its list of Brand entries; Gson maps the exposed fields, and Parcelable
 * carries them between components. The tag is written before the typed list and read back in the
 * same order, with Brand.CREATOR rebuilding each entry.
 */
package com.ixroro.mall.auto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * 品牌分组
 */
public class BrandGroup implements Parcelable {

    @Expose
    public String groupTag;

    @Expose
    public ArrayList<Brand> group;

    protected BrandGroup(Parcel in) {
        groupTag = in.readString();
        group = in.createTypedArrayList(Brand.CREATOR);
    }

    public BrandGroup() {
        // Empty Constructor
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupTag);
        dest.writeTypedList(group);
    }

    public static final Creator<BrandGroup> CREATOR = new Creator<BrandGroup>() {
        @Override
        public BrandGroup createFromParcel(Parcel in) {
            return new BrandGroup(in);
        }

        @Override
        public BrandGroup[] newArray(int size) {
            return new BrandGroup[size];
        }
    };
}
