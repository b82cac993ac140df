/*
 * Wraps a list of image items with an integer type tag so the pair can be carried through
 * Android's Parcel mechanism, for example inside an Intent or Bundle. writeToParcel writes the
 * list and then the int, and the private Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.ixroro.mall.photolibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EventImages implements Parcelable {
    public List<ImageItem> imageItems;
    public int _type;

    public EventImages(List<ImageItem> imageItems, int _type) {
        this.imageItems = imageItems;
        this._type = _type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract with the Parcel constructor: list first, then type.
        dest.writeTypedList(this.imageItems);
        dest.writeInt(this._type);
    }

    private EventImages(Parcel in) {
        // readTypedList fills an existing list, so a fresh one must be allocated before reading.
        this.imageItems = new ArrayList<ImageItem>();
        in.readTypedList(this.imageItems, ImageItem.CREATOR);
        this._type = in.readInt();
    }

    public static final Parcelable.Creator<EventImages> CREATOR = new Parcelable.Creator<EventImages>() {
        @Override
        public EventImages createFromParcel(Parcel source) {
            return new EventImages(source);
        }

        @Override
        public EventImages[] newArray(int size) {
            return new EventImages[size];
        }
    };
}
