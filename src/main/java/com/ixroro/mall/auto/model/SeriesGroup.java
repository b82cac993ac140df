/*
 * Groups car series under one brand, filled from JSON through Gson's @Expose fields and passed
 * between Android components as a Parcelable. It parcels the brand id, then the brand name, then
 * the series list, and reads them back in that order; each Series element is rebuilt through
 * Series.CREATOR.
 */
package com.ixroro.mall.auto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * 按品牌分组的车系列表
 */
public class SeriesGroup implements Parcelable {

    public static final Creator<SeriesGroup> CREATOR = new Creator<SeriesGroup>() {
        @Override
        public SeriesGroup createFromParcel(Parcel source) {
            return new SeriesGroup(source);
        }

        @Override
        public SeriesGroup[] newArray(int size) {
            return new SeriesGroup[size];
        }
    };
    @Expose
    public String brandID;
    @Expose
    public String brandName;
    @Expose
    public ArrayList<Series> series;

    public SeriesGroup() {
    }

    protected SeriesGroup(Parcel in) {
        this.brandID = in.readString();
        this.brandName = in.readString();
        // Each element goes through Series(Parcel), including its Filter part.
        this.series = in.createTypedArrayList(Series.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.brandID);
        dest.writeString(this.brandName);
        // Must stay after the two strings to match the read order in the Parcel constructor.
        dest.writeTypedList(this.series);
    }
}
