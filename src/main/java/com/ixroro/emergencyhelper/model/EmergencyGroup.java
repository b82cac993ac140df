/*
 * Pairs a heading tag with a list of Emergency records, so the expandable-list adapters can show
 * one section per group, and makes that pair Parcelable.
 */
package com.ixroro.emergencyhelper.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class EmergencyGroup implements Parcelable {
    @Expose
    public String groupTag;
    @Expose
    public ArrayList<Emergency> group;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(groupTag);
        // writeList stores each Emergency through its own Parcelable writing. The Parcel
        // constructor restores the tag first and then the list, matching this order.
        parcel.writeList(group);
    }

    public EmergencyGroup() {
    }

    protected EmergencyGroup(Parcel parcel) {
        this.groupTag = parcel.readString();
        this.group = new ArrayList<>();
        parcel.readList(this.group, EmergencyList.class.getClassLoader());
    }

    public static final Parcelable.Creator<EmergencyGroup> CREATOR = new Parcelable.Creator<EmergencyGroup>() {
        public EmergencyGroup createFromParcel(Parcel source) {
            return new EmergencyGroup(source);
        }

        public EmergencyGroup[] newArray(int size) {
            return new EmergencyGroup[size];
        }
    };
}
