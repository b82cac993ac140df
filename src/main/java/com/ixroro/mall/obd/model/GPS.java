/*
 * Holds a latitude and longitude as strings in the GPS frame and converts them to an AMap LatLng.
 * It is Parcelable and is the base type for the location and live-data types that extend it.
 */
package com.ixroro.mall.obd.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

public class GPS implements Parcelable {
    public String lng;
    public String lat;

    /**
     * Takes latitude first, although the parcel writes longitude first.
     */
    public GPS(String lat, String lng) {
        this.lng = lng;
        this.lat = lat;
    }

    private LatLng getLatLng() {
        return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
    }

    /**
     * Parses the strings and passes them through a new CoordinateConverter set to the GPS frame;
     * null or non-numeric strings make parsing throw.
     */
    public LatLng getAMapLatLng(Context context) {
        CoordinateConverter converter = new CoordinateConverter(context);
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(getLatLng());

        return converter.convert();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes longitude before latitude; subclasses that call super write their own fields
        // after these two.
        dest.writeString(this.lng);
        dest.writeString(this.lat);
    }

    public GPS() {
    }

    protected GPS(Parcel in) {
        this.lng = in.readString();
        this.lat = in.readString();
    }

    public static final Parcelable.Creator<GPS> CREATOR = new Parcelable.Creator<GPS>() {
        @Override
        public GPS createFromParcel(Parcel source) {
            return new GPS(source);
        }

        @Override
        public GPS[] newArray(int size) {
            return new GPS[size];
        }
    };
}
