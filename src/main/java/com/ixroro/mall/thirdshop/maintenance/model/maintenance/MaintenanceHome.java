package com.ixroro.mall.thirdshop.maintenance.model.maintenance;

/**
 * 保养首页数据
 */
public class MaintenanceHome {
}
