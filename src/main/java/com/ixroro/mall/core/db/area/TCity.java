/*
 * A city row that DBFlow persists through BaseModel, with every field exposed to Gson. getTitle
 * serves AreaModel, and cid starts at "-1".
 */
package com.ixroro.mall.core.db.area;

import com.google.gson.annotations.Expose;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 市级数据库表
 */
public class TCity extends BaseModel implements AreaModel {

    @Expose
    public int id;
    @Expose
    public String pid;
    @Expose
    public String title;
    @Expose
    public String cid = "-1";

    @Override
    public String getTitle() {
        return title;
    }
}
