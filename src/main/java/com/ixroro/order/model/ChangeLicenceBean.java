/*
 * Plate-registration order record: order and payment ids, amount and payment text, extending
 * WCAOrderStatus.
 */
package com.ixroro.order.model;

import com.ixroro.mall.order.model.BaseOrderStatus;

/**
 * @说明:  上牌
 */
public class ChangeLicenceBean extends BaseOrderStatus.WCAOrderStatus {

    public String orderID;
    public String paymentID;
    public float amount;
    public String paymentIDText;

}
