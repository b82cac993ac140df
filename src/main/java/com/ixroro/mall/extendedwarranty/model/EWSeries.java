/*
 * Describes one vehicle series by its owning brand, ID and name. It parcels the three strings in a
 * fixed order that the reading constructor mirrors.
 */
package com.ixroro.mall.extendedwarranty.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EWSeries implements Parcelable{

    public String brand;//所属品牌
    public String seriesID;//系列ID
    public String seriesName;//系列名

    /**
     * This is the only constructor, so an instance is built by reading a Parcel in the order
     * brand, seriesID, seriesName.
     */
    protected EWSeries(Parcel in) {
        brand = in.readString();
        seriesID = in.readString();
        seriesName = in.readString();
    }

    public static final Creator<EWSeries> CREATOR = new Creator<EWSeries>() {
        @Override
        public EWSeries createFromParcel(Parcel in) {
            return new EWSeries(in);
        }

        @Override
        public EWSeries[] newArray(int size) {
            return new EWSeries[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brand);
        dest.writeString(seriesID);
        dest.writeString(seriesName);
    }
}
