/*
 * Parcelable filter option with a display label and a key/value pair. The three strings are
 * parcelled in a fixed order, which Brand extends by calling these methods first.
 */
package com.ixroro.mall.auto.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 筛选条件项
 */
public class Filter implements Parcelable {
    public String label;
    public String filterKey;
    public String filterValue;

    public Filter() {
    }

    /**
     * Protected so a subclass constructor can read these three strings first and then continue
     * with its own.
     */
    protected Filter(Parcel in) {
        label = in.readString();
        filterKey = in.readString();
        filterValue = in.readString();
    }

    /**
     * Overridable; Brand returns its name here instead of this field.
     */
    public String getLabel() {
        return label;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(filterKey);
        dest.writeString(filterValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Filter> CREATOR = new Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel in) {
            return new Filter(in);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };
}
