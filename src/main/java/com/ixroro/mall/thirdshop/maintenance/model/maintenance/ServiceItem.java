package com.ixroro.mall.thirdshop.maintenance.model.maintenance;

/**
 * 服务项目
 */
public class ServiceItem {
    public String itemName;
}
