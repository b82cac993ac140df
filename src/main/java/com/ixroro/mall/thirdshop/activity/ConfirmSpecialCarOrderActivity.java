/*
 * Order confirmation for a special-price car. onCreate reads the item and shop ids and requests
 * the item detail; a parsed result with car info fills the car card, the item name and the shop
 * title. submit checks the name, phone and clause checkbox in that order. It then creates a
 * "seckill" order through AreaApi with the current site's code and name from SiteManager. A
 * response with an order id opens the order detail and closes this page.
 */
package com.ixroro.mall.thirdshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.FormValidationUtils;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.site.SiteManager;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.model.SpecialCarDetailBean;
import com.ixroro.mall.thirdshop.model.promotion.OrderResponse;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.mall.thirdshop.views.SpecialCarOrderHeardDescription;
import com.ixroro.util.JsonUtil;

import java.util.HashMap;

/**
 * 确认特价车订单; extras: itemID, shopID。下单后进入订单详情(订金待支付)
 */
@Route(path = "/4S/ConfirmSpecialCarOrderActivity")
public class ConfirmSpecialCarOrderActivity extends BaseActivity2 {
    private EditText nameEdit;
    private EditText phoneEdit;
    /**
     * itemID and shopID are read once in onCreate and used by both the detail request and the
     * order.
     */
    private String itemID;
    private String shopID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_special_car_order);
        getSupportActionBar().setTitle("确认订单");
        itemID = getIntent().getStringExtra(ShopNavigator.EXTRA_ITEM_ID);
        shopID = getIntent().getStringExtra(ShopNavigator.EXTRA_SHOP_ID);
        nameEdit = (EditText) findViewById(R.id.customer_name);
        phoneEdit = (EditText) findViewById(R.id.customer_phone);
        // The detail request is separate from submitting; the order uses only the ids, so it can
        // be placed before the detail arrives.
        new AreaApi().requestSpecialCarDetail(itemID, new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String content) {
                SpecialCarDetailBean bean = JsonUtil.fromJson(content, SpecialCarDetailBean.class);
                // The card is made visible only here, so without car info it keeps its layout
                // visibility and the values stay unset.
                if (bean != null && bean.autoInfo != null) {
                    SpecialCarOrderHeardDescription card = (SpecialCarOrderHeardDescription) findViewById(R.id.auto_data_card);
                    card.bind(ConfirmSpecialCarOrderActivity.this, bean.autoInfo, true);
                    card.setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.value1)).setText(bean.autoInfo.getItemName());
                    // The shop title is set only when shopInfo is present.
                    if (bean.shopInfo != null) ((TextView) findViewById(R.id.value2)).setText(bean.shopInfo.getShopTitle());
                }
            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showWarning(this, "请输入姓名");
            return;
        }
        String phone = phoneEdit.getText().toString().trim();
        // An invalid phone stops the submit with no message from this method.
        if (FormValidationUtils.checkPhoneNumber(phone, this) != 0) return;
        // Each failed check returns early, so only the first problem is reported.
        if (!((CheckBox) findViewById(R.id.clause_checkbox)).isChecked()) {
            ToastUtil.showToast(this, "请勾选个人信息保护声明");
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("itemID", itemID);
        data.put("shopID", shopID);
        // The order type is fixed for this page.
        data.put("orderType", "seckill");
        SiteManager site = SiteManager.getInstance(this);
        // The site code and the site name both come from the current site, e.g. an empty site
        // history gives Wuhan's code and "武汉".
        new AreaApi().createCarOrder(data, name, phone, site.getSiteCode(), site.getCurrentSite(), new ApiResponseHandler(this, true) {
            @Override
            public void onSuccess(String content) {
                OrderResponse order = JsonUtil.fromJson(content, OrderResponse.class);
                // A response without an order id does nothing and the page stays open.
                if (order != null && !TextUtils.isEmpty(order.orderID)) {
                    ShopNavigator.toOrderDetail(ConfirmSpecialCarOrderActivity.this, order.orderID);
                    finish();
                }
            }
        });
    }
}
