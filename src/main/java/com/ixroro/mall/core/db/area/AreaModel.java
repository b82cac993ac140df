package com.ixroro.mall.core.db.area;

public interface AreaModel {
    /**
     * get area's title;
     *
     * @return area's title
     */
    public String getTitle();
}
