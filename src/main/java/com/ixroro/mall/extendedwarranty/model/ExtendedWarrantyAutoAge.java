/*
 * Describes one vehicle age band together with its warranty term list and mileage range list. The
 * three values are parceled as one string followed by two string lists, in that order.
 */
package com.ixroro.mall.extendedwarranty.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ExtendedWarrantyAutoAge implements Parcelable{

    public String age;//年龄阶段
    public ArrayList<String> termOfService;//质保期限
    public ArrayList<String> serviceRange;//质保里程

    protected ExtendedWarrantyAutoAge(Parcel in) {
        age = in.readString();
        // createStringArrayList builds a new ArrayList for each list, and a list written as null
        // reads back as null.
        termOfService = in.createStringArrayList();
        serviceRange = in.createStringArrayList();
    }

    public static final Creator<ExtendedWarrantyAutoAge> CREATOR = new Creator<ExtendedWarrantyAutoAge>() {
        @Override
        public ExtendedWarrantyAutoAge createFromParcel(Parcel in) {
            return new ExtendedWarrantyAutoAge(in);
        }

        @Override
        public ExtendedWarrantyAutoAge[] newArray(int size) {
            return new ExtendedWarrantyAutoAge[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(age);
        // Each list is written with its own length, so the term list and the mileage list need not
        // be the same size.
        dest.writeStringList(termOfService);
        dest.writeStringList(serviceRange);
    }
}
