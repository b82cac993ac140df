/*
 * A trade-in landing page that reuses the generic list layout for its explanation text and submit
 * button, and opens the trade-in form when the button is tapped.
 */
package com.ixroro.mall.usedcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.usedcar.R;

/**
 * 置换入口
 */
@Route(path = "/used_car/exchange_entrance")
public class ExchangeEntranceActivity extends BaseActivity3 implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_car_list);
        setTitle("以旧换新");
        ((TextView) findViewById(R.id.title_explain_text)).setText("旧车估价抵扣新车款，提交置换申请后顾问将与您联系");
        Button button = (Button) findViewById(R.id.submit);
        button.setText("我要置换");
        // The button is made visible here rather than relying on the shared layout's default.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // ExchangeActivity is started without extras, so its form opens with no prefilled values.
        startActivity(new Intent(this, ExchangeActivity.class));
    }
}
