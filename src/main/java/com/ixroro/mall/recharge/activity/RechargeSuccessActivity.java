/*
 * Shows the outcome of a paid phone recharge. onCreate binds four text views, then loadResult
 * makes a request with the tag string from the launching intent's extras. It parses the JSON reply
 * into a RechargeResult and, if parsing yields an object, fills the views with the name, phone,
 * amount and score.
 */
package com.ixroro.mall.recharge.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.H5UrlBuilder;
import com.ixroro.mall.recharge.model.RechargeResult;
import com.ixroro.util.JsonUtil;

import hxqc.mall.R;

/**
 * 话费直充订单支付成功
 */
public class RechargeSuccessActivity extends BaseActivity3 {

    /**
     * Extras key under which the launching screen passes the tag that loadResult requests.
     */
    public static final String BACK_DATA_TAG = "com.ixroro.mall.activity.recharge.BackActivity_data_tag";
    private TextView memberNameView;
    private TextView memberPhoneView;
    private TextView chargeNumberView;
    private TextView pointAwardedView;

    @Override
    public boolean onSupportNavigateUp() {
        // Closes the screen before the default up handling runs.
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_recharge_successed);

        memberNameView = (TextView) findViewById(R.id.member_name);
        memberPhoneView = (TextView) findViewById(R.id.member_phone);
        chargeNumberView = (TextView) findViewById(R.id.charge_number);
        pointAwardedView = (TextView) findViewById(R.id.point_awarded);

        loadResult();
    }

    /**
     * Returns null when the intent has no extras, after calling finish. finish does not stop
     * onCreate, so loadResult still makes its request, using that null.
     */
    private String getBackTag() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            return bundle.getString(BACK_DATA_TAG);
        }

        finish();
        return null;
    }

    private void showResult(RechargeResult result) {
        memberNameView.setText(result.name);
        if (!TextUtils.isEmpty(result.phoneNumber)) {
            // Only 11-character numbers are split, for example 13812345678 into 138, 1234 and
            // 5678. Other lengths are shown as they are, and an empty number leaves the view
            // untouched.
            if (result.phoneNumber.length() == 11) {
                String phone = result.phoneNumber;
                String front = phone.substring(0, 3);
                String middle = phone.substring(3, 3 + 4);
                String last = phone.substring(7, 11);
                memberPhoneView.setText(String.format("", front, middle, last));
            } else {
                memberPhoneView.setText(result.phoneNumber);
            }
        }

        chargeNumberView.setText(String.format("", result.money));
        pointAwardedView.setText(String.format("", result.score));
    }

    private void loadResult() {
        new H5UrlBuilder().request(getBackTag(), new ApiResponseHandler(this, true) {
            @Override
            public void onSuccess(String content) {
                // A null parse result leaves the views as laid out.
                RechargeResult result = JsonUtil.fromJson(content, RechargeResult.class);
                if (result != null) {
                    showResult(result);
                }
            }
        });
    }
}
