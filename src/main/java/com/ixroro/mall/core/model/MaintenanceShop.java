/*
 * Maintenance shop record that can be sent both as a Parcelable and as a Serializable, so its
 * nested types support both. In a list, an item with headType set and no shopID is a group header
 * rather than a shop.
 */
package com.ixroro.mall.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixroro.mall.core.model.auto.PickupPointT;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 保养门店。headType 不为空、shopID 为空的项是列表中的分组标题
 */
public class MaintenanceShop implements Parcelable, Serializable {
    public String shopID;
    public String shopPhoto;
    /** 1 为去过的门店 */
    public int used;
    public String brandThumb;
    public String shopTel;
    public String shopTitle;
    /** 距离（km） */
    public String distance;
    public String promotionTitle;
    public String rescueTel;
    /**
     * Also Parcelable and Serializable, which lets it be written with writeParcelable here and
     * serialized together with the shop.
     */
    public PickupPointT shopPoint;
    public ArrayList<MaintenancePriceOrTitle> promotionList;
    public ArrayList<MaintenancePriceOrTitle> maintenanceList;
    public String shopType;
    public String address;
    public double latitude;
    public double longitude;
    public String city;
    public String headType;

    public MaintenanceShop() {
    }

    /**
     * The unchecked cast is needed because readSerializable returns a plain Serializable.
     */
    @SuppressWarnings("unchecked")
    protected MaintenanceShop(Parcel in) {
        // Eighteen values are read in the same order writeToParcel writes them; moving the int or
        // the doubles in particular would misread the strings around them.
        shopID = in.readString();
        shopPhoto = in.readString();
        used = in.readInt();
        brandThumb = in.readString();
        shopTel = in.readString();
        shopTitle = in.readString();
        distance = in.readString();
        promotionTitle = in.readString();
        rescueTel = in.readString();
        // The class loader lets the Parcel find PickupPointT; a null point written on the other
        // side reads back as null.
        shopPoint = in.readParcelable(PickupPointT.class.getClassLoader());
        // Each list is serialized whole, which works because ArrayList and MaintenancePriceOrTitle
        // are Serializable; null lists come back as null.
        promotionList = (ArrayList<MaintenancePriceOrTitle>) in.readSerializable();
        maintenanceList = (ArrayList<MaintenancePriceOrTitle>) in.readSerializable();
        shopType = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        city = in.readString();
        headType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopID);
        dest.writeString(shopPhoto);
        dest.writeInt(used);
        dest.writeString(brandThumb);
        dest.writeString(shopTel);
        dest.writeString(shopTitle);
        dest.writeString(distance);
        dest.writeString(promotionTitle);
        dest.writeString(rescueTel);
        // The flags are passed on unchanged to the nested point.
        dest.writeParcelable(shopPoint, flags);
        dest.writeSerializable(promotionList);
        dest.writeSerializable(maintenanceList);
        dest.writeString(shopType);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(city);
        dest.writeString(headType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MaintenanceShop> CREATOR = new Creator<MaintenanceShop>() {
        @Override
        public MaintenanceShop createFromParcel(Parcel in) {
            return new MaintenanceShop(in);
        }

        @Override
        public MaintenanceShop[] newArray(int size) {
            return new MaintenanceShop[size];
        }
    };
}
