/*
 * Holds one item group's ID, name and selection flag, and parcels them as two strings followed by
 * one byte.
 */
package com.ixroro.mall.core.model.coupon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券属性
 */
public class ItemCouponProperty implements Parcelable {

    public String itemGroupID;
    public String name;
    /**
     * Starts unselected; the flag is parceled, so a rebuilt copy keeps the current selection.
     */
    public boolean isSelect = false;

    public ItemCouponProperty() {

    }

    protected ItemCouponProperty(Parcel in) {
        itemGroupID = in.readString();
        name = in.readString();
        // True is written as the byte 1 and read back as true; any other nonzero byte also reads
        // as true, and 0 reads as false.
        isSelect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemGroupID);
        dest.writeString(name);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    public static final Creator<ItemCouponProperty> CREATOR = new Creator<ItemCouponProperty>() {
        @Override
        public ItemCouponProperty createFromParcel(Parcel in) {
            return new ItemCouponProperty(in);
        }

        @Override
        public ItemCouponProperty[] newArray(int size) {
            return new ItemCouponProperty[size];
        }
    };
}
