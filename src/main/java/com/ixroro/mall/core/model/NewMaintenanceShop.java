package com.ixroro.mall.core.model;

/**
 * 保养门店（新接口）
 */
public class NewMaintenanceShop {
}
