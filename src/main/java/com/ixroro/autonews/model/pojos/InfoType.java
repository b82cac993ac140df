/*
 * Describes a first-level info category by name and code, with an optional list of InfoTag entries
 * under it.
 */
package com.ixroro.autonews.model.pojos;

import android.os.Parcel;

import java.util.ArrayList;

/**
 * 资讯分类
 */

public class InfoType {
    public InfoType(String guideName, String guideCode) {
        this.guideName = guideName;
        this.guideCode = guideCode;
    }

    //一级分类
    public String guideName;
    public String guideCode;
    //该分类下的标签
    public ArrayList<InfoTag> tags;


    /**
     * Reads only the name and code from the parcel, so tags stays null.
     */
    protected InfoType(Parcel in) {
        guideName = in.readString();
        guideCode = in.readString();
    }

    public InfoType() {

    }

}
