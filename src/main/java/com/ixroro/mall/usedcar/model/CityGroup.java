/*
 * Groups City entries, each holding only a city_name, under a groupTag.
 */
package com.ixroro.mall.usedcar.model;

import java.util.ArrayList;

/**
 * 按首字母分组的城市
 */
public class CityGroup {
    public String groupTag;
    public ArrayList<City> group;

    public static class City {
        public String city_name;
    }
}
