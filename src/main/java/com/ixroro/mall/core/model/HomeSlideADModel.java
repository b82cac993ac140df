/*
 * Parcelable carousel item holding an image address and the route opened on click.
 */
package com.ixroro.mall.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页轮播广告：图片地址和点击后打开的路由
 */
public class HomeSlideADModel implements Parcelable {
    public String slide;
    public String routerUrl;

    /**
     * Fields must be read in the order writeToParcel writes them; swapping either side silently
     * swaps the two strings.
     */
    protected HomeSlideADModel(Parcel in) {
        slide = in.readString();
        routerUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(slide);
        dest.writeString(routerUrl);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<HomeSlideADModel> CREATOR = new Creator<HomeSlideADModel>() {
        @Override
        public HomeSlideADModel createFromParcel(Parcel in) {
            return new HomeSlideADModel(in);
        }

        @Override
        public HomeSlideADModel[] newArray(int size) {
            return new HomeSlideADModel[size];
        }
    };
}
