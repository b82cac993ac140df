/*
 * Parcelable holder for one shop's series or model offer and its installment plan, so it can
 * travel in Intents and Bundles. The string fields are written in declared order, followed by the
 * InstallmentKind as a Gson JSON string, or null when there is none. The Parcel constructor reads
 * everything back in the same order.
 */
package com.ixroro.mall.thirdshop.installment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.ixroro.mall.thirdshop.model.InstallmentKind;

/**
 * 分期购车: 一个店铺的一个车系/车型及其分期方案
 */
public class InstallmentBuyingSeries implements Parcelable {
    public String itemID;
    public String shopID;
    public String shopTitle;
    public String brand;
    public String series;
    public String modelName;
    public String itemThumb;
    public String itemOrigPrice;
    public String shopPrice;
    public String shopPriceRange;
    public InstallmentKind installment;

    public InstallmentBuyingSeries() {
    }

    /**
     * Reads must follow writeToParcel's order exactly. A new field must go in at the same position
     * in both places, or every later field comes back shifted.
     */
    protected InstallmentBuyingSeries(Parcel in) {
        itemID = in.readString();
        shopID = in.readString();
        shopTitle = in.readString();
        brand = in.readString();
        series = in.readString();
        modelName = in.readString();
        itemThumb = in.readString();
        itemOrigPrice = in.readString();
        shopPrice = in.readString();
        shopPriceRange = in.readString();
        String kind = in.readString();
        // A null string means no plan was written, so installment stays null instead of being
        // parsed.
        installment = kind == null ? null : new Gson().fromJson(kind, InstallmentKind.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemID);
        dest.writeString(shopID);
        dest.writeString(shopTitle);
        dest.writeString(brand);
        dest.writeString(series);
        dest.writeString(modelName);
        dest.writeString(itemThumb);
        dest.writeString(itemOrigPrice);
        dest.writeString(shopPrice);
        dest.writeString(shopPriceRange);
        dest.writeString(installment == null ? null : new Gson().toJson(installment));
    }

    @Override
    public int describeContents() {
        // 0 because nothing here holds file descriptors.
        return 0;
    }

    public static final Creator<InstallmentBuyingSeries> CREATOR = new Creator<InstallmentBuyingSeries>() {
        public InstallmentBuyingSeries createFromParcel(Parcel in) {
            return new InstallmentBuyingSeries(in);
        }

        public InstallmentBuyingSeries[] newArray(int size) {
            return new InstallmentBuyingSeries[size];
        }
    };
}
