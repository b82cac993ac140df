/*
 * Parcelable holder for one car model, made of three strings: id, name and thumbnail.
 */
package com.ixroro.mall.auto.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车型
 */
public class AutoModel implements Parcelable {
    public String autoModelID;
    public String autoModel;
    public String autoModelThumb;

    public AutoModel() {
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them; changing one side
     * without the other shifts every field.
     */
    protected AutoModel(Parcel in) {
        autoModelID = in.readString();
        autoModel = in.readString();
        autoModelThumb = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(autoModelID);
        dest.writeString(autoModel);
        dest.writeString(autoModelThumb);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild AutoModel from a Parcel, either singly or as
     * an array.
     */
    public static final Creator<AutoModel> CREATOR = new Creator<AutoModel>() {
        @Override
        public AutoModel createFromParcel(Parcel in) {
            return new AutoModel(in);
        }

        @Override
        public AutoModel[] newArray(int size) {
            return new AutoModel[size];
        }
    };
}
