/*
 * Holds one car series as read from JSON through Gson's @Expose fields, and lets it travel between
 * Android components as a Parcelable. As a Filter subclass it supplies its series name as the
 * label. writeToParcel writes the Filter state first, then its own fields in a fixed order, and
 * the Parcel constructor reads them back in that same order. CREATOR rebuilds instances from a
 * Parcel, including when SeriesGroup unparcels its list.
 */
package com.ixroro.mall.auto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.ixroro.mall.core.location.PriceFormatter;

import java.util.List;

public class Series extends Filter implements Parcelable {
    @Expose
    public String brand;
    @Expose
    public String seriesID;
    @Expose
    public String seriesName;
    @Expose
    public String seriesThumb;
    @Expose
    public String priceRange;
    @Expose
    public String itemOrigPrice;
    @Expose
    public int modelCount;
    @Expose
    public String shopName;

    @Expose
    public List<String> city;

    /**
     * Returns priceRange run through PriceFormatter; the raw field itself is left as received.
     */
    public String getPriceRange() {
        return PriceFormatter.formatPrice(priceRange);
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getSeriesThumb() {
        return seriesThumb;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public Series() {
    }

    @Override
    public String getLabel() {
        return seriesName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, and the Parcel constructor calls super(in) first, so the
        // Filter fields sit ahead of these in the stream.
        super.writeToParcel(dest, flags);
        dest.writeString(this.brand);
        dest.writeString(this.seriesID);
        dest.writeString(this.seriesName);
        dest.writeString(this.seriesThumb);
        dest.writeString(this.priceRange);
        dest.writeString(this.itemOrigPrice);
        dest.writeInt(this.modelCount);
        dest.writeString(this.shopName);
        // The city list goes last. It must stay last, or move together with createStringArrayList,
        // because a Parcel is read by position.
        dest.writeStringList(this.city);
    }

    protected Series(Parcel in) {
        // Reads in exactly the order writeToParcel wrote; swapping any two lines would shift every
        // later field.
        super(in);
        this.brand = in.readString();
        this.seriesID = in.readString();
        this.seriesName = in.readString();
        this.seriesThumb = in.readString();
        this.priceRange = in.readString();
        this.itemOrigPrice = in.readString();
        this.modelCount = in.readInt();
        this.shopName = in.readString();
        this.city = in.createStringArrayList();
    }

    /**
     * Passed to Parcel typed-list reads; createFromParcel uses the protected constructor.
     */
    public static final Creator<Series> CREATOR = new Creator<Series>() {
        @Override
        public Series createFromParcel(Parcel source) {
            return new Series(source);
        }

        @Override
        public Series[] newArray(int size) {
            return new Series[size];
        }
    };
}
