/*
 * Brand entry that reuses Filter's label, key and value and adds its own id, name, thumbnail and
 * initial. Its parcel holds the three Filter strings first, then the four Brand strings, in the
 * order both constructor and writeToParcel follow.
 */
package com.ixroro.mall.auto.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 品牌
 */
public class Brand extends Filter implements Parcelable {
    public String brandID;
    public String brandName;
    public String brandThumb;
    public String brandInitial;

    public Brand() {
    }

    /**
     * Sets only brandName; the Filter fields and the other Brand fields stay null.
     */
    public Brand(String brandName) {
        this.brandName = brandName;
    }

    protected Brand(Parcel in) {
        super(in);
        brandID = in.readString();
        brandName = in.readString();
        brandThumb = in.readString();
        brandInitial = in.readString();
    }

    /**
     * Returns brandName instead of Filter's label field, so callers of getLabel see the brand name
     * even when label is null.
     */
    @Override
    public String getLabel() {
        return brandName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(brandID);
        dest.writeString(brandName);
        dest.writeString(brandThumb);
        dest.writeString(brandInitial);
    }

    /**
     * Hides Filter.CREATOR, so a parcel written by a Brand is rebuilt through the Brand
     * constructor, which reads the Filter part first.
     */
    public static final Creator<Brand> CREATOR = new Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel in) {
            return new Brand(in);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };
}
