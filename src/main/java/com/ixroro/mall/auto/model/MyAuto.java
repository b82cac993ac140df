/*
 * Parcelable record of one user vehicle: identity, brand and model, registration numbers, service
 * dates and counters, plus nested AutoFund and CouponSize parts. Most values are strings, mileage
 * and score included, and getEScore turns the score into an int. The parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.ixroro.mall.auto.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的车辆
 */
public class MyAuto implements Parcelable {
    /**
     * Empty or null marks a vehicle not yet stored on the server; EditAutoFragment picks its add
     * or edit title from this.
     */
    public String myAutoID;
    public String brand;
    public String brandID;
    public String brandThumb;
    public String series;
    public String seriesID;
    public String autoModel;
    public String autoModelID;
    public String plateNumber;
    public String VIN;
    public String engineNum;
    /** 行驶里程(km) */
    public String drivingDistance;
    /** 1 = 已认证 */
    public int authenticated;
    public String Level;
    /** 可用积分 */
    public String effectiveScore;
    public String examineDate;
    public String expirationOfPolicy;
    public String guaranteePeriod;
    public String nextMaintenanceDate;
    /**
     * These are plain ints, so an unset value reads as 0 rather than null.
     */
    public int nextMaintenanceDistance;
    public int groupMaintenanceCount;
    /**
     * Nested parcelables, any of which may be null.
     */
    public AutoFund scoreDetail;
    public AutoFund fund;
    public CouponSize groupMaintenanceDetail;
    public CouponSize couponMaintenanceDetail;
    public CouponSize couponMoneyDetail;

    public MyAuto() {
    }

    /**
     * Reads every field in exactly the order writeToParcel writes it: twelve strings, one int, six
     * strings, two ints, then five parcelables. A new field must be inserted at the same position
     * on both sides.
     */
    protected MyAuto(Parcel in) {
        myAutoID = in.readString();
        brand = in.readString();
        brandID = in.readString();
        brandThumb = in.readString();
        series = in.readString();
        seriesID = in.readString();
        autoModel = in.readString();
        autoModelID = in.readString();
        plateNumber = in.readString();
        VIN = in.readString();
        engineNum = in.readString();
        drivingDistance = in.readString();
        authenticated = in.readInt();
        Level = in.readString();
        effectiveScore = in.readString();
        examineDate = in.readString();
        expirationOfPolicy = in.readString();
        guaranteePeriod = in.readString();
        nextMaintenanceDate = in.readString();
        nextMaintenanceDistance = in.readInt();
        groupMaintenanceCount = in.readInt();
        // Each nested value is read with its own class's loader, and a null written by
        // writeParcelable reads back as null.
        scoreDetail = in.readParcelable(AutoFund.class.getClassLoader());
        fund = in.readParcelable(AutoFund.class.getClassLoader());
        groupMaintenanceDetail = in.readParcelable(CouponSize.class.getClassLoader());
        couponMaintenanceDetail = in.readParcelable(CouponSize.class.getClassLoader());
        couponMoneyDetail = in.readParcelable(CouponSize.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(myAutoID);
        dest.writeString(brand);
        dest.writeString(brandID);
        dest.writeString(brandThumb);
        dest.writeString(series);
        dest.writeString(seriesID);
        dest.writeString(autoModel);
        dest.writeString(autoModelID);
        dest.writeString(plateNumber);
        dest.writeString(VIN);
        dest.writeString(engineNum);
        dest.writeString(drivingDistance);
        dest.writeInt(authenticated);
        dest.writeString(Level);
        dest.writeString(effectiveScore);
        dest.writeString(examineDate);
        dest.writeString(expirationOfPolicy);
        dest.writeString(guaranteePeriod);
        dest.writeString(nextMaintenanceDate);
        dest.writeInt(nextMaintenanceDistance);
        dest.writeInt(groupMaintenanceCount);
        // The flags argument is passed through unchanged to each nested write.
        dest.writeParcelable(scoreDetail, flags);
        dest.writeParcelable(fund, flags);
        dest.writeParcelable(groupMaintenanceDetail, flags);
        dest.writeParcelable(couponMaintenanceDetail, flags);
        dest.writeParcelable(couponMoneyDetail, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MyAuto> CREATOR = new Creator<MyAuto>() {
        @Override
        public MyAuto createFromParcel(Parcel in) {
            return new MyAuto(in);
        }

        @Override
        public MyAuto[] newArray(int size) {
            return new MyAuto[size];
        }
    };

    /**
     * Plain getters returning the public fields with no conversion or default; only effectiveScore
     * also has a parsed form, getEScore.
     */
    public String getMyAutoID() {
        return myAutoID;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrandThumb() {
        return brandThumb;
    }

    public String getSeries() {
        return series;
    }

    public String getAutoModel() {
        return autoModel;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getEffectiveScore() {
        return effectiveScore;
    }

    /** 可用积分数值，无法解析时为 0 */
    public int getEScore() {
        // parseInt neither trims nor accepts decimals. So "120" gives 120 and "-5" gives -5, while
        // null, "", " 120" or "12.5" throw and fall to 0.
        try {
            return Integer.parseInt(effectiveScore);
        } catch (Exception e) {
            return 0;
        }
    }
}
