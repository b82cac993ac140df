/*
 * Models a service response envelope made of error and success flags, message text and a list of
 * Emergency records. Gson fills it from the @Expose fields, and it can travel in a Parcel.
 */
package com.ixroro.emergencyhelper.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class EmergencyList implements Parcelable {
    @Expose
    public boolean HasErrors;
    @Expose
    public boolean Success;
    @Expose
    public String AllMessages;
    @Expose
    public ArrayList<String> Messages;
    @Expose
    public ArrayList<Emergency> Data;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each flag is stored as one byte, 1 for true and 0 for false. On reading, the constructor
        // turns any nonzero byte back into true.
        parcel.writeByte((byte) (this.HasErrors ? 1 : 0));
        parcel.writeByte((byte) (Success ? 1 : 0));
        parcel.writeString(this.AllMessages);
        parcel.writeStringList(this.Messages);
        parcel.writeList(Data);
    }

    public EmergencyList() {
    }

    protected EmergencyList(Parcel parcel) {
        this.HasErrors = parcel.readByte() != 0;
        this.Success = parcel.readByte() != 0;
        this.AllMessages = parcel.readString();
        this.Messages = parcel.createStringArrayList();
        this.Data = new ArrayList<>();
        // Data is created empty before readList fills it, so after unparceling it is an empty list
        // rather than null even when a null list was written.
        parcel.readList(this.Data, Emergency.class.getClassLoader());
    }

    public static final Creator<EmergencyList> CREATOR = new Creator<EmergencyList>() {
        public EmergencyList createFromParcel(Parcel source) {
            return new EmergencyList(source);
        }

        public EmergencyList[] newArray(int size) {
            return new EmergencyList[size];
        }
    };
}
