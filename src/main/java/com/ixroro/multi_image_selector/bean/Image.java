/*
 * Holds one picture's path, name and time, compares images by path alone, and implements
 * Parcelable so an Image can be written into a Parcel and rebuilt through CREATOR.
 */
package com.ixroro.multi_image_selector.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 媒体库中的一张图片
 */
public class Image implements Parcelable {
    public String path;
    public String name;
    public long time;

    public Image(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when this path is non-null and matches the other image's path; name and time
        // are ignored, and an image with a null path equals nothing.
        return o instanceof Image && path != null && path.equals(((Image) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(time);
    }

    /**
     * Reads the fields back in the same order writeToParcel wrote them.
     */
    protected Image(Parcel in) {
        path = in.readString();
        name = in.readString();
        time = in.readLong();
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
