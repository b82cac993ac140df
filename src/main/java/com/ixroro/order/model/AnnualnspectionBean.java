/*
 * Annual-inspection order record: order, payment and plate fields plus an amount, on top of
 * WCAOrderStatus.
 */
package com.ixroro.order.model;

import com.ixroro.mall.order.model.BaseOrderStatus;

/**
 * @说明: 年检
 */
public class AnnualnspectionBean extends BaseOrderStatus.WCAOrderStatus {

    public String orderID;
    public String paymentID;
    public String plateNumber;
    public float amount;
    public String exemption;
    public String paymentIDText;
}
