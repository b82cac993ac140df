/*
 * Holds one info tag's name and code, marked @Expose for Gson, and can be passed through an
 * Android Parcel.
 */
package com.ixroro.autonews.model.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * 资讯标签分类
 */

public class InfoTag implements Parcelable {
    @Expose
    public String tagName;
    @Expose
    public String tagCode;


    /**
     * Reads tagName then tagCode, the same order in which writeToParcel writes them.
     */
    protected InfoTag(Parcel in) {
        tagName = in.readString();
        tagCode = in.readString();
    }

    public static final Creator<InfoTag> CREATOR = new Creator<InfoTag>() {
        @Override
        public InfoTag createFromParcel(Parcel in) {
            return new InfoTag(in);
        }

        @Override
        public InfoTag[] newArray(int size) {
            return new InfoTag[size];
        }
    };

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagName);
        dest.writeString(tagCode);
    }
}
