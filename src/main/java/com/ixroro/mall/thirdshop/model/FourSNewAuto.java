/*
 * Carries an item ID and a shop ID as a Parcelable pair. writeToParcel and the Parcel constructor
 * both handle itemID first, then shopID. CREATOR links unparceling to that constructor.
 */
package com.ixroro.mall.thirdshop.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Function: 最受欢迎---最新款
 */
public class FourSNewAuto implements Parcelable {
    public String itemID;
    public String shopID;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping these two writes without swapping the reads would silently exchange the IDs,
        // since both are strings.
        dest.writeString(this.itemID);
        dest.writeString(this.shopID);
    }

    public FourSNewAuto() {
    }

    protected FourSNewAuto(Parcel in) {
        this.itemID = in.readString();
        this.shopID = in.readString();
    }

    public static final Parcelable.Creator<FourSNewAuto> CREATOR = new Parcelable.Creator<FourSNewAuto>() {
        public FourSNewAuto createFromParcel(Parcel source) {
            return new FourSNewAuto(source);
        }

        public FourSNewAuto[] newArray(int size) {
            return new FourSNewAuto[size];
        }
    };
}
