/*
 * Implements the base cancel screen's cancelOrder hook. It sends the order ID from the ORDER_ID
 * extra and the given description to OrderApi.cancelOrder, showing a waiting message while the
 * request runs.
 */
package com.ixroro.order.activity;

import android.widget.Toast;

import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.order.activity.BaseOrderCancelActivity;
import com.ixroro.order.api.OrderApi;
import com.ixroro.order.fragment.MyOrderListFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 取消订单：提交选择的原因
 */
public class OrderCancelActivity extends BaseOrderCancelActivity {
    public static final String CANCEL_EVENT = "order_cancelled";

    @Override
    protected void cancelOrder(String description) {
        new OrderApi().cancelOrder(getIntent().getStringExtra(BaseOrderDetailActivity.ORDER_ID), description,
                new ApiResponseHandler(this, "正在提交,请稍等") {
                    @Override
                    public void onSuccess(String content) {
                        Toast.makeText(getApplicationContext(), "订单已取消", Toast.LENGTH_SHORT).show();
                        // Both events are posted before finish: CANCEL_EVENT makes an open
                        // BaseOrderDetailActivity reload, and the second is MyOrderListFragment's
                        // refresh event.
                        EventBus.getDefault().post(CANCEL_EVENT);
                        EventBus.getDefault().post(MyOrderListFragment.REFRESH_DATA_EVENT);
                        finish();
                    }
                });
    }
}
