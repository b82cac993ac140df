/*
 * Accumulates a vehicle selection in public string fields: product kind, brand ID, brand name and
 * thumbnail, owning brand, series ID and name, model name and original price. It is parceled as
 * nine strings in declaration order, the reading constructor mirrors that order, and toString
 * prints all nine.
 */
package com.ixroro.mall.extendedwarranty.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtendedWarrantyAutoTypeInfo implements Parcelable{

    public String autoKind;
    public String brandID;
    public String brandName;
    public String brandThumb;
    /**
     * Held apart from brandID and brandName. Nothing in this class keeps these brand-related
     * strings in step with each other.
     */
    public String brand;//所属品牌
    public String seriesID;
    public String seriesName;
    public String modelName;
    public String originalPrice;

    /**
     * Leaves every field null so that a caller can fill in the selection step by step.
     */
    public ExtendedWarrantyAutoTypeInfo() {
    }

    /**
     * The nine reads follow the same sequence as the nine writes below. Adding a field to one list
     * but not the other would shift every later value.
     */
    protected ExtendedWarrantyAutoTypeInfo(Parcel in) {
        autoKind = in.readString();
        brandID = in.readString();
        brandName = in.readString();
        brandThumb = in.readString();
        brand = in.readString();
        seriesID = in.readString();
        seriesName = in.readString();
        modelName = in.readString();
        originalPrice = in.readString();
    }

    public static final Creator<ExtendedWarrantyAutoTypeInfo> CREATOR = new Creator<ExtendedWarrantyAutoTypeInfo>() {
        @Override
        public ExtendedWarrantyAutoTypeInfo createFromParcel(Parcel in) {
            return new ExtendedWarrantyAutoTypeInfo(in);
        }

        @Override
        public ExtendedWarrantyAutoTypeInfo[] newArray(int size) {
            return new ExtendedWarrantyAutoTypeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(autoKind);
        dest.writeString(brandID);
        dest.writeString(brandName);
        dest.writeString(brandThumb);
        dest.writeString(brand);
        dest.writeString(seriesID);
        dest.writeString(seriesName);
        dest.writeString(modelName);
        dest.writeString(originalPrice);
    }

    @Override
    public String toString() {
        // Unlike the other fields, autoKind is printed without quotes, for example autoKind=null.
        return "ExtendedWarrantyAutoTypeInfo{" +
                "autoKind=" + autoKind +
                ", brandID='" + brandID + '\'' +
                ", brandName='" + brandName + '\'' +
                ", brandThumb='" + brandThumb + '\'' +
                ", brand='" + brand + '\'' +
                ", seriesID='" + seriesID + '\'' +
                ", seriesName='" + seriesName + '\'' +
                ", modelName='" + modelName + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                '}';
    }
}
