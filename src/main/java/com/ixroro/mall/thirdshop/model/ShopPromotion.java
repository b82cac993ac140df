/*
 * Carries one promotion's text, dates, status and payment flag, and implements Parcelable so it
 * can be passed between Android components. writeToParcel writes the fields and the Parcel
 * constructor reads them back in the same fixed order.
 */
package com.ixroro.mall.thirdshop.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopPromotion implements Parcelable {

    public String activityID;
    /**
     * Starts as an empty string, but the Parcel constructor overwrites it with whatever was
     * written, and a null written there reads back as null.
     */
    public String routerUrl = "";
    public String title;
    public String summary;
    public String shopTitle;
    public String url;
    public String thumb;
    public String publishDate;
    public String serverTime;
    public String startDate;
    public String endDate;
    public int status;
    public int paymentAvailable;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side but not the other shifts every later value.
     */
    protected ShopPromotion(Parcel in) {
        activityID = in.readString();
        routerUrl = in.readString();
        title = in.readString();
        summary = in.readString();
        shopTitle = in.readString();
        url = in.readString();
        thumb = in.readString();
        publishDate = in.readString();
        serverTime = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        status = in.readInt();
        paymentAvailable = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityID);
        dest.writeString(routerUrl);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(shopTitle);
        dest.writeString(url);
        dest.writeString(thumb);
        dest.writeString(publishDate);
        dest.writeString(serverTime);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeInt(status);
        dest.writeInt(paymentAvailable);
    }

    /**
     * Parcelable requires this: the framework calls createFromParcel to rebuild an instance and
     * newArray to allocate a typed array of the given size.
     */
    public static final Creator<ShopPromotion> CREATOR = new Creator<ShopPromotion>() {
        @Override
        public ShopPromotion createFromParcel(Parcel in) {
            return new ShopPromotion(in);
        }

        @Override
        public ShopPromotion[] newArray(int size) {
            return new ShopPromotion[size];
        }
    };
}
