/*
 * Carries one new-car calendar entry as public string fields plus an int position, and lets
 * Android pass it between components as a Parcelable. The protected constructor, reached through
 * CREATOR, reads the fields in exactly the order writeToParcel writes them, so the two methods
 * must be edited together.
 */
package com.ixroro.autonews.model.pojos;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新车看点日历
 */

public class AutoCalendar implements Parcelable {
    public String dateText; //日期
    public String statusText; //状态
    public String mark; //品牌
    public String shorTitle; //简称
    public String priceRange; //价格区间
    public String modelType; //车辆类型
    public String infoID; //资讯ID
    public String thumbImage; //车型图片
    public String pageType; //1车型看点2车云会
    public int postion; //位置

    /**
     * Parcel values carry no field names, so each read must match the write at the same step; a
     * new field has to be added to both methods at the same position.
     */
    protected AutoCalendar(Parcel in) {
        dateText = in.readString();
        statusText = in.readString();
        mark = in.readString();
        shorTitle = in.readString();
        priceRange = in.readString();
        modelType = in.readString();
        infoID = in.readString();
        thumbImage = in.readString();
        pageType = in.readString();
        postion = in.readInt();
    }


    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dateText);
        dest.writeString(statusText);
        dest.writeString(mark);
        dest.writeString(shorTitle);
        dest.writeString(priceRange);
        dest.writeString(modelType);
        dest.writeString(infoID);
        dest.writeString(thumbImage);
        dest.writeString(pageType);
        dest.writeInt(postion);
    }

    /**
     * Android finds this static field by name to rebuild single instances and arrays when
     * unparcelling.
     */
    public static final Creator<AutoCalendar> CREATOR = new Creator<AutoCalendar>() {
        @Override
        public AutoCalendar createFromParcel(Parcel in) {
            return new AutoCalendar(in);
        }

        @Override
        public AutoCalendar[] newArray(int size) {
            return new AutoCalendar[size];
        }
    };

    /**
     * postion is an int but is printed inside quotes like the string fields.
     */
    @Override
    public String toString() {
        return "AutoCalendar{" +
                "dateText='" + dateText + '\'' +
                ", statusText='" + statusText + '\'' +
                ", mark='" + mark + '\'' +
                ", shorTitle='" + shorTitle + '\'' +
                ", priceRange='" + priceRange + '\'' +
                ", modelType='" + modelType + '\'' +
                ", infoID='" + infoID + '\'' +
                ", thumbImage='" + thumbImage + '\'' +
                ", pageType='" + pageType + '\'' +
                ", postion='" + postion + '\'' +
                '}';
    }
}
