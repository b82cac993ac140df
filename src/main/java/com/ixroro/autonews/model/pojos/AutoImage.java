/*
 * One image of an info gallery, holding a caption and large and thumbnail URLs, and it is
 * parcelable. toGalleryData converts it into the item type the Gallery widget displays, using the
 * large URL.
 */
package com.ixroro.autonews.model.pojos;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixroro.autonews.widget.Gallery;

/**
 * 资讯图集中的一张图
 */
public class AutoImage implements Parcelable {
    public String description;
    public String largeURL;
    public String thumbURL;

    public Gallery.GalleryItem toGalleryData(Context context, String title) {
        // GalleryItem is a non-static inner class of Gallery, so it needs an enclosing Gallery
        // instance. A new Gallery view is created on each conversion only to serve as that
        // instance.
        Gallery.GalleryItem item = new Gallery(context).new GalleryItem();
        item.description = description;
        item.imageUrl = largeURL;
        item.title = title;
        return item;
    }

    /**
     * Fields are read in the order writeToParcel writes them: description, largeURL, thumbURL.
     */
    protected AutoImage(Parcel in) {
        description = in.readString();
        largeURL = in.readString();
        thumbURL = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(largeURL);
        dest.writeString(thumbURL);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AutoImage> CREATOR = new Creator<AutoImage>() {
        @Override
        public AutoImage createFromParcel(Parcel in) {
            return new AutoImage(in);
        }

        @Override
        public AutoImage[] newArray(int size) {
            return new AutoImage[size];
        }
    };
}
