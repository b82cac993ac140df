/*
 * A province row that DBFlow persists through BaseModel, with every field exposed to Gson, and
 * getTitle returns title for AreaModel.
 */
package com.ixroro.mall.core.db.area;

import com.google.gson.annotations.Expose;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 省级数据库表
 */
public class TProvince extends BaseModel implements AreaModel {

    @Expose
    public int id;
    @Expose
    public String title;
    @Expose
    public String pid = "-1";// default: "-1"

    @Override
    public String getTitle() {
        return title;
    }
}
