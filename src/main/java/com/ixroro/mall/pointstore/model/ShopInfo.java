/*
 * Store record with an id, a name, a logo thumbnail and a nested location, passed between screens
 * as a Parcelable.
 */
package com.ixroro.mall.pointstore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixroro.mall.core.model.auto.PickupPointT;

/**
 * 积分商品的兑换门店
 */
public class ShopInfo implements Parcelable {
    public String shopID;
    public String shopName;
    public String shopLogoThumb;
    public PickupPointT shopLocation;

    /**
     * Leaves every field null until it is assigned.
     */
    public ShopInfo() {
    }

    public PickupPointT getShopLocation() {
        return shopLocation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shopID);
        dest.writeString(this.shopName);
        dest.writeString(this.shopLogoThumb);
        // The location is written as a nested Parcelable, so PickupPointT must itself implement
        // Parcelable; a null location is also written.
        dest.writeParcelable(this.shopLocation, flags);
    }

    protected ShopInfo(Parcel in) {
        this.shopID = in.readString();
        this.shopName = in.readString();
        this.shopLogoThumb = in.readString();
        // Reads in write order, and passes PickupPointT's class loader so the nested object's
        // creator can be found when unparcelling.
        this.shopLocation = in.readParcelable(PickupPointT.class.getClassLoader());
    }

    public static final Creator<ShopInfo> CREATOR = new Creator<ShopInfo>() {
        public ShopInfo createFromParcel(Parcel source) {
            return new ShopInfo(source);
        }

        public ShopInfo[] newArray(int size) {
            return new ShopInfo[size];
        }
    };
}
