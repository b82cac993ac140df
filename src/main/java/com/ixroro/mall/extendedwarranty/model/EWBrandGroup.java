/*
 * Bundles a tag string with a list of EWBrand entries for passing through a Parcel. The tag is
 * written first and the list second, and the constructor reads them back in that order, rebuilding
 * each element with EWBrand's CREATOR.
 */
package com.ixroro.mall.extendedwarranty.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EWBrandGroup implements Parcelable {

    public String groupTag;
    public ArrayList<EWBrand> group;

    protected EWBrandGroup(Parcel in) {
        groupTag = in.readString();
        // A list written as null reads back as null here, not as an empty list.
        group = in.createTypedArrayList(EWBrand.CREATOR);
    }

    public static final Creator<EWBrandGroup> CREATOR = new Creator<EWBrandGroup>() {
        @Override
        public EWBrandGroup createFromParcel(Parcel in) {
            return new EWBrandGroup(in);
        }

        @Override
        public EWBrandGroup[] newArray(int size) {
            return new EWBrandGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupTag);
        dest.writeTypedList(group);
    }
}
