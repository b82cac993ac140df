/*
 * Holds one point-store goods item as plain public String fields, sent between screens as an
 * intent extra. It can be written both as a Parcelable and as a Serializable. For parcels, CREATOR
 * calls the protected Parcel constructor, which rebuilds an item from what writeToParcel stored.
 * For Java serialization, all fields are Strings, so default serialization covers them without
 * extra code. Fields without setters are assigned directly.
 */
package com.ixroro.mall.pointstore.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GoodsInfo implements Parcelable, Serializable {
    public String cash;//出售金额
    public String name;//商品名
    public String sGoodsID;//商品编号
    public String shopName;//商家名
    public String shopID;//商家编号
    /**
     * Display text combining cash and points, not a number to calculate with.
     */
    public String priceText;//价格（例如：3 + 300 ）
    public String referencePrice;//参考价格
    public String thumbnails;//缩略图
    public String supportShopType;
    public String paymentMethod;

    public String getSupportShopType() {
        return supportShopType;
    }

    public void setSupportShopType(String supportShopType) {
        this.supportShopType = supportShopType;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Declared after its accessors but parceled like every other field, at the final position.
     */
    public String goodsType;
    public String score;

    /**
     * The only public constructor sets only name. The other fields stay null until they are
     * assigned.
     */
    public GoodsInfo(String name) {
        this.name = name;
    }

    public String getCash() {
        return cash;
    }

    public String getName() {
        return name;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getReferencePrice() {
        return referencePrice;
    }

    public String getScore() {
        return score;
    }

    public String getsGoodsID() {
        return sGoodsID;
    }

    public String getShopID() {
        return shopID;
    }

    public String getShopName() {
        return shopName;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds a GoodsInfo from a
     * Parcel.
     */
    public static final Parcelable.Creator<GoodsInfo> CREATOR = new Parcelable.Creator<GoodsInfo>() {
        @Override
        public GoodsInfo createFromParcel(Parcel source) {
            return new GoodsInfo(source);
        }

        @Override
        public GoodsInfo[] newArray(int size) {
            return new GoodsInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in GoodsInfo(Parcel) field for field.
        // supportShopType and goodsType are written last, after cash.
        dest.writeString(this.name);
        dest.writeString(this.sGoodsID);
        dest.writeString(this.shopName);
        dest.writeString(this.shopID);
        dest.writeString(this.priceText);
        dest.writeString(this.referencePrice);
        dest.writeString(this.thumbnails);
        dest.writeString(this.paymentMethod);
        dest.writeString(this.score);
        dest.writeString(this.cash);
        dest.writeString(this.supportShopType);
        dest.writeString(this.goodsType);
    }

    /**
     * A field written as null reads back as null, so a missing value survives the round trip
     * unchanged.
     */
    protected GoodsInfo(Parcel in) {
        this.name = in.readString();
        this.sGoodsID = in.readString();
        this.shopName = in.readString();
        this.shopID = in.readString();
        this.priceText = in.readString();
        this.referencePrice = in.readString();
        this.thumbnails = in.readString();
        this.paymentMethod = in.readString();
        this.score = in.readString();
        this.cash = in.readString();
        this.supportShopType = in.readString();
        this.goodsType = in.readString();
    }
}
