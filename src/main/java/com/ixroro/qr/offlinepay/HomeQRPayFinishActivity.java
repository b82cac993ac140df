/*
 * Replaces the pay-finish screen's home action: it opens the main screen, passing 0, and closes
 * this screen.
 */
package com.ixroro.qr.offlinepay;

import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.payment.activity.PayFinishActivity;

public class HomeQRPayFinishActivity extends PayFinishActivity {

    @Override
    protected void goHome() {
        BaseNavigator.toMain(this, 0);
        finish();
    }
}
