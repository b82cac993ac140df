/*
 * Holds a brand's ID, display name and thumbnail string. It can be built empty, from three values,
 * or from a Parcel, and the three strings are written and read in the same order.
 */
package com.ixroro.mall.extendedwarranty.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EWBrand implements Parcelable {

    public String brandID;
    public String brandName;
    public String brandThumb;

    public EWBrand() {
    }

    /**
     * Stores the arguments as given, with no checks, so null or empty values pass straight through
     * to parceling.
     */
    public EWBrand(String brandID, String brandName, String brandThumb) {
        this.brandID = brandID;
        this.brandName = brandName;
        this.brandThumb = brandThumb;
    }

    protected EWBrand(Parcel in) {
        brandID = in.readString();
        brandName = in.readString();
        brandThumb = in.readString();
    }

    public static final Creator<EWBrand> CREATOR = new Creator<EWBrand>() {
        @Override
        public EWBrand createFromParcel(Parcel in) {
            return new EWBrand(in);
        }

        @Override
        public EWBrand[] newArray(int size) {
            return new EWBrand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandID);
        dest.writeString(brandName);
        dest.writeString(brandThumb);
    }
}
