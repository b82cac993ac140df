/*
 * Turns the shared reason page into a cancellation page with its own title and reason list.
 */
package com.ixroro.mall.order.activity;

import hxqc.mall.R;

/**
 * 取消订单原因页
 */
public abstract class BaseOrderCancelActivity extends BaseOrderActionActivity {

    @Override
    protected String getActionTitle() {
        return "取消订单";
    }

    @Override
    protected int getReasonArray() {
        return R.array.order_cancel_reasons;
    }

    /**
     * This method is final, so subclasses implement cancelOrder and receive the composed reason
     * unchanged.
     */
    @Override
    protected final void submitRefund(String reason) {
        cancelOrder(reason);
    }

    protected abstract void cancelOrder(String description);
}
