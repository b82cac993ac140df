/*
 * Holds an order-preparation result: three string amounts plus the package's goods info.
 */
package com.ixroro.mall.thirdshop.maintainpackage.model;

public class MaintenancePackageOrderPrepare {
    public String price;//套餐的原始价格
    public String preferentialPrice;//套餐优惠价格
    public String orderAmount;//订单实付款，当前订单需要支付的费用，即购买价格

    public GoodsInfo goodsInfo;
}
