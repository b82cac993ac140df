/*
 * Carries the data needed to prepare an OBD order: product identity, unit and discounted prices,
 * count, photo and order total. It is Parcelable so it can be handed between screens. Unlike
 * OBDItem, its prices and count are numeric.
 */
package com.ixroro.mall.obd.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderPrepare implements Parcelable {
    public String obdGoodsID;
    public String productModel;
    public String name;
    public float price;
    public float preferentialPrice;
    public int count;
    public String photo;
    public float orderAmount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in declaration order. The Parcel constructor must perform exactly the same
        // sequence of string, float and int reads, or values shift into the wrong fields.
        dest.writeString(this.obdGoodsID);
        dest.writeString(this.productModel);
        dest.writeString(this.name);
        dest.writeFloat(this.price);
        dest.writeFloat(this.preferentialPrice);
        dest.writeInt(this.count);
        dest.writeString(this.photo);
        dest.writeFloat(this.orderAmount);
    }

    public OrderPrepare() {
    }

    /**
     * Mirrors writeToParcel field by field.
     */
    protected OrderPrepare(Parcel in) {
        this.obdGoodsID = in.readString();
        this.productModel = in.readString();
        this.name = in.readString();
        this.price = in.readFloat();
        this.preferentialPrice = in.readFloat();
        this.count = in.readInt();
        this.photo = in.readString();
        this.orderAmount = in.readFloat();
    }

    public static final Parcelable.Creator<OrderPrepare> CREATOR = new Parcelable.Creator<OrderPrepare>() {
        @Override
        public OrderPrepare createFromParcel(Parcel source) {
            return new OrderPrepare(source);
        }

        @Override
        public OrderPrepare[] newArray(int size) {
            return new OrderPrepare[size];
        }
    };
}
