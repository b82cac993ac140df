/*
 * Reuses the sell-car form for trade-in requests. It hides the sell-only section, narrows the
 * required fields and sends the form through the exchange API instead of publishing a car.
 */
package com.ixroro.mall.usedcar.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.usedcar.api.UsedCarApi;

import java.util.Map;

/**
 * 置换申请：旧车及联系人
 */
@Route(path = "/used_car/exchange")
public class ExchangeActivity extends SellCarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("置换申请");
        // The parent's onCreate has already inflated the form, so this view exists by now.
        findViewById(com.ixroro.mall.usedcar.R.id.sell_extra).setVisibility(View.GONE);
    }

    @Override
    protected String[] requiredKeys() {
        // Unlike the sell form, price is not required here, but the parent's onClick still checks
        // the mobile number and adds publish_from.
        return new String[]{"car_name", "first_on_card", "range", "city", "name", "mobile"};
    }

    @Override
    protected void submit(Map<String, String> info) {
        // Success only shows a toast and closes the screen, and unlike selling, it saves no mobile
        // number and opens no info screen.
        new UsedCarApi().exchange(info, new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String response) {
                ToastUtil.showToast(ExchangeActivity.this, "置换申请已提交");
                finish();
            }
        });
    }
}
