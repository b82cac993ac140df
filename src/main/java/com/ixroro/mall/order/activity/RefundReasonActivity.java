package com.ixroro.mall.order.activity;

/**
 * 申请退款原因页
 */
public abstract class RefundReasonActivity extends BaseOrderActionActivity {
}
