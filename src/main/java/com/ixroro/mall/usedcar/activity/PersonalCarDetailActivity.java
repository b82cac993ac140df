/*
 * Fills the base detail screen for a private listing. initViews binds the header, the detail text
 * and the seller row. loadData fetches the car by the source number from the intent, and
 * showDetail writes it out. Tapping the seller name opens SellerInfoActivity with the seller's
 * mobile, photo and name.
 */
package com.ixroro.mall.usedcar.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.model.CarDetail;
import com.ixroro.mall.usedcar.views.CarDetailTopView;
import com.ixroro.util.JsonUtil;

/**
 * 个人车源详情，可查看卖家其他车辆
 */
@Route(path = "/used_car/personal_car_detail")
public class PersonalCarDetailActivity extends BaseCarDetailActivity implements View.OnClickListener {

    protected TextView infoView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_detail;
    }

    @Override
    protected void initViews() {
        // topView is inherited and has to be set here before showDetail uses it.
        topView = (CarDetailTopView) findViewById(R.id.head);
        infoView = (TextView) findViewById(R.id.detail);
        findViewById(R.id.seller_name).setOnClickListener(this);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // isRefresh is ignored, so every load makes the same request.
        api.getCarDetail(getIntent().getStringExtra(CAR_SOURCE_NO), new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String response) {
                carDetail = JsonUtil.fromJson(response, CarDetail.class);
                // If the response cannot be parsed, the views keep what they showed before.
                if (carDetail != null) showDetail();
            }
        });
    }

    protected void showDetail() {
        topView.showDetail(carDetail);
        // Writes four lines: the date and range, then the city with the gearbox, then the
        // description.
        infoView.setText(String.format("%s\n%s  %s\n%s", carDetail.getDateAndRange(), carDetail.city, carDetail.gearbox, carDetail.description));
        ((TextView) findViewById(R.id.seller_name)).setText("卖家: " + carDetail.seller_name);
    }

    @Override
    public void onClick(View v) {
        // Taps made before the detail loads do nothing.
        if (carDetail == null) return;
        startActivity(new Intent(this, SellerInfoActivity.class).putExtra("mobile", carDetail.mobile)
                .putExtra("seller_photo", carDetail.seller_photo).putExtra("seller_name", carDetail.seller_name));
    }
}
