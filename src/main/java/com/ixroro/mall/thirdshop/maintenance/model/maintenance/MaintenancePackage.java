/*
 * Maintenance package whose package price and original price are both kept as text.
 */
package com.ixroro.mall.thirdshop.maintenance.model.maintenance;

/**
 * 保养套餐
 */
public class MaintenancePackage {
    public String name;
    public String img;
    /** 包含的项目名 */
    public String itemsNames;
    /** 套餐价 */
    public String discount;
    /** 原价 */
    public String amount;
}
