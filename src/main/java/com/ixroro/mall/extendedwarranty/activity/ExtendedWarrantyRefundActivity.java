/*
 * Submits a refund request for the extended-warranty order whose id arrives in the intent under
 * ORDER_ID_KEY, using the remark text as the reason. On success it notifies listeners and shows a
 * toast. It then closes the screen after a fixed pause.
 */
package com.ixroro.mall.extendedwarranty.activity;

import android.os.Handler;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.extendedwarranty.network.ExtendedWarrantyApi;
import com.ixroro.mall.order.activity.BaseOrderActionActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：延保退款
 */
@Route(path = "/extendedWarranty/ExtendedWarrantyRefundActivity")
public class ExtendedWarrantyRefundActivity extends BaseOrderActionActivity {
    /**
     * 订单id
     */
    public static String ORDER_ID_KEY="order_id";
    @Override
    protected void submitRefund(String remark) {
        // The order id is read from the intent at submit time, so the caller must have put it
        // under ORDER_ID_KEY.
        new ExtendedWarrantyApi().applyRefund(this, getIntent().getStringExtra(ORDER_ID_KEY),remark, new ApiResponseHandler(this,"正在提交,请稍等") {
            @Override
            public void onSuccess(String response) {
                // Posts a plain string event on the default EventBus, then sets the need-refresh
                // flag through LocationHelper.
                EventBus.getDefault().post("提交成功");
                ToastUtil.show(ExtendedWarrantyRefundActivity.this,"退款申请成功");
                new LocationHelper(ExtendedWarrantyRefundActivity.this).setNeedRefresh(true);
                // Waits 2300 ms after the toast before finishing with a fade-in/fade-out
                // transition.
                final int time = 2300;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ExtendedWarrantyRefundActivity.this.finish();
                        ExtendedWarrantyRefundActivity. this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }, time);

            }
        });
    }
}
