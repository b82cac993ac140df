/*
 * Shared string constants for home-page module categories: two keys linking a category to its
 * items, and six Chinese section titles.
 */
package com.ixroro.home;

/**
 * @Description 首页分类类别
 */
public class HomeCategories {

    /**
     * bridge category key and items key
     */
    public static String allItemKey = "allItem";
    public static String homepageItemKey = "homepageItem";

    /**
     * 首页模块分类标题
     */
    public static String salesServiceTitle = "销售服务";
    public static String newCarSaleTitle = "新车销售";
    public static String memberServiceTitle = "会员服务";
    public static String usedCarTitle = "二手车";
    public static String maintenancePackageTitle = "保养套餐";
    public static String autoServiceTitle = "用车服务";
}
