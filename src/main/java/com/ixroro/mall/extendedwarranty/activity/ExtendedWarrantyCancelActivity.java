/*
 * Cancels an extended-warranty order. The base activity calls submitReason with the user's reason,
 * and the order id comes from the launching intent. On success it posts the string "提交成功" over
 * EventBus, shows a success toast and sets the refresh flag on LocationHelper. It then finishes
 * with a fade transition 2300 ms later.
 */
package com.ixroro.mall.extendedwarranty.activity;

import android.os.Handler;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.extendedwarranty.network.ExtendedWarrantyApi;
import com.ixroro.mall.recharge.activity.RechargeBaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 延保订单取消界面
 *
 * @see com.ixroro.mall.recharge.activity.RechargeBaseActivity
 */
@Route(path = "/extendedWarranty/ExtendedWarrantyCancelActivity")
public class ExtendedWarrantyCancelActivity extends RechargeBaseActivity {
    /**
     * Intent extra key that submitReason reads the order id from. Whoever starts this screen must
     * put the id under it.
     */
    public static final String ORDER_ID_EXTRA = "order_id";

    @Override
    protected void submitReason(String reason) {
        new ExtendedWarrantyApi().cancelOrder(this, getIntent().getStringExtra(ORDER_ID_EXTRA), reason, new ApiResponseHandler(this, "正在提交,请稍等") {
            @Override
            public void onSuccess(String response) {
                // This exact text is what ExtendedWarrantyDetailActivity compares against before
                // reloading its order, so both strings must change together.
                EventBus.getDefault().post("提交成功");
                ToastUtil.showSuccess(ExtendedWarrantyCancelActivity.this, "取消订单成功");
                new LocationHelper(ExtendedWarrantyCancelActivity.this).setNeedRefresh(true);
                // new Handler() binds to the looper of the current thread. The finish runs 2300 ms
                // after success, whether or not the user is still looking at this screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }, 2300);
            }
        });
    }
}
