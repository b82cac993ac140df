/*
 * Holds one accident-site entry of three strings: an image source, a name and a URL. Gson fills
 * the fields marked @Expose, and the object can pass between Android components through a Parcel.
 */
package com.ixroro.emergencyhelper.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class AccidentSite implements Parcelable{
    @Expose
    public String sourceImg;
    @Expose
    public String name;
    @Expose
    public String url;

    public AccidentSite() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Strings are written in the order the Parcel constructor reads them back. If one order
        // changes without the other, the fields get swapped.
        parcel.writeString(sourceImg);
        parcel.writeString(name);
        parcel.writeString(url);
    }

    protected AccidentSite(Parcel parcel) {
        this.sourceImg = parcel.readString();
        this.name = parcel.readString();
        this.url = parcel.readString();
    }

    public static final Creator<AccidentSite> CREATOR = new Creator<AccidentSite>() {
        public AccidentSite createFromParcel(Parcel source) {
            return new AccidentSite(source);
        }

        public AccidentSite[] newArray(int size) {
            return new AccidentSite[size];
        }
    };
}
