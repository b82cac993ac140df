/*
 * Shows the details of one car the user has listed and offers an unlisting button. The car source
 * number comes from the launching intent and is sent to the detail API, and the parsed result
 * fills a single text view. The same number is forwarded to UndercarriageActivity when the button
 * is tapped.
 */
package com.ixroro.mall.usedcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.api.UsedCarApi;
import com.ixroro.mall.usedcar.model.CarDetail;
import com.ixroro.util.JsonUtil;

/**
 * 我发布的车辆详情，可下架
 */
@Route(path = "/used_car/sell_car_detail_info")
public class SellCarDetailInfoActivity extends BaseActivity3 implements View.OnClickListener {

    /**
     * Car source number read in onCreate from the intent extra. It is both the key for the detail
     * query and the extra passed on for unlisting.
     */
    private String carSourceNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_car_list);
        setTitle("卖车详情");
        carSourceNo = getIntent().getStringExtra(BaseCarDetailActivity.CAR_SOURCE_NO);
        final TextView infoView = (TextView) findViewById(R.id.title_explain_text);
        Button button = (Button) findViewById(R.id.submit);
        button.setText("下架");
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(this);
        new UsedCarApi().getCarDetail(carSourceNo, new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String response) {
                CarDetail detail = JsonUtil.fromJson(response, CarDetail.class);
                // A response that does not parse into CarDetail leaves the text view unchanged.
                if (detail == null) return;
                // Five lines in the order of the format arguments: name, source number, date and
                // range, price, then description.
                infoView.setText(String.format("%s\n车源编号: %s\n%s\n%s\n%s", detail.car_name, detail.car_source_no,
                        detail.getDateAndRange(), detail.getItemPrice(), detail.description));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only opens the reason picker; the unlisting request itself is sent from there.
        startActivity(new Intent(this, UndercarriageActivity.class).putExtra(BaseCarDetailActivity.CAR_SOURCE_NO, carSourceNo));
    }
}
