/*
 * Holds one named on/off vehicle setting as a string code that the boolean accessors translate. It
 * is Parcelable so it can be passed between Android components.
 */
package com.ixroro.mall.obd.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class CarSafety implements Parcelable {

    @Expose
    public String configValue;//choose(bool)
    @Expose
    public String configID;
    @Expose
    public String configName;



    /**
     * True only when the stored code equals "20"; any other value reads as false, and a null code
     * throws because equals is called on it.
     */
    public boolean getConfigValue(){
        return configValue.equals("20");
    }
    /**
     * Stores "20" for true and "10" for false, the same pair the getter reads back.
     */
    public void setConfigValue(boolean configValue){
        if (configValue){
            this.configValue = "20";
        } else{
            this.configValue = "10";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes name, then value, then ID; the Parcel constructor must read them back in this
        // same order.
        dest.writeString(this.configName);
        dest.writeString(this.configValue);
        dest.writeString(this.configID);
    }

    public CarSafety() {
    }

    protected CarSafety(Parcel in) {
        this.configName = in.readString();
        this.configValue = in.readString();
        this.configID = in.readString();
    }

    public static final Parcelable.Creator<CarSafety> CREATOR = new Parcelable.Creator<CarSafety>() {
        @Override
        public CarSafety createFromParcel(Parcel source) {
            return new CarSafety(source);
        }

        @Override
        public CarSafety[] newArray(int size) {
            return new CarSafety[size];
        }
    };
}
