/*
 * Describes one installment car model (name, thumbnail, price range, original price, extID and
 * brand) and can cross a Parcel. The three-argument constructor sets brand, name and extID only.
 * The Parcel constructor and writeToParcel handle all six fields in one fixed order, which CREATOR
 * relies on when rebuilding instances.
 */
package com.ixroro.mall.thirdshop.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Function:分期车型
 */
public class InstallmentModel implements Parcelable{
    public String modelName;
    public String modelThumb;
    public String priceRange;
    public String itemOrigPrice;
    public String extID;
    public String  brandName;

    /**
     * modelThumb, priceRange and itemOrigPrice stay null here; they are parceled and printed as
     * null.
     */
    public InstallmentModel(String brandName, String modelName,String extID) {
        this.brandName = brandName;
        this.modelName = modelName;
        this.extID=extID;
    }

    protected InstallmentModel(Parcel in) {
        modelName = in.readString();
        modelThumb = in.readString();
        priceRange = in.readString();
        itemOrigPrice = in.readString();
        extID = in.readString();
        brandName = in.readString();
    }

    public static final Creator<InstallmentModel> CREATOR = new Creator<InstallmentModel>() {
        @Override
        public InstallmentModel createFromParcel(Parcel in) {
            return new InstallmentModel(in);
        }

        @Override
        public InstallmentModel[] newArray(int size) {
            return new InstallmentModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: modelName, modelThumb, priceRange,
        // itemOrigPrice, extID, brandName.
        dest.writeString(modelName);
        dest.writeString(modelThumb);
        dest.writeString(priceRange);
        dest.writeString(itemOrigPrice);
        dest.writeString(extID);
        dest.writeString(brandName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // For example, new InstallmentModel("B", "M", "7") prints modelName='M', extID='7' and
        // brandName='B', with null for the other three fields.
        return "InstallmentModel{" +
                "modelName='" + modelName + '\'' +
                ", modelThumb='" + modelThumb + '\'' +
                ", priceRange='" + priceRange + '\'' +
                ", itemOrigPrice='" + itemOrigPrice + '\'' +
                ", extID='" + extID + '\'' +
                ", brandName='" + brandName + '\'' +
                '}';
    }
}
