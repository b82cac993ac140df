/*
 * Reuses the shop car detail screen for a new-car model. It sends the request to the model detail
 * endpoint, keyed by extID and shopID; the price label then reads as a dealer quote and a
 * parameter button appears. Asking the price goes through ShopNavigator using intent extras
 * instead of the loaded detail, and the parameter button opens ParameterActivity.
 */
package com.ixroro.mall.thirdshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.ThirdCarDetailModel;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;

/**
 * 新车车型详情: 价格构成, 参数配置, 询底价, 预约试驾。extras: extID, shopID, brandID, modelName
 */
@Route(path = "/4S/NewCarModelDetailActivity")
public class NewCarModelDetailActivity extends FavorableCarDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the title shows modelName until bindCarDetail replaces it
        // with the item name.
        getSupportActionBar().setTitle(getIntent().getStringExtra("modelName"));
    }

    @Override
    protected void requestDetail() {
        // Reads plain extra keys instead of the ShopNavigator constants that the base class uses.
        shopApi.requestModelDetail(getIntent().getStringExtra("extID"), getIntent().getStringExtra("shopID"), detailHandler());
    }

    @Override
    protected void bindCarDetail(ThirdCarDetailModel model) {
        super.bindCarDetail(model);
        // Overwrites the label set by the base binding, so it must come after the super call.
        priceLabelText.setText("经销商报价");
        findViewById(R.id.parameter_btn).setVisibility(View.VISIBLE);
    }

    /**
     * 询底价: 与车型列表相同的参数(车型 extID)
     */
    @Override
    public void toAskPrice(View view) {
        // Has no carDetail check, unlike the base version, because every value it passes comes
        // from the intent.
        ShopNavigator.toAskPrice(this, getIntent().getStringExtra("shopID"), getIntent().getStringExtra("seriesID"), getIntent().getStringExtra("extID"),
                getIntent().getStringExtra("brandID"), null, getIntent().getStringExtra("modelName"));
    }

    /**
     * Forwards only intent extras, so it does not depend on the loaded detail.
     */
    public void toParameter(View view) {
        Intent intent = new Intent(this, ParameterActivity.class);
        intent.putExtra("extID", getIntent().getStringExtra("extID"));
        intent.putExtra("modelName", getIntent().getStringExtra("modelName"));
        startActivity(intent);
    }
}
