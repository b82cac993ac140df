/*
 * Province name and id with a city list that the constructor leaves null.
 */
package com.ixroro.mall.core.model;

import com.ixroro.mall.core.db.area.TCity;

import java.util.ArrayList;

/**
 * 省份及其城市（城市在展开时从地区库读取）
 */
public class Province {
    public String provinceName;
    public int provinceID;
    public ArrayList<TCity> areaGroup;

    public Province(String provinceName, int provinceID) {
        this.provinceName = provinceName;
        this.provinceID = provinceID;
    }
}
