/*
 * Collects the inputs of an amount query as strings: original price, age, coverage, term, mileage
 * range, series, brand, model and product kind. It carries them between components through a
 * Parcel. The nine fields are written and read in one fixed order, and toString prints all of
 * them.
 */
package com.ixroro.mall.extendedwarranty.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EWQueryAmountInfo implements Parcelable{

    public String originalPrice;//车辆原价
    public String age;//时长
    public String compen;//保内 or 保外
    public String termOfService;//质保时长（一定在range内）
    public String serviceRange;//质保里程
    public String serie;//车系
    public String brand;//车牌
    public String model;//车型
    public String autoKind;//商品类型

    /**
     * Leaves every field null so that callers can fill the public fields one at a time before
     * parceling.
     */
    public EWQueryAmountInfo() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, from originalPrice first to autoKind
     * last. A new field has to be inserted at the same position in both methods.
     */
    protected EWQueryAmountInfo(Parcel in) {
        originalPrice = in.readString();
        age = in.readString();
        compen = in.readString();
        termOfService = in.readString();
        serviceRange = in.readString();
        serie = in.readString();
        brand = in.readString();
        model = in.readString();
        autoKind = in.readString();
    }

    public static final Creator<EWQueryAmountInfo> CREATOR = new Creator<EWQueryAmountInfo>() {
        @Override
        public EWQueryAmountInfo createFromParcel(Parcel in) {
            return new EWQueryAmountInfo(in);
        }

        @Override
        public EWQueryAmountInfo[] newArray(int size) {
            return new EWQueryAmountInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so an unset field travels as null and reads back as null.
        dest.writeString(originalPrice);
        dest.writeString(age);
        dest.writeString(compen);
        dest.writeString(termOfService);
        dest.writeString(serviceRange);
        dest.writeString(serie);
        dest.writeString(brand);
        dest.writeString(model);
        dest.writeString(autoKind);
    }

    @Override
    public String toString() {
        return "EWQueryAmountInfo{" +
                "originalPrice='" + originalPrice + '\'' +
                ", age='" + age + '\'' +
                ", compen='" + compen + '\'' +
                ", termOfService='" + termOfService + '\'' +
                ", serviceRange='" + serviceRange + '\'' +
                ", serie='" + serie + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", autoKind='" + autoKind + '\'' +
                '}';
    }
}
