/*
 * Shows the purchase notes returned by the server as plain text in the list layout's explanation
 * view.
 */
package com.ixroro.mall.usedcar.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.api.UsedCarApi;

/**
 * 购车须知
 */
@Route(path = "/used_car/readme")
public class ReadmeActivity extends BaseActivity3 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_car_list);
        setTitle("购车须知");
        final TextView textView = (TextView) findViewById(R.id.title_explain_text);
        new UsedCarApi().getReadme(new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String response) {
                // The response string is shown as it is, without JSON parsing.
                textView.setText(response);
            }
        });
    }
}
