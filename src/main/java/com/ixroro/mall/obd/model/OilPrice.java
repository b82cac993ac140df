/*
 * Holds the price of one fuel type: a reference price, an actual price and an update date. It is
 * Parcelable. The @Expose marks let Gson include these fields when it is set to handle only
 * exposed fields.
 */
package com.ixroro.mall.obd.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class OilPrice implements Parcelable {

    @Expose
    public float referencePrice;
    @Expose
    public float actualPrice;
    @Expose
    public String oilType;
    @Expose
    public String updateDate;


    /**
     * Sets only the type and actual price, so the reference price stays 0 and updateDate stays
     * null.
     */
    public OilPrice(String oilType, float actualPrice) {
        this.oilType = oilType;
        this.actualPrice = actualPrice;
    }

    /**
     * Removes every hyphen and appends 更新, so a yyyy-MM-dd date becomes yyyyMMdd followed by that
     * suffix. updateDate must be non-null.
     */
    public String getUpdateDate() {
        return updateDate.replace("-", "") + "更新";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Floats go first, then strings; the Parcel constructor reads them in the same order.
        dest.writeFloat(this.referencePrice);
        dest.writeFloat(this.actualPrice);
        dest.writeString(this.oilType);
        dest.writeString(this.updateDate);
    }

    protected OilPrice(Parcel in) {
        this.referencePrice = in.readFloat();
        this.actualPrice = in.readFloat();
        this.oilType = in.readString();
        this.updateDate = in.readString();
    }

    public static final Parcelable.Creator<OilPrice> CREATOR = new Parcelable.Creator<OilPrice>() {
        @Override
        public OilPrice createFromParcel(Parcel source) {
            return new OilPrice(source);
        }

        @Override
        public OilPrice[] newArray(int size) {
            return new OilPrice[size];
        }
    };
}
