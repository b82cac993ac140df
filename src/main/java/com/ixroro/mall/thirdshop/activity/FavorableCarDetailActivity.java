/*
 * Shows one shop's car item and leads on to asking its price, booking a test drive or placing an
 * order. On create it sets the layout, looks up its views, then asks the area API for the item
 * detail using the item and shop ids from the launching intent. The response handler parses the
 * JSON and, only when the result has base info, stores it in carDetail and binds the name, image,
 * store price and original price. The three button handlers do nothing until carDetail is set;
 * each builds a map of item and shop fields and passes it to the next screen. Subclasses change
 * the layout, the request or the binding through the protected hooks.
 */
package com.ixroro.mall.thirdshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.model.ThirdCarDetailModel;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.util.JsonUtil;

import java.util.HashMap;

/**
 * 店铺车型详情: 车型、店铺价格与店铺; 可询底价、预约试驾、下订单。extras: itemID, shopID, shopTitle
 */
@Route(path = "/4S/ShopCarDetail")
public class FavorableCarDetailActivity extends BaseActivity2 {
    /**
     * Created in onCreate before requestDetail runs; subclasses use it for their own requests.
     */
    protected AreaApi shopApi;
    /**
     * Stays null until a response with baseInfo arrives, which is why every button handler returns
     * early on null.
     */
    protected ThirdCarDetailModel carDetail;
    /**
     * Protected so a subclass can relabel the price after the base binding has run.
     */
    protected TextView priceLabelText;
    protected TextView totalPriceText;
    private ImageView carImage;
    private TextView nameText;
    private TextView origPriceText;
    private TextView shopText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById searches it; getLayoutId
        // lets a subclass swap the layout.
        setContentView(getLayoutId());
        shopApi = new AreaApi();
        initViews();
        // Runs after initViews so the response handler binds to views that are already found.
        requestDetail();
    }

    protected void requestDetail() {
        // Both ids come straight from the intent, so a missing extra is passed on as null.
        shopApi.requestShopCarDetail(getIntent().getStringExtra(ShopNavigator.EXTRA_ITEM_ID), getIntent().getStringExtra(ShopNavigator.EXTRA_SHOP_ID), detailHandler());
    }

    protected ApiResponseHandler detailHandler() {
        return new ApiResponseHandler(this, true) {
            @Override
            public void onSuccess(String content) {
                ThirdCarDetailModel model = JsonUtil.fromJson(content, ThirdCarDetailModel.class);
                // A payload that fails to parse or lacks baseInfo is ignored, and carDetail and
                // the views keep their previous state.
                if (model != null && model.baseInfo != null) {
                    carDetail = model;
                    bindCarDetail(model);
                }
            }
        };
    }

    protected int getLayoutId() {
        return R.layout.activity_favorable_car_detail;
    }

    protected void initViews() {
        carImage = (ImageView) findViewById(R.id.car_image);
        nameText = (TextView) findViewById(R.id.car_name);
        priceLabelText = (TextView) findViewById(R.id.price_view);
        totalPriceText = (TextView) findViewById(R.id.car_price);
        origPriceText = (TextView) findViewById(R.id.old_price);
        shopText = (TextView) findViewById(R.id.shop_name);
    }

    protected void bindCarDetail(ThirdCarDetailModel model) {
        // The action bar title becomes the item name once the detail arrives.
        getSupportActionBar().setTitle(model.baseInfo.itemName);
        ImageLoader.loadImage(this, carImage, model.baseInfo.itemThumb);
        nameText.setText(model.baseInfo.itemName);
        // This label is fixed here; NewCarModelDetailActivity overwrites it after calling this
        // method.
        priceLabelText.setText("店铺价");
        totalPriceText.setText(formatPrice(model.baseInfo.itemPrice, true));
        origPriceText.setText(formatPrice(model.baseInfo.itemOrigPrice, true));
        // The shop name is set only when shop info came back; otherwise the view keeps its layout
        // text.
        if (model.shopInfo != null) shopText.setText(model.shopInfo.getShopTitle());
    }

    protected static int compareNumbers(int x, int y) {
        return Integer.compare(x, y);
    }

    protected String formatPrice(String price, boolean withUnit) {
        return PriceFormatter.formatPrice(price, withUnit);
    }

    /**
     * Only called after a button handler's null check, because it reads carDetail.baseInfo
     * directly. Shop keys are left out when shopInfo is null, so receivers must cope without
     * shopID, shopName and shopTel.
     */
    private HashMap<String, String> orderData() {
        HashMap<String, String> data = new HashMap<>();
        data.put("itemID", carDetail.baseInfo.itemID);
        data.put("carName", carDetail.baseInfo.itemName);
        if (carDetail.shopInfo != null) {
            data.put("shopID", carDetail.shopInfo.getShopID());
            data.put("shopName", carDetail.shopInfo.getShopTitle());
            data.put("shopTel", carDetail.shopInfo.getShopTel());
        }
        return data;
    }

    public void toAskPrice(View view) {
        if (carDetail == null) return;
        Intent intent = new Intent(this, AskLeastMoneyActivity.class);
        // Each map entry becomes its own string extra, for example itemID and carName.
        for (java.util.Map.Entry<String, String> e : orderData().entrySet()) intent.putExtra(e.getKey(), e.getValue());
        // The item name therefore travels under both carName and modelName.
        intent.putExtra("modelName", carDetail.baseInfo.itemName);
        startActivity(intent);
    }

    public void toOrder(View view) {
        if (carDetail == null) return;
        Intent intent = new Intent(this, CreateOrderActivity.class);
        intent.putExtra(CreateOrderActivity.ORDER_TYPE_EXTRA, CreateOrderActivity.ORDER_TYPE_CAR);
        // Unlike the other two handlers, this sends the whole map as one serializable extra
        // instead of one extra per key.
        intent.putExtra(CreateOrderActivity.DATA_EXTRA, orderData());
        // The shop phone is also sent outside the map, and is null when there is no shop info.
        intent.putExtra(CreateOrderActivity.SHOP_TEL_EXTRA, carDetail.shopInfo == null ? null : carDetail.shopInfo.getShopTel());
        startActivity(intent);
    }

    public void toApplyTestDrive(View view) {
        if (carDetail == null) return;
        Intent intent = new Intent(this, TestDriveActivity.class);
        // Sends the same extras as toAskPrice; TestDriveActivity extends the ask-price form
        // screen.
        for (java.util.Map.Entry<String, String> e : orderData().entrySet()) intent.putExtra(e.getKey(), e.getValue());
        intent.putExtra("modelName", carDetail.baseInfo.itemName);
        startActivity(intent);
    }
}
