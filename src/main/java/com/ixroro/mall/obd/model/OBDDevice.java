/*
 * Describes a user's bound OBD device and its car: serial and code, brand, series and model names
 * and IDs, plate, images and a default-device flag. The series and model text for display come
 * from splitting the combined model string. The object is Parcelable, and its write and read
 * orders match.
 */
package com.ixroro.mall.obd.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OBDDevice implements Parcelable {
    public String obdSN;
    public String brandID;//品牌ID
    public String series;
    public String modelID;//车型ID
    public String model;
    public String myAutoID;
    public String obdCode;
    public String brand;//品牌

    public String plateNumber;
    public String seriesID;//车系ID
    public String brandLogo;
    public String itemThumb;

    public String isDefaultDevice;

    /**
     * Returns the first space-separated word of model, not the series field, so model must be
     * non-null.
     */
    public String getSeries() {
        return model.split(" ")[0];
    }

    /**
     * Removes the series word and the space after it once, so "A B C" gives "B C". A model without
     * a space comes back unchanged. replaceFirst treats its first argument as a regular
     * expression.
     */
    public String getModel() {
        return model.replaceFirst(getSeries() + " ", "");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is a string, written in declaration order; the Parcel constructor reads them
        // back in that same order.
        dest.writeString(this.obdSN);
        dest.writeString(this.brandID);
        dest.writeString(this.series);
        dest.writeString(this.modelID);
        dest.writeString(this.model);
        dest.writeString(this.myAutoID);
        dest.writeString(this.obdCode);
        dest.writeString(this.brand);
        dest.writeString(this.plateNumber);
        dest.writeString(this.seriesID);
        dest.writeString(this.brandLogo);
        dest.writeString(this.itemThumb);
        dest.writeString(this.isDefaultDevice);
    }

    public OBDDevice() {
    }

    protected OBDDevice(Parcel in) {
        this.obdSN = in.readString();
        this.brandID = in.readString();
        this.series = in.readString();
        this.modelID = in.readString();
        this.model = in.readString();
        this.myAutoID = in.readString();
        this.obdCode = in.readString();
        this.brand = in.readString();
        this.plateNumber = in.readString();
        this.seriesID = in.readString();
        this.brandLogo = in.readString();
        this.itemThumb = in.readString();
        this.isDefaultDevice = in.readString();
    }

    public static final Parcelable.Creator<OBDDevice> CREATOR = new Parcelable.Creator<OBDDevice>() {
        @Override
        public OBDDevice createFromParcel(Parcel source) {
            return new OBDDevice(source);
        }

        @Override
        public OBDDevice[] newArray(int size) {
            return new OBDDevice[size];
        }
    };
}
