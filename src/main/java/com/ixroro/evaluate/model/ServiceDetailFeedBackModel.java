/*
 * Feedback section of a service work-order detail: shop, site and car brand, all plain strings.
 */
package com.ixroro.evaluate.model;

import java.io.Serializable;

/**
 * 服务订单工单详情数据类
 */
public class ServiceDetailFeedBackModel implements Serializable{
    public String shopID;

    /** 汽车品牌*/
    public String brand;

    public String shopName;

    public String siteID;

    public  String shopShortName;

    public  String siteName;

}
