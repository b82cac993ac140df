/*
 * Groups car models under one tag string. It parcels the tag first and then the typed model list,
 * and each model is rebuilt with EWAutoModel's CREATOR.
 */
package com.ixroro.mall.extendedwarranty.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EWAutoModelGroup implements Parcelable {

    public String groupTag;
    public ArrayList<EWAutoModel> models;

    protected EWAutoModelGroup(Parcel in) {
        groupTag = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so models
        // can come back null rather than empty.
        models = in.createTypedArrayList(EWAutoModel.CREATOR);
    }

    public static final Creator<EWAutoModelGroup> CREATOR = new Creator<EWAutoModelGroup>() {
        @Override
        public EWAutoModelGroup createFromParcel(Parcel in) {
            return new EWAutoModelGroup(in);
        }

        @Override
        public EWAutoModelGroup[] newArray(int size) {
            return new EWAutoModelGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupTag);
        dest.writeTypedList(models);
    }
}
