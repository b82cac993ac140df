/*
 * Reads province and city rows through DbHelper and copies each result into a new ArrayList.
 */
package com.ixroro.mall.core.db.area;

import com.ixroro.mall.core.db.DbHelper;

import java.util.ArrayList;

/**
 * 地区库（省、市）查询
 */
public class AreaDBManager {

    /** 全部省份 */
    public static ArrayList<TProvince> getPList() {
        return new ArrayList<>(DbHelper.query(TProvince.class));
    }

    /** 省份 pid 下的城市 */
    public static ArrayList<TCity> getCList(String pid) {
        // Matches cities whose pid column equals the given province id; an unknown id gives an
        // empty list.
        return new ArrayList<>(DbHelper.query(TCity.class, TCity_Table.pid.eq(pid)));
    }
}
