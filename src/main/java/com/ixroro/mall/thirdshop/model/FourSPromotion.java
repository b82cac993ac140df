/*
 * Carries a promotion ID and a shop ID as a Parcelable pair. The write and read sides both handle
 * promotionID first, then shopID. CREATOR builds instances through the Parcel constructor.
 */
package com.ixroro.mall.thirdshop.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FourSPromotion implements Parcelable {
    public String promotionID;
    public String shopID;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both values are strings, so a mismatched order would not fail but would swap the IDs.
        dest.writeString(this.promotionID);
        dest.writeString(this.shopID);
    }

    public FourSPromotion() {
    }

    protected FourSPromotion(Parcel in) {
        this.promotionID = in.readString();
        this.shopID = in.readString();
    }

    public static final Parcelable.Creator<FourSPromotion> CREATOR = new Parcelable.Creator<FourSPromotion>() {
        public FourSPromotion createFromParcel(Parcel source) {
            return new FourSPromotion(source);
        }

        public FourSPromotion[] newArray(int size) {
            return new FourSPromotion[size];
        }
    };
}
