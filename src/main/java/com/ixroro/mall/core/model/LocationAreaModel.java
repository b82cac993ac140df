/*
 * Groups one province's name and initial with the areas it contains.
 */
package com.ixroro.mall.core.model;

import java.util.ArrayList;

/**
 * 按省份分组的城市列表
 */
public class LocationAreaModel {
    public String provinceName;
    public String provinceInitial;
    public ArrayList<AreaCategory.Area> areaGroup;
}
