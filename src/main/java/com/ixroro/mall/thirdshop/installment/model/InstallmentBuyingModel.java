/*
 * Carries one Series and a list of InstallmentBuyingSeries entries so they can be passed through
 * an Android Parcel. The CREATOR rebuilds an instance by reading the fields back in the same order
 * that writeToParcel writes them.
 */
package com.ixroro.mall.thirdshop.installment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixroro.mall.auto.model.Series;

import java.util.ArrayList;

public class InstallmentBuyingModel implements Parcelable {
    public Series serie;
    public ArrayList<InstallmentBuyingSeries> models;

    /**
     * Reads serie first and models second. This order must match writeToParcel, or every later
     * read takes the wrong bytes.
     */
    protected InstallmentBuyingModel(Parcel in) {
        serie = in.readParcelable(Series.class.getClassLoader());
        models = in.createTypedArrayList(InstallmentBuyingSeries.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(serie, flags);
        dest.writeTypedList(models);
    }

    public static final Parcelable.Creator<InstallmentBuyingModel> CREATOR = new Parcelable.Creator<InstallmentBuyingModel>() {
        @Override
        public InstallmentBuyingModel createFromParcel(Parcel in) {
            return new InstallmentBuyingModel(in);
        }

        @Override
        public InstallmentBuyingModel[] newArray(int size) {
            return new InstallmentBuyingModel[size];
        }
    };
}
