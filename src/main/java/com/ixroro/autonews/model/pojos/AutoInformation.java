/*
 * One entry of the info feed, parsed from JSON and parcelable for passing between components.
 * getType maps the raw infoType code to the Type enum that InfoNavigator uses to pick a route.
 * isRead looks up the ID in ReadHistory.
 */
package com.ixroro.autonews.model.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixroro.autonews.utils.ReadHistory;

import java.util.ArrayList;

/**
 * 一条资讯
 */
public class AutoInformation implements Parcelable {
    public String infoID;
    public String title;
    public String date;
    /**
     * 资讯类型 10 图文 20 图集
     */
    public String infoType;
    public ArrayList<String> thumbImage;
    public ArrayList<InfoTag> tags;
    /**
     * 逗号连接的标签名，由适配器生成
     */
    public String tagList;

    /**
     * getType only ever yields Text or Images; autoCalendar is never produced there.
     */
    public enum Type {
        Text, Images, autoCalendar
    }

    public Type getType() {
        // Any infoType other than "20" is treated as Text, including null and unknown codes.
        return "20".equals(infoType) ? Type.Images : Type.Text;
    }

    public boolean isRead() {
        // Each call reads shared preferences through ReadHistory. It returns false while
        // ReadHistory's global context is unset.
        return ReadHistory.isRead(infoID);
    }

    /**
     * tagList is not part of the parcel, so it is null after unparceling.
     */
    protected AutoInformation(Parcel in) {
        infoID = in.readString();
        title = in.readString();
        date = in.readString();
        infoType = in.readString();
        thumbImage = in.createStringArrayList();
        // tags are read with InfoTag.CREATOR, which pairs with the writeTypedList call in
        // writeToParcel.
        tags = in.createTypedArrayList(InfoTag.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(infoID);
        dest.writeString(title);
        dest.writeString(date);
        dest.writeString(infoType);
        dest.writeStringList(thumbImage);
        dest.writeTypedList(tags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AutoInformation> CREATOR = new Creator<AutoInformation>() {
        @Override
        public AutoInformation createFromParcel(Parcel in) {
            return new AutoInformation(in);
        }

        @Override
        public AutoInformation[] newArray(int size) {
            return new AutoInformation[size];
        }
    };
}
