/*
 * Data for one site: its name, pinyin and id, plus the province and city areas in its nested Area
 * list.
 */
package com.ixroro.mall.core.model;

import java.util.ArrayList;

/**
 * 站点（地区）分类：名称、拼音、站点 id 及下属地区
 */
public class AreaCategory {
    public String areaName;
    public String pinyin;
    public String siteID;
    public ArrayList<Area> areaGroup;

    /** 下属地区 */
    public static class Area {
        public String province;
        public String city;
    }
}
