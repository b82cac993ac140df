/*
 * One cached city row: the cache type, the initial, name and group number of its province, and the
 * city name, which is kept in the field named province.
 */
package com.ixroro.mall.core.db.site;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 城市列表缓存的一行：一个城市及其所在省份分组
 */
public class LocationCityBean extends BaseModel {
    /**
     * getCache sorts by this column to rebuild the groups.
     */
    public Integer id;
    /** 缓存类型 */
    public Integer dataType;
    public String provinceInitial;
    public String provinceName;
    /** 省份分组序号 */
    public Integer provinceGroup;
    /** 城市名 */
    public String province;
}
