/*
 * Carries three coupon counts (used, unused and overdue) as a Parcelable, read back in the order
 * writeToParcel writes them. Only the protected parcel constructor is declared, so code outside
 * the package and subclasses cannot call new CouponSize().
 */
package com.ixroro.mall.auto.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponSize implements Parcelable {

    public int usedCount;
    public int unusedCount;
    public int overdueCount;


    protected CouponSize(Parcel in) {
        usedCount = in.readInt();
        unusedCount = in.readInt();
        overdueCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(usedCount);
        dest.writeInt(unusedCount);
        dest.writeInt(overdueCount);
    }

    public static final Creator<CouponSize> CREATOR = new Creator<CouponSize>() {
        @Override
        public CouponSize createFromParcel(Parcel in) {
            return new CouponSize(in);
        }

        @Override
        public CouponSize[] newArray(int size) {
            return new CouponSize[size];
        }
    };
}
