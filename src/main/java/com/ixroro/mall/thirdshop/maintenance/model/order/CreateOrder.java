/*
 * Parcelable holder for a created maintenance order, passed to the payment page with its id and
 * float amount.
 */
package com.ixroro.mall.thirdshop.maintenance.model.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 创建的保养订单
 */
public class CreateOrder implements Parcelable {
    public String orderID;
    public float amount;

    public CreateOrder() {
    }

    /**
     * Reads the id, then the amount, matching the order writeToParcel uses.
     */
    protected CreateOrder(Parcel in) {
        orderID = in.readString();
        amount = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderID);
        dest.writeFloat(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CreateOrder> CREATOR = new Creator<CreateOrder>() {
        @Override
        public CreateOrder createFromParcel(Parcel in) {
            return new CreateOrder(in);
        }

        @Override
        public CreateOrder[] newArray(int size) {
            return new CreateOrder[size];
        }
    };
}
