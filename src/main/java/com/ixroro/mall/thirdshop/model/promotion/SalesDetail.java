/*
 * Holds a shop promotion's details for placing an order, and carries them between components as a
 * Parcelable. The nine strings are written and read in one fixed order, because a Parcel is read
 * back by position; the no-argument constructor leaves every field null.
 */
package com.ixroro.mall.thirdshop.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 促销活动详情(下单用)
 */
public class SalesDetail implements Parcelable {
    public String promotionID;
    public String shopID;
    public String shopName;
    public String shopTel;
    public String title;
    public String content;
    public String startDate;
    public String endDate;
    public String subscription;

    public SalesDetail() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; any new field needs the same position in
     * both methods.
     */
    protected SalesDetail(Parcel in) {
        promotionID = in.readString();
        shopID = in.readString();
        shopName = in.readString();
        shopTel = in.readString();
        title = in.readString();
        content = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        subscription = in.readString();
    }

    /**
     * Writes every field as a string, nulls included, in the order the Parcel constructor reads
     * them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(promotionID);
        dest.writeString(shopID);
        dest.writeString(shopName);
        dest.writeString(shopTel);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(subscription);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract; Android uses it to rebuild single instances and arrays
     * of them.
     */
    public static final Creator<SalesDetail> CREATOR = new Creator<SalesDetail>() {
        public SalesDetail createFromParcel(Parcel in) {
            return new SalesDetail(in);
        }

        public SalesDetail[] newArray(int size) {
            return new SalesDetail[size];
        }
    };
}
