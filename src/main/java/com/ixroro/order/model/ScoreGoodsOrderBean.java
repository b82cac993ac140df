/*
 * Order record extending ScoreOrderStatus with shop, goods, payment and refund fields;
 * refundStatusText starts non-null.
 */
package com.ixroro.order.model;

import com.ixroro.mall.order.model.BaseOrderStatus;

public class ScoreGoodsOrderBean extends BaseOrderStatus.ScoreOrderStatus {

    public String orderID;
    public String shopTitle;
    public String sGoodsID;
    public String name;
    public String thumbnails;
    public String refundStatus;
    public String paymentStatus;
    public String priceText;
    public String shopID;
    public String refundStatusText  = "" ;
}
