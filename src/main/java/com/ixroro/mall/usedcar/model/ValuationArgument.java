/*
 * Carries a valuation request's inputs between screens as a Parcelable. The constructor sets ten
 * ids and names, and new_car_price is filled in later. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them. Adding, removing or reordering a field needs the
 * same change in both places, or values shift into the wrong fields.
 */
package com.ixroro.mall.usedcar.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 估价条件
 */
public class ValuationArgument implements Parcelable {
    public String brandId;
    public String city;
    public String licensing_date;
    public String modelId;
    public String range;
    public String seriesId;
    public String brand;
    public String series;
    public String model;
    public String valuationModelId;
    // 新车价(万)，估价结果返回后写入
    public String new_car_price;

    public ValuationArgument(String brandId, String city, String licensing_date, String modelId, String range,
                             String seriesId, String brand, String series, String model, String valuationModelId) {
        this.brandId = brandId;
        this.city = city;
        this.licensing_date = licensing_date;
        this.modelId = modelId;
        this.range = range;
        this.seriesId = seriesId;
        this.brand = brand;
        this.series = series;
        this.model = model;
        this.valuationModelId = valuationModelId;
    }

    /**
     * Reads ten strings into the public constructor's parameters in declaration order, then reads
     * the eleventh into new_car_price. Java evaluates arguments left to right, which keeps this in
     * step with the write order.
     */
    protected ValuationArgument(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        new_car_price = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all eleven fields from one array, so the order is visible in one place;
        // writeString accepts null, so unset fields come back as null.
        for (String s : new String[]{brandId, city, licensing_date, modelId, range, seriesId, brand, series, model, valuationModelId, new_car_price})
            dest.writeString(s);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks for a public static field named exactly CREATOR to rebuild a Parcelable from a
     * Parcel.
     */
    public static final Creator<ValuationArgument> CREATOR = new Creator<ValuationArgument>() {
        @Override
        public ValuationArgument createFromParcel(Parcel in) {
            return new ValuationArgument(in);
        }

        @Override
        public ValuationArgument[] newArray(int size) {
            return new ValuationArgument[size];
        }
    };
}
