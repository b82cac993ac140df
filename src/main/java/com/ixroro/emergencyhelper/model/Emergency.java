/*
 * Carries one emergency contact record of six strings, including the name and phone number the
 * list adapters display. Gson fills the @Expose fields, and the record travels between components
 * as a Parcelable.
 */
package com.ixroro.emergencyhelper.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class Emergency  implements Parcelable{
    @Expose
    public String Id;
    @Expose
    public String Name;
    @Expose
    public String AbbrName;
    @Expose
    public String PhoneNumber;
    @Expose
    public String Discrib;
    @Expose
    public String Code;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Field order here is the parcel format: the Parcel constructor reads Id, Name, AbbrName,
        // PhoneNumber, Discrib and Code in this same sequence, so both must change together.
        parcel.writeString(Id);
        parcel.writeString(Name);
        parcel.writeString(AbbrName);
        parcel.writeString(PhoneNumber);
        parcel.writeString(Discrib);
        parcel.writeString(Code);
    }

    public Emergency() {
    }

    protected Emergency(Parcel parcel) {
        this.Id = parcel.readString();
        this.Name = parcel.readString();
        this.AbbrName = parcel.readString();
        this.PhoneNumber = parcel.readString();
        this.Discrib = parcel.readString();
        this.Code = parcel.readString();
    }

    public static final Creator<Emergency> CREATOR = new Creator<Emergency>() {
        public Emergency createFromParcel(Parcel source) {
            return new Emergency(source);
        }

        public Emergency[] newArray(int size) {
            return new Emergency[size];
        }
    };
}
