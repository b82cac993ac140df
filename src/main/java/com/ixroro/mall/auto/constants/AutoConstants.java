/*
 * Gathers the auto code's shared string constants in one class, all static so they are read
 * without an instance. Most values start with "key_"; the rest are camel-case or capitalised
 * words, four digit strings and one action string. MY_AUTO_ID and MY_AUTO_ID_ALT hold the same
 * text, so they name the same key wherever either is used.
 */
package com.ixroro.mall.auto.constants;

public class AutoConstants {
    public static final String THIRD_PART_SHOP_KEY = "key_third_part_shop";
    public static final String SHOP_INFO_KEY = "key_shop_info";
    public static final String IS_IMPORT_KEY = "key_is_import";
    /*车型分类*/
    public static final String AUTO_KIND_KEY = "key_auto_kind";
    /*查询期数详情页面*/
    public static final String QUERY_AMOUNT_INFO_KEY = "key_query_amount_info";
    /*车辆类型*/
    public static final String AUTO_TYPE_KEY = "key_auto_type";
    public static final String EXTENDED_WARRANTY_INFO_KEY = "key_extended_warranty_info";
    public static final String DATA_MONEY_KEY = "key_data_money";
    public static final String DATA_ORDER_ID_KEY = "key_data_order_id";
    public static final String DATA_INSURANCE_INFO_KEY = "key_data_insurance_info";

    /*团购车辆*/
    public static final String GROUP_GOODS_ID = "groupGoodsID";

    /*4S点详情点*/
    public static final String SHOP_IMAGE_URL = "shopImageUrl";
    public static final String SHOP_NAME = "shopName";
    public static final String SHOP_ADDRESS = "shopAddress";
    /**
     * VIN and EffectiveDate keep their capital first letters, so any lookup by these keys must
     * match that exact case.
     */
    public static final String VIN = "VIN";
    public static final String EFFECTIVE_DATE = "EffectiveDate";

    /*车型年份KEY*/
    public static final String YEAR_KEY = "key_year";

    /*车型日历KEY*/
    public static final String AUTO_CALENDAR_KEY = "key_auto_calendar";

    /*优惠券信息的KEY*/
    public static final String COUPON_KEY = "key_data_coupon";
    public static final String FLAG_ACTIVITY_KEY = "key_data_flag_activity";
    /*优惠券数量KEY*/
    public static final String COUPON_SIZE_KEY = "key_data_coupon_size";
    /*追加项目KEY*/
    public static final String SUBJOIN_INFO_KEY = "key_data_subjoin_info";
    public static final String MY_AUTO_ID = "myAutoID";
    /*车牌号的KEY*/
    public static final String PLATE_NUMBER_KEY = "key_data_plate_number";
    /**
     * Like MY_AUTO_ID above, this key has no "key_" prefix, so it cannot be found by searching for
     * that prefix.
     */
    public static final String MY_AUTO_LIST = "myAutoList";
    /*优惠券的ID*/
    public static final String COUPON_ID_KEY = "key_data_coupon_id";
    /*优惠券的类型KEY*/
    public static final String COUPON_TYPE = "couponType";
    /*优惠券的详情*/
    public static final String COUPON_DETAIL = "couponDetail";
    public static final String DATA_IS_KEY = "key_data_is";
    public static final String SHOW_IS_KEY = "key_show_is";
    //公共的数字kEY
    public static final String DATA_NUMBER_KEY = "key_data_number";
    //公共的PAGERKEY
    public static final String DATA_PAGE_KEY = "key_data_page";
    /**
     * Holds the same text as MY_AUTO_ID, so a value stored under either name is read back under
     * the other.
     */
    public static final String MY_AUTO_ID_ALT = "myAutoID";
    /*车辆品牌*/
    public static final String DATA_BRAND_KEY = "key_data_brand";
    /*车辆系列*/
    public static final String DATA_SERIES_KEY = "key_data_series";
    /*分期购车车型的key*/
    public static final String INSTALLMENT_BUYING_SERIES_KEY = "key_installment_buying_series";

    /*shopID 4S店详情*/
    public static final String SHOP_ID = "shopID";

    /**
     * Unlike the keys above, these four and the action string below are not final, so an
     * assignment anywhere changes the value every later reader sees.
     */
    public static String VALUE_ONE = "1";
    public static String VALUE_TWO = "2";
    public static String VALUE_THREE = "3";
    public static String VALUE_FOUR = "4";

    //更新紧急救援界面
    public static String EMERGENCY_ASSISTANT_REFRESH_ACTION = "refresh_emergency_assistant_home";

}
