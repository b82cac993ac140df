/*
 * Pairs a brand string with the list of EWSeries under it. The brand is parceled first and the
 * list second, and each element is rebuilt through EWSeries' CREATOR.
 */
package com.ixroro.mall.extendedwarranty.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EWSeriesGroup implements Parcelable{

    public String brand;
    public ArrayList<EWSeries> seriesGroup;

    /**
     * Leaves seriesGroup null. writeTypedList then writes a null marker, and that marker reads
     * back as null rather than as an empty list.
     */
    public EWSeriesGroup() {
    }

    protected EWSeriesGroup(Parcel in) {
        brand = in.readString();
        seriesGroup = in.createTypedArrayList(EWSeries.CREATOR);
    }

    public static final Creator<EWSeriesGroup> CREATOR = new Creator<EWSeriesGroup>() {
        @Override
        public EWSeriesGroup createFromParcel(Parcel in) {
            return new EWSeriesGroup(in);
        }

        @Override
        public EWSeriesGroup[] newArray(int size) {
            return new EWSeriesGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brand);
        dest.writeTypedList(seriesGroup);
    }
}
