/*
 * Parcelable image with large and thumbnail addresses plus a single url; the no-argument
 * constructor leaves all three null and the two-argument one leaves url null.
 */
package com.ixroro.mall.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片：大图与缩略图地址（单张图片接口返回 url）
 */
public class ImageModel implements Parcelable {
    public String largeImage;
    public String thumbImage;
    public String url;

    public ImageModel() {
    }

    public ImageModel(String largeImage, String thumbImage) {
        this.largeImage = largeImage;
        this.thumbImage = thumbImage;
    }

    protected ImageModel(Parcel in) {
        // The read order largeImage, thumbImage, url must match writeToParcel exactly, since a
        // Parcel stores no field names.
        largeImage = in.readString();
        thumbImage = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(largeImage);
        dest.writeString(thumbImage);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
        @Override
        public ImageModel createFromParcel(Parcel in) {
            return new ImageModel(in);
        }

        @Override
        public ImageModel[] newArray(int size) {
            return new ImageModel[size];
        }
    };
}
