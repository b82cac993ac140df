/*
 * One traffic-violation record of seven strings, made Parcelable so single records and lists can
 * be passed to the detail and processing pages.
 */
package com.ixroro.aroundservice.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条违章记录：序号(xh)、时间、地点、行为、罚款、扣分、是否已处理
 */
public class IllegalQueryResultInfo implements Parcelable {
    /**
     * The sequence number used to request the violation photo and, joined with commas, to place a
     * processing order.
     */
    public String xh;
    public String date;
    public String area;
    public String act;
    /**
     * Amounts and points stay as the strings received and are not parsed here.
     */
    public String money;
    public String wfjfs;
    /** "1" 已处理 */
    public String handled;

    public IllegalQueryResultInfo() {
    }

    /**
     * Reads the seven strings in exactly the order writeToParcel writes them; a new field must go
     * at the same position in both methods.
     */
    protected IllegalQueryResultInfo(Parcel in) {
        xh = in.readString();
        date = in.readString();
        area = in.readString();
        act = in.readString();
        money = in.readString();
        wfjfs = in.readString();
        handled = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(xh);
        dest.writeString(date);
        dest.writeString(area);
        dest.writeString(act);
        dest.writeString(money);
        dest.writeString(wfjfs);
        dest.writeString(handled);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this factory to rebuild records sent through putExtra or
     * putParcelableArrayListExtra.
     */
    public static final Creator<IllegalQueryResultInfo> CREATOR = new Creator<IllegalQueryResultInfo>() {
        @Override
        public IllegalQueryResultInfo createFromParcel(Parcel source) {
            return new IllegalQueryResultInfo(source);
        }

        @Override
        public IllegalQueryResultInfo[] newArray(int size) {
            return new IllegalQueryResultInfo[size];
        }
    };
}
