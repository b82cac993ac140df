/*
 * Carries a single order ID for a created package order.
 */
package com.ixroro.mall.thirdshop.maintainpackage.model;

public class MaintenancePackageOrderCreate {

    public String orderID;
}
