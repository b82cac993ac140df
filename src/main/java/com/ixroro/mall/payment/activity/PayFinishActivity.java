/*
 * Payment-finished screen reached by its router path. It inflates a layout with two buttons, one
 * opening the order list and one opening the main screen. Each button starts its target first and
 * then finishes this activity, so the finished-payment page is not left on the back stack.
 */
package com.ixroro.mall.payment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.location.BaseNavigator;

/**
 * 支付完成
 */
@Route(path = "/Common/PayFinish")
public class PayFinishActivity extends BaseActivity2 {
    /**
     * Protected, so subclasses can relabel or restyle the view-orders button, whose click goes
     * through the overridable finishAndNavigate().
     */
    protected Button actionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_finish);
        actionButton = (Button) findViewById(R.id.pay_finish_action);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAndNavigate();
            }
        });
        findViewById(R.id.pay_finish_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });
    }

    /** 查看订单 */
    protected void finishAndNavigate() {
        // Starts the order list first, then finish() removes this screen so Back from the list
        // does not land here.
        BaseNavigator.toMyOrderList(this);
        finish();
    }

    /** 返回首页 */
    protected void goHome() {
        BaseNavigator.toMain(this, 0);
        finish();
    }
}
