/*
 * Fills the recharge base screen's hooks, returning null for title, subtitle and content view.
 * When payment finishes, it opens the main screen with argument 3 and closes itself.
 */
package com.ixroro.mall.recharge.activity;

import android.view.View;

import com.ixroro.mall.core.location.BaseNavigator;

/**
 * 话费直充
 */
public class RechargePayActivity extends RechargeBaseActivity {

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public String getSubtitleText() {
        return null;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void onPayFinished() {
        BaseNavigator.toMain(this, 3);
        finish();
    }
}
