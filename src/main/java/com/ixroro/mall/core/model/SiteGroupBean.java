package com.ixroro.mall.core.model;

import java.util.ArrayList;

/**
 * 按拼音首字母分组的站点
 */
public class SiteGroupBean {
    public String groupTag;
    public ArrayList<AreaCategory> areaCategories;
}
