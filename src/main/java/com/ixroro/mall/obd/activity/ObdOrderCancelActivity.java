/*
 * Supplies the order-cancel request for the base cancel screen. It sends the order ID from the
 * EXTRA_ORDER_ID extra with the user's description, and shows a progress message while it waits.
 * On success it shows a toast, and 2300 ms later it marks data for refresh through LocationHelper
 * and closes with a fade.
 */
package com.ixroro.mall.obd.activity;

import android.os.Handler;

import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.obd.api.ObdApiClient;
import com.ixroro.mall.order.activity.BaseOrderCancelActivity;

public class ObdOrderCancelActivity extends BaseOrderCancelActivity {
    public static final String EXTRA_ORDER_ID = "order_id";

    @Override
    protected void cancelOrder(String description) {
        new ObdApiClient().cancelOrder(getIntent().getStringExtra(EXTRA_ORDER_ID)
                , description
                , new ApiResponseHandler(mContext, "正在提交,请稍等") {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtil.showMessage(ObdOrderCancelActivity.this.getApplicationContext(), "订单已取消");
                        // The refresh flag and finish both run only after the 2300 ms delay, not
                        // at the moment the response arrives.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                new LocationHelper(mContext).setNeedRefresh(true);
                                ObdOrderCancelActivity.this.finish();
                                // Replaces the default close animation with a fade-out.
                                ObdOrderCancelActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            }
                        }, 2300);
                    }
                });
    }
}
