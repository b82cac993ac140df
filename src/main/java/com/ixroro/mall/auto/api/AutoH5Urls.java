/*
 * Builds page addresses for the rule and maintenance-package pages by passing fixed paths to
 * ApiUrls.buildUrl; the agreement page appends myAutoID to its query string without encoding.
 */
package com.ixroro.mall.auto.api;

import com.ixroro.mall.core.api.ApiUrls;

/**
 * 车辆相关 H5 页面地址
 */
public class AutoH5Urls {
    /** 积分规则 */
    public static String getRuleUrl() {
        return ApiUrls.buildUrl("/Html/scoreRule");
    }

    /** 车币（维修基金）规则 */
    public static String getRepairFundRuleUrl() {
        return ApiUrls.buildUrl("/Html/repairFundRule");
    }

    public static String getMyMaintainPackageUrl() {
        return ApiUrls.buildUrl("/Html/myMaintainPackage");
    }

    /** 保养套餐销售协议 */
    public static String getMaintainPackageAgreementUrl(String myAutoID) {
        return ApiUrls.buildUrl("/Html/maintainPackageAgreement?myAutoID=" + myAutoID);
    }
}
