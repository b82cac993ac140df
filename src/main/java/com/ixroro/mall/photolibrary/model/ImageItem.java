/*
 * Holds one image's source and thumbnail paths, its title and a first-image flag. It can pass
 * between components either by Java serialization or as a Parcelable. The parcel constructor reads
 * the fields in exactly the order writeToParcel writes them.
 */
package com.ixroro.mall.photolibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 一张图片：原图路径、缩略图路径，标题与是否为首图（上传车辆照片时用）
 */
public class ImageItem implements Serializable, Parcelable {
    public String sourcePath;
    public String thumbnailPath;
    public String mTitle;
    public boolean isFigure;

    public ImageItem(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sourcePath);
        dest.writeString(thumbnailPath);
        dest.writeString(mTitle);
        // The flag goes out as one byte, 1 for true and 0 for false, and is read back with any
        // non-zero byte meaning true.
        dest.writeByte(isFigure ? (byte) 1 : (byte) 0);
    }

    protected ImageItem(Parcel in) {
        sourcePath = in.readString();
        thumbnailPath = in.readString();
        mTitle = in.readString();
        isFigure = in.readByte() != 0;
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel source) {
            return new ImageItem(source);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
