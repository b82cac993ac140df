/*
 * Holds public static hosts and path prefixes and joins them with a path by plain string
 * concatenation, adding no separator. The fields are read at call time, so a change affects only
 * addresses built afterwards. Most helpers return buildUrl(path). completeApiUrl uses appConfHost,
 * the two maintain helpers use weChatHost, and the draw getter returns its stored page.
 */
package com.ixroro.mall.core.api;

/**
 * 接口地址。各 host 由 AppInitializer 设置；系统属性 hxqc.mall.apiHost 可把它们统一指向别的服务器。
 * 各 build/complete 方法都是 host + 路径。
 */
public class ApiUrls {
    /** 主接口 host */
    public static String host = "";
    /** 配置接口 host */
    public static String appConfHost = "";
    /** 保养商品接口 host */
    public static String weChatHost = "";
    /** 增值服务 host */
    public static String easyBuyHost = "";
    public static String carChartsHost = "";
    public static String carAssistantHost = "";
    /** 主接口 host 之后的路径前缀 */
    public static String basePathApp = "";
    /** 公共底层页 */
    public static String publicUrl = "";
    /** 积分商城抽奖页 */
    public static String luckDrawUrl = "";
    public static boolean debug = false;

    /** 主接口地址 */
    public static String buildUrl(String path) {
        // Parts must carry their own slashes, e.g. "H" + "/app" + "/Bill/list" gives
        // "H/app/Bill/list".
        return host + basePathApp + path;
    }

    /**
     * This and the wrappers below return exactly buildUrl(path); only their names differ.
     */
    public static String getUrl(String path) {
        return buildUrl(path);
    }

    public static String fullUrl(String path) {
        return buildUrl(path);
    }

    public static String completeHomeUrl(String path) {
        return buildUrl(path);
    }

    public static String buildMallUrl(String path) {
        return buildUrl(path);
    }

    public static String buildUserUrl(String path) {
        return buildUrl(path);
    }

    public static String evaluateUrl(String path) {
        return buildUrl(path);
    }

    public static String scoreGoodsUrl(String path) {
        return buildUrl(path);
    }

    public static String pointStoreUrl(String path) {
        return buildUrl(path);
    }

    public static String obdUrl(String path) {
        return buildUrl(path);
    }

    public static String getShopUrl(String path) {
        return buildUrl(path);
    }

    public static String getSiteUrl(String path) {
        return buildUrl(path);
    }

    public static String getAutoUrl(String path) {
        return buildUrl(path);
    }

    public static String getAutoGradeUrl(String path) {
        return buildUrl(path);
    }

    public static String getMemberUrl(String path) {
        return buildUrl(path);
    }

    public static String getSignatureUrl(String path) {
        return buildUrl(path);
    }

    public static String getExtendedWarrantyUrl(String path) {
        return buildUrl(path);
    }

    public static String completeMyAutoUrl(String path) {
        return buildUrl(path);
    }

    public static String completeMaintenanceUrl(String path) {
        return buildUrl(path);
    }

    public static String completeAutoNewsUrl(String path) {
        return buildUrl(path);
    }

    public static String aroundServiceUrl(String path) {
        return buildUrl(path);
    }

    /** 配置接口地址 */
    public static String completeApiUrl(String path) {
        // appConfHost plus path, with no basePathApp.
        return appConfHost + path;
    }

    /** 保养商品接口地址 */
    public static String buildMaintainUrl(String path) {
        // weChatHost plus path, also with no basePathApp; maintainQueryUrl gives the same result.
        return weChatHost + path;
    }

    public static String maintainQueryUrl(String path) {
        return weChatHost + path;
    }

    public static String getPointLuckDrawUrl() {
        return luckDrawUrl;
    }

    /** 二手车拍卖 H5 页 */
    public static String getUsedCarAuctionUrl() {
        // Fixed path under the main host and prefix.
        return buildUrl("/Html/usedCarAuction");
    }
}
