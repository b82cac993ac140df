/*
 * Extends ShopSearchShop with a manageBrand string and keeps it across parceling by appending it
 * after the parent's data.
 */
package com.ixroro.mall.thirdshop.model;

import android.os.Parcel;

public class FourSShop extends ShopSearchShop {

    public String manageBrand;

    public FourSShop() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first so the Parcel constructor, which calls super(in) before reading
        // manageBrand, finds them in the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.manageBrand);
    }

    protected FourSShop(Parcel in) {
        super(in);
        this.manageBrand = in.readString();
    }

    /**
     * Declaring CREATOR here makes unparceling build a FourSShop, so manageBrand is read back.
     */
    public static final Creator<FourSShop> CREATOR = new Creator<FourSShop>() {
        public FourSShop createFromParcel(Parcel source) {
            return new FourSShop(source);
        }

        public FourSShop[] newArray(int size) {
            return new FourSShop[size];
        }
    };
}
