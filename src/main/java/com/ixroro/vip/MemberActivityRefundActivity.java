/*
 * Submits a refund for a member activity order. It takes the reason chosen on the inherited
 * refund-reason screen and sends it through VipApi, together with the order ID from the launching
 * intent. On success it posts a string event on EventBus, shows a toast, sets the location refresh
 * flag and closes the screen after a delay.
 */
package com.ixroro.vip;

import android.os.Handler;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.order.activity.RefundReasonActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Func: 会员活动退款页面
 */
@Route(path = "/member/MemberActivityRefundActivity")
public class MemberActivityRefundActivity extends RefundReasonActivity {

    /**
     * Intent extra key under which the caller passes the ID of the order to refund.
     */
    public static String orderIdExtra = "orderID";

    @Override
    protected void submitRefund(String refundReason) {
        new VipApi().applyForRefund(getIntent().getStringExtra(orderIdExtra), refundReason, new ApiResponseHandler(this, "正在提交,请稍等") {
            @Override
            public void onSuccess(String content) {
                EventBus.getDefault().post("提交成功");
                ToastUtil.showToast(MemberActivityRefundActivity.this, "退款申请成功");
                new LocationHelper(MemberActivityRefundActivity.this).setNeedRefresh(true);
                // Closes the screen 2300 ms after success, with a fade-in/fade-out transition.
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
