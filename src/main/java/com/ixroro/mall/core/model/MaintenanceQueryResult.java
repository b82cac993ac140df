/*
 * Parcelable result of a maintenance record query: VIN, brand, brand image, model, price and
 * expected report time, all stored as strings. Only the Parcel constructor is declared.
 */
package com.ixroro.mall.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 维保记录查询结果：车辆信息、查询价格与预计出报告时间
 */
public class MaintenanceQueryResult implements Parcelable {
    public String VIN;
    public String brand;
    public String brandThumb;
    public String model;
    public String price;
    public String scheduledTime;

    protected MaintenanceQueryResult(Parcel in) {
        // The six strings are read in exactly the order writeToParcel writes them; a new field has
        // to go at the same position on both sides, or every later field shifts.
        VIN = in.readString();
        brand = in.readString();
        brandThumb = in.readString();
        model = in.readString();
        price = in.readString();
        scheduledTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(VIN);
        dest.writeString(brand);
        dest.writeString(brandThumb);
        dest.writeString(model);
        dest.writeString(price);
        dest.writeString(scheduledTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MaintenanceQueryResult> CREATOR = new Creator<MaintenanceQueryResult>() {
        @Override
        public MaintenanceQueryResult createFromParcel(Parcel in) {
            return new MaintenanceQueryResult(in);
        }

        @Override
        public MaintenanceQueryResult[] newArray(int size) {
            return new MaintenanceQueryResult[size];
        }
    };
}
