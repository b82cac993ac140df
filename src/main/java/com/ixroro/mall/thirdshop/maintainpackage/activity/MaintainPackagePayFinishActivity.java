/*
 * Adapts the generic payment-finished screen for maintenance packages by changing the action
 * button's label and where finishing leads. The intent extra "flagActivity" decides both. The
 * value "41" gives the button a done label, and finishAndNavigate then opens the order list. Any
 * other value, including null or empty, labels the button for binding a package and opens the
 * binding screen.
 */
package com.ixroro.mall.thirdshop.maintainpackage.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.payment.activity.PayFinishActivity;

public class MaintainPackagePayFinishActivity extends PayFinishActivity {
    private String flagActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flagActivity = getIntent().getStringExtra("flagActivity");
        if (!TextUtils.isEmpty(flagActivity)) {
            if (flagActivity.equals("41")) {
                actionButton.setText("完成");
            } else {
                actionButton.setText("绑定保养套餐");
            }
        } else {
            actionButton.setText("绑定保养套餐");
        }
    }

    @Override
    protected void finishAndNavigate() {
        if (!TextUtils.isEmpty(flagActivity)) {
            if (flagActivity.equals("41")) {
                BaseNavigator.toMyOrderList(MaintainPackagePayFinishActivity.this);
            } else {
                AutoNavigator.toMaintainPackageBinding(this);
            }
        } else {
            AutoNavigator.toMaintainPackageBinding(this);
        }
        // The current screen closes after either navigation.
        finish();
    }
}
