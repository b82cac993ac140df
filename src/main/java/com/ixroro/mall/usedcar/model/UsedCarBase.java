/*
 * Holds the common fields of a used-car list entry. Its helpers read the publish_from code and
 * build the mileage and price strings for list rows.
 */
package com.ixroro.mall.usedcar.model;

import com.ixroro.mall.usedcar.common.UsedCarTextUtils;

/**
 * 二手车列表条目
 */
public class UsedCarBase {
    public String car_source_no;
    public String car_name;
    public String small_path;
    // 3 已售
    public String car_on_sale;
    public String publish_time;
    // 1 个人 2 平台
    public String publish_from;
    // 上牌时间 yyyy-MM
    public String first_on_card;
    // 行驶里程(万公里)
    public String range;
    // 售价(万)
    public String price;

    /**
     * Because the constant comes first in equals, a null or unknown code makes both isPersonal and
     * isPlatform return false.
     */
    public boolean isPersonal() {
        return "1".equals(publish_from);
    }

    public boolean isPlatform() {
        return "2".equals(publish_from);
    }

    public String getDateAndRange() {
        return first_on_card + "/" + UsedCarTextUtils.trimTrailingZeros(range) + "万公里";
    }

    /**
     * Adds the yuan sign in front and the 万 unit after, which matches the unit noted on price.
     */
    public String getItemPrice() {
        return "¥" + UsedCarTextUtils.trimTrailingZeros(price) + "万";
    }
}
