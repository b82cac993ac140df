/*
 * Extends the DBFlow BaseModel, so each instance is a table row whose persistence methods come
 * from the library; the fields are plain public values.
 */
package com.ixroro.mall.auto.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 车牌前缀与省份、城市对照（PAC 表）
 */
public class PAC extends BaseModel {
    public int id;
    public String plateNumber;
    public String city;
    public String province;
}
