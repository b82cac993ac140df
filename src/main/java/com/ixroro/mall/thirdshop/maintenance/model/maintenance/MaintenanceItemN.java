/*
 * Maintenance inspection item, holding only an id and a display name.
 */
package com.ixroro.mall.thirdshop.maintenance.model.maintenance;

/**
 * 保养检测项
 */
public class MaintenanceItemN {
    public String itemID;
    public String name;
}
