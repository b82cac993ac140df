/*
 * A district row that DBFlow persists through BaseModel, with every field exposed to Gson.
 * getTitle serves AreaModel, and did starts at "-1".
 */
package com.ixroro.mall.core.db.area;

import com.google.gson.annotations.Expose;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 区级数据库表
 */
public class TDistrict extends BaseModel implements AreaModel {

    @Expose
    public String cid;
    @Expose
    public int id;
    @Expose
    public String title;
    @Expose
    public String did = "-1";

    @Override
    public String getTitle() {
        return title;
    }
}
