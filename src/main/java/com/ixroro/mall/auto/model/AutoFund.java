/*
 * Holds three long figures for a car-coin account and passes them between Android components as a
 * Parcelable. The parcel constructor reads balance, obtain and expendamount in the order
 * writeToParcel writes them. Changing one order without the other would swap the values.
 */
package com.ixroro.mall.auto.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车币
 */
public class AutoFund implements Parcelable {
    /**
     * 可用车币（默认-1）
     */
    public long balance = -1L;
    /**
     * 获取车币（默认-1）
     */
    public long obtain = -1L;
    /**
     * 累计消耗金额（默认-1）
     */
    public long expendamount = -1L;

    public AutoFund() {
    }

    protected AutoFund(Parcel in) {
        balance = in.readLong();
        obtain = in.readLong();
        expendamount = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(balance);
        dest.writeLong(obtain);
        dest.writeLong(expendamount);
    }

    public static final Creator<AutoFund> CREATOR = new Creator<AutoFund>() {
        @Override
        public AutoFund createFromParcel(Parcel in) {
            return new AutoFund(in);
        }

        @Override
        public AutoFund[] newArray(int size) {
            return new AutoFund[size];
        }
    };
}
