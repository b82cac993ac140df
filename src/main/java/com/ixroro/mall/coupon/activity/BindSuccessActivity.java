/*
 * Shows the screen after a binding succeeds and decides where the user goes when leaving it.
 * onCreate binds the toolbar and finish button, takes the CacheManager singleton and then attaches
 * click handlers. Toolbar back posts the String "refresh" on the default EventBus and closes. The
 * finish button reads a cached coupon count and either opens the main screen with argument 3 or
 * posts the same refresh event.
 */
package com.ixroro.mall.coupon.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.location.storage.cache.CacheManager;
import com.ixroro.util.Logger;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/Coupon/bind_success")
public class BindSuccessActivity extends BaseActivity3 {
    private static final String TAG = "Log.J";
    private Toolbar toolbar;
    private Button finishButton;

    private CacheManager cacheManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_success);
        initViews();
        initData();
        // Must run after initViews, because the listeners are attached to toolbar and
        // finishButton, which stay null until then.
        bindListeners();
    }

    private void initData() {
        cacheManager = CacheManager.getInstance();
    }

    private void bindListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers on the default bus receive the plain String "refresh" before this
                // screen closes.
                EventBus.getDefault().post("refresh");
                finish();
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCouponsAndExit();
            }
        });
    }

    private void checkCouponsAndExit() {
        String valueDataCouponSize = cacheManager.getValue("key_data_coupon_size");
        Logger.debug(TAG, "size: " + valueDataCouponSize);

        // A missing or empty cache value counts as zero, e.g. null becomes "0" and then 0, which
        // leads to the main screen. A non-numeric value makes parseInt throw
        // NumberFormatException.
        int numberCoupons = Integer.parseInt(TextUtils.isEmpty(valueDataCouponSize) ? "0" : valueDataCouponSize);
        if (numberCoupons == 0) {
            // With no cached coupons, the main screen opens with argument 3 and no refresh event
            // is posted.
            BaseNavigator.toMain(BindSuccessActivity.this, 3);
            finish();
        } else {
            EventBus.getDefault().post("refresh");
            finish();
        }
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.bind_success_toolbar);
        finishButton = (Button) findViewById(R.id.bind_success_finish);

        // Clears the toolbar text before the toolbar is installed as the support action bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
    }
}
