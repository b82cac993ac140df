// Stand-in for AMap's search SDK (com.amap.api:search, an online service that can't be had here): one place found by a search.
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the title, snippet, city code and point are kept and parcelled here. AMap's PoiItem also
 * carries a place id and further fields such as province, city and district names.
 */
public class PoiItem implements Parcelable {
    private final String title;
    private final String snippet;
    private final String cityCode;
    private final LatLonPoint point;

    public PoiItem(String title, String snippet, String cityCode, LatLonPoint point) {
        this.title = title;
        this.snippet = snippet;
        this.cityCode = cityCode;
        this.point = point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityCode() {
        return cityCode;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(snippet);
        dest.writeString(cityCode);
        dest.writeParcelable(point, flags);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            return new PoiItem(in.readString(), in.readString(), in.readString(),
                    (LatLonPoint) in.readParcelable(LatLonPoint.class.getClassLoader()));
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
