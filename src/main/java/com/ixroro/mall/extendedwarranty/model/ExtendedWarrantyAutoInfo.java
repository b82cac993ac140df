/*
 * Wraps the list of ExtendedWarrantyAutoAge entries as a single Parcelable, so that every age band
 * with its term and mileage choices can be passed at once.
 */
package com.ixroro.mall.extendedwarranty.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ExtendedWarrantyAutoInfo implements Parcelable{

    public ArrayList<ExtendedWarrantyAutoAge> carAge;

    protected ExtendedWarrantyAutoInfo(Parcel in) {
        carAge = in.createTypedArrayList(ExtendedWarrantyAutoAge.CREATOR);
    }

    public static final Creator<ExtendedWarrantyAutoInfo> CREATOR = new Creator<ExtendedWarrantyAutoInfo>() {
        @Override
        public ExtendedWarrantyAutoInfo createFromParcel(Parcel in) {
            return new ExtendedWarrantyAutoInfo(in);
        }

        @Override
        public ExtendedWarrantyAutoInfo[] newArray(int size) {
            return new ExtendedWarrantyAutoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is the object's only content. writeTypedList writes each element through that
        // element's own writeToParcel, which nests the age string and both lists inside.
        dest.writeTypedList(carAge);
    }
}
