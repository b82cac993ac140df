/*
 * Carries one car model's name and original price as strings between Android components, writing
 * both to a Parcel in a fixed order that the reading constructor repeats.
 */
package com.ixroro.mall.extendedwarranty.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EWAutoModel implements Parcelable {

    public String originalPrice;
    public String modelName;

    /**
     * Reads in the same order that writeToParcel writes, modelName and then originalPrice.
     * Swapping either side would silently exchange the two values.
     */
    protected EWAutoModel(Parcel in) {
        modelName = in.readString();
        originalPrice = in.readString();
    }

    public static final Creator<EWAutoModel> CREATOR = new Creator<EWAutoModel>() {
        @Override
        public EWAutoModel createFromParcel(Parcel in) {
            return new EWAutoModel(in);
        }

        @Override
        public EWAutoModel[] newArray(int size) {
            return new EWAutoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(modelName);
        dest.writeString(originalPrice);
    }
}
