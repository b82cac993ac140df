/*
 * Holds a promotion's id and title, and carries them as a Parcelable so ShopSearchShop can write
 * lists of them. The id is written first and the title second, and both methods must keep that
 * order.
 */
package com.ixroro.mall.thirdshop.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺促销活动(标题)
 */
public class SalesPModel implements Parcelable {
    public String promotionID;
    public String title;

    public SalesPModel() {
    }

    /**
     * Reads the id and then the title, matching writeToParcel.
     */
    protected SalesPModel(Parcel in) {
        promotionID = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(promotionID);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by ShopSearchShop through createTypedArrayList to rebuild each promotion in its list.
     */
    public static final Creator<SalesPModel> CREATOR = new Creator<SalesPModel>() {
        public SalesPModel createFromParcel(Parcel in) {
            return new SalesPModel(in);
        }

        public SalesPModel[] newArray(int size) {
            return new SalesPModel[size];
        }
    };
}
