/*
 * Holds one shop from a search result, with its promotions, and carries it between components as a
 * Parcelable. The five strings and then the typed promotion list are written and read in the same
 * order, because a Parcel is read back by position.
 */
package com.ixroro.mall.thirdshop.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixroro.mall.thirdshop.model.promotion.SalesPModel;

import java.util.ArrayList;

/**
 * 店铺搜索结果中的一个店铺
 */
public class ShopSearchShop implements Parcelable {
    public String shopID;
    public String shopTitle;
    public String shopPhoto;
    public String brandThumb;
    public String distance;
    public ArrayList<SalesPModel> promotionList;

    public ShopSearchShop() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopID);
        dest.writeString(shopTitle);
        dest.writeString(shopPhoto);
        dest.writeString(brandThumb);
        dest.writeString(distance);
        // writeTypedList writes -1 for a null list and createTypedArrayList turns that back into
        // null, so an absent list survives the round trip.
        dest.writeTypedList(promotionList);
    }

    /**
     * Reads fields in the order writeToParcel writes them; a change to one method must be matched
     * in the other.
     */
    protected ShopSearchShop(Parcel in) {
        shopID = in.readString();
        shopTitle = in.readString();
        shopPhoto = in.readString();
        brandThumb = in.readString();
        distance = in.readString();
        // Uses SalesPModel.CREATOR because each element was written by SalesPModel.writeToParcel.
        promotionList = in.createTypedArrayList(SalesPModel.CREATOR);
    }

    public static final Creator<ShopSearchShop> CREATOR = new Creator<ShopSearchShop>() {
        public ShopSearchShop createFromParcel(Parcel source) {
            return new ShopSearchShop(source);
        }

        public ShopSearchShop[] newArray(int size) {
            return new ShopSearchShop[size];
        }
    };
}
