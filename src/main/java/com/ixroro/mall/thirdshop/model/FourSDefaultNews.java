/*
 * Holds a single url string and makes it Parcelable. writeToParcel writes it and the Parcel
 * constructor reads it back. CREATOR is the hook Android uses to rebuild instances.
 */
package com.ixroro.mall.thirdshop.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FourSDefaultNews implements Parcelable {
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null url is written and read back as null.
        dest.writeString(this.url);
    }

    public FourSDefaultNews() {
    }

    protected FourSDefaultNews(Parcel in) {
        this.url = in.readString();
    }

    public static final Parcelable.Creator<FourSDefaultNews> CREATOR = new Parcelable.Creator<FourSDefaultNews>() {
        public FourSDefaultNews createFromParcel(Parcel source) {
            return new FourSDefaultNews(source);
        }

        public FourSDefaultNews[] newArray(int size) {
            return new FourSDefaultNews[size];
        }
    };
}
