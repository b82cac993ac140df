/*
 * Response model holding an error code, a reason string and a list of AutoSpeciesType entries,
 * made Parcelable so it can be passed between Android components. The constructor and
 * writeToParcel read and write the same three fields in the same order, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.ixroro.aroundservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 相携附近＝＝车辆种类
 *
 */
public class SpeciesNumber implements Parcelable {

    public String error_code;
    public String reason;
    public ArrayList<AutoSpeciesType> result;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side alone
     * would misalign every value read after it.
     */
    protected SpeciesNumber(Parcel in) {
        this.error_code = in.readString();
        this.reason = in.readString();
        this.result = in.createTypedArrayList(AutoSpeciesType.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.error_code);
        dest.writeString(this.reason);
        dest.writeTypedList(this.result);
    }

    @Override
    public String toString() {
        return "SpeciesNumber{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SpeciesNumber> CREATOR = new Creator<SpeciesNumber>() {
        @Override
        public SpeciesNumber createFromParcel(Parcel source) {
            return new SpeciesNumber(source);
        }

        @Override
        public SpeciesNumber[] newArray(int size) {
            return new SpeciesNumber[size];
        }
    };
}
