/*
 * Holds a shop's details and carries them between Android components as a Parcelable. Fields are
 * private and read through getters, and the no-argument constructor leaves every field null.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, because
 * a Parcel is read back by position. The location object travels as a Gson JSON string, not as a
 * nested Parcelable.
 */
package com.ixroro.mall.thirdshop.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.ixroro.mall.core.model.auto.PickupPointT;

/**
 * 店铺信息
 */
public class ShopInfo implements Parcelable {
    private String shopID;
    private String shopTitle;
    private String shopName;
    private String shopTel;
    private String rescueTel;
    private String serviceHotline;
    private String shopPhoto;
    private String shopLogoThumb;
    private String brandThumb;
    private String promotion;
    /**
     * Not written to the Parcel directly; writeToParcel serializes it to JSON first.
     */
    private PickupPointT shopLocation;

    public ShopInfo() {
    }

    public String getShopID() {
        return shopID;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopTel() {
        return shopTel;
    }

    public String getRescueTel() {
        return rescueTel;
    }

    public String getServiceHotline() {
        return serviceHotline;
    }

    public String getShopPhoto() {
        return shopPhoto;
    }

    public String getShopLogoThumb() {
        return shopLogoThumb;
    }

    public String getBrandThumb() {
        return brandThumb;
    }

    public String getPromotion() {
        return promotion;
    }

    public PickupPointT getShopLocation() {
        return shopLocation;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopID);
        dest.writeString(shopTitle);
        dest.writeString(shopName);
        dest.writeString(shopTel);
        dest.writeString(rescueTel);
        dest.writeString(serviceHotline);
        dest.writeString(shopPhoto);
        dest.writeString(shopLogoThumb);
        dest.writeString(brandThumb);
        dest.writeString(promotion);
        // A null location is written as a null string, so the reader can restore null instead of
        // parsing it.
        dest.writeString(shopLocation == null ? null : new Gson().toJson(shopLocation));
    }

    /**
     * Reads in exactly the order that writeToParcel writes, so any new field has to go at the same
     * position in both methods.
     */
    protected ShopInfo(Parcel in) {
        shopID = in.readString();
        shopTitle = in.readString();
        shopName = in.readString();
        shopTel = in.readString();
        rescueTel = in.readString();
        serviceHotline = in.readString();
        shopPhoto = in.readString();
        shopLogoThumb = in.readString();
        brandThumb = in.readString();
        promotion = in.readString();
        String location = in.readString();
        // A null string yields a null location; otherwise Gson rebuilds a PickupPointT from the
        // JSON written by writeToParcel.
        shopLocation = location == null ? null : new Gson().fromJson(location, PickupPointT.class);
    }

    /**
     * Required by the Parcelable contract; Android uses it to rebuild single instances and arrays
     * of them.
     */
    public static final Creator<ShopInfo> CREATOR = new Creator<ShopInfo>() {
        public ShopInfo createFromParcel(Parcel source) {
            return new ShopInfo(source);
        }

        public ShopInfo[] newArray(int size) {
            return new ShopInfo[size];
        }
    };
}
