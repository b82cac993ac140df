/*
 * Displays one maintenance combo order. The order id from the launching intent is fetched through
 * AreaApi, the JSON is parsed into orderDetail, and bindDetail copies its fields into the form
 * rows and price labels. The content layout and the RequestFailView are toggled so that only one
 * of them is visible: content after a successful parse, an empty state when parsing yields null,
 * and a failure state with a reload button when the request fails. orderDetail is shared state:
 * loadDetail sets it and the shop address row's navigation handler reads it.
 */
package com.ixroro.mall.thirdshop.maintainpackage.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.business.widget.HxFormText;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.amap.utils.AMapSwitchUtils;
import com.ixroro.mall.core.account.ChatWebLauncher;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.model.auto.PickupPointT;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.maintainpackage.model.MaintenanceComboOrderDetailBean;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

@Route(path = "/Maintenance/MaintainComboOrderDetailActivity")
public class MaintainComboOrderDetailActivity extends BaseActivity3 implements View.OnClickListener {
    /**
     * Extra key for the order id. onCreate reads it through getExtras(), so the launching intent
     * must carry extras holding this key.
     */
    public static final String orderIdKey = "orderID";
    private HxFormText autoModelText;
    private HxFormText shopNameText;
    private HxFormText shopAddressText;
    private HxFormText orderStatusText;
    private HxFormText plateNumberText;
    private HxFormText orderCreateTimeText;
    private HxFormText comboExplainText;
    private HxFormText prepayIdText;
    private HxFormText paymentIdText;
    private HxFormText comboContentText;
    private HxFormText comboTimeText;
    private HxFormText vinText;
    private HxFormText comeIntoForceText;
    private LinearLayout layoutContainer;
    private RelativeLayout autoLayout;
    private TextView orderIdText;
    private TextView priceLabel;
    private TextView orderPrice;
    private TextView packageDiscount;
    private TextView realPrice;
    private TextView payPrice;
    private TextView callServiceButton;
    private Button leftButton;
    private Button rightButton;
    private String orderId;
    private AreaApi maintainApi;
    /**
     * Last parsed detail. It is null until a load succeeds, and both bindDetail and the shop
     * navigation handler read from it.
     */
    private MaintenanceComboOrderDetailBean orderDetail;
    private Toolbar toolbar;
    private RequestFailView requestFailView;
    private LinearLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_combo_order_detail);
        maintainApi = new AreaApi();
        orderId = getIntent().getExtras().getString(orderIdKey);
        // Views are looked up first because setupShopNavigation and the load callbacks use the
        // fields assigned in initViews.
        initViews();
        setupShopNavigation();
        // The first load shows the progress indicator. The reload button in the failure state
        // makes the same call.
        loadDetail(true);
    }


    /**
     * 店铺导航
     */

    private void setupShopNavigation() {
        shopAddressText.setRightClickListener(new HxFormText.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                // Reads orderDetail, so it relies on a successful load having set it. Latitude and
                // longitude are turned into strings by concatenation, e.g. 31.2 becomes "31.2",
                // because PickupPointT holds them as text.
                PickupPointT pointT = new PickupPointT();
                pointT.name = orderDetail.shopPoint.name;
                pointT.address = orderDetail.shopPoint.address;
                pointT.latitude = orderDetail.shopPoint.latitude + "";
                pointT.longitude = orderDetail.shopPoint.longitude + "";
                pointT.tel = orderDetail.shopPoint.tel;
                AMapSwitchUtils.toOperateAMap(MaintainComboOrderDetailActivity.this, pointT, 0);
            }
        });
    }

    private void loadDetail(boolean showProgressBar) {
        // The flag is passed to the response handler. The callbacks below decide whether content
        // or the RequestFailView is shown.
        maintainApi.getMaintainComboOrderDetail(orderId, new ApiResponseHandler(this, showProgressBar) {
            @Override
            public void onSuccess(String rawJsonResponse) {
                orderDetail = JsonUtil.fromJson(rawJsonResponse, new TypeToken<MaintenanceComboOrderDetailBean>() {
                });
                // A null parse result is treated as a missing order, not as a failure, so no
                // reload button is offered.
                if (orderDetail == null) {
                    showEmptyState();
                    return;
                }
                contentLayout.setVisibility(View.VISIBLE);
                requestFailView.setVisibility(View.GONE);
                bindDetail(orderDetail);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String rawJsonResponse, Throwable throwable) {
                // The base handler's processing runs first, and then the failure view replaces the
                // content.
                super.onFailure(statusCode, headers, rawJsonResponse, throwable);
                showErrorState();
            }


        });
    }

    private void bindDetail(MaintenanceComboOrderDetailBean orderDetail) {
        orderIdText.setText(String.format("订单号:%s", orderDetail.orderID));
        // Vehicle rows appear only when goodsType equals "20"; for any other value the whole
        // autoLayout is hidden. goodsInfo and goodsType must be non-null here, because equals is
        // called on them.
        if (orderDetail.goodsInfo.goodsType.equals("20")) {
            autoLayout.setVisibility(View.VISIBLE);
            // If myAutoInfo is null, the first access throws. The exception is only logged, and
            // binding continues with the shop rows below.
            try {
                autoModelText.setRightText(orderDetail.myAutoInfo.autoModel);
                plateNumberText.setRightText(orderDetail.myAutoInfo.plateNumber);
                vinText.setRightText(orderDetail.myAutoInfo.VIN);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else {
            autoLayout.setVisibility(View.GONE);
        }
        shopNameText.setRightText(orderDetail.shopPoint.name);
        shopAddressText.setRightText(orderDetail.shopPoint.address);
        // Content and count come from the goodsInfo parameter map under two fixed text keys. An
        // absent key gives null from get.
        comboContentText.setRightText(orderDetail.goodsInfo.parameter.get("项目内容"));
        comboTimeText.setRightText(orderDetail.goodsInfo.parameter.get("项目次数"));
        orderCreateTimeText.setRightText(orderDetail.orderCreateTime);
        orderStatusText.setRightText(orderDetail.orderStatusText);
        paymentIdText.setRightText(orderDetail.paymentIDText);
        prepayIdText.setRightText(orderDetail.prepayID);
        comeIntoForceText.setRightText(orderDetail.comeIntoForce);
        comboExplainText.setRightText(orderDetail.goodsInfo.description);
        // Shows three derived prices: the list price, the discount as price minus
        // preferentialPrice, and orderAmount. For example, price 300 with preferentialPrice 260
        // gives a discount of 40 before formatting.
        orderPrice.setText(PriceFormatter.formatPrice(orderDetail.price, true));
        packageDiscount.setText(PriceFormatter.formatPrice(orderDetail.price - orderDetail.preferentialPrice, true));
        realPrice.setText(PriceFormatter.formatPrice(orderDetail.orderAmount, true));
        // The paid amount is the formatted orderPaid, passed through a plain %s format.
        payPrice.setText(String.format("%s", PriceFormatter.formatPrice(orderDetail.orderPaid, true)));
    }


    /**
     * 初始化view
     */
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_maintain4_combo_order_details);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        // The toolbar back arrow just closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contentLayout = (LinearLayout) findViewById(R.id.content);
        requestFailView = (RequestFailView) findViewById(R.id.request_view);
        orderIdText = (TextView) findViewById(R.id.myorder_details_maintain_4s_orderID);
        autoLayout = (RelativeLayout) findViewById(R.id.m_b_i_auto_layout);
        autoModelText = (HxFormText) findViewById(R.id.m_b_i_auto);
        plateNumberText = (HxFormText) findViewById(R.id.m_b_i_plate_number);
        vinText = (HxFormText) findViewById(R.id.m_b_i_vin);
        shopNameText = (HxFormText) findViewById(R.id.m_b_i_service_shop_name);
        shopAddressText = (HxFormText) findViewById(R.id.m_b_i_service_shop_address);
        comboContentText = (HxFormText) findViewById(R.id.m_b_i_combo_detail_content);
        comboTimeText = (HxFormText) findViewById(R.id.m_b_i_combo_detail_time);
        comboExplainText = (HxFormText) findViewById(R.id.m_b_i_combo_explain_content);
        orderCreateTimeText = (HxFormText) findViewById(R.id.m_p_o_d_time);
        orderStatusText = (HxFormText) findViewById(R.id.m_p_o_d_state);
        paymentIdText = (HxFormText) findViewById(R.id.m_p_o_d_payment);
        prepayIdText = (HxFormText) findViewById(R.id.m_p_o_d_number);
        comeIntoForceText = (HxFormText) findViewById(R.id.m_b_i_sx_title);
        orderPrice = (TextView) findViewById(R.id.order_price);
        packageDiscount = (TextView) findViewById(R.id.package_discount);
        realPrice = (TextView) findViewById(R.id.real_price);
        payPrice = (TextView) findViewById(R.id.pay_price);
        /**
        *客服电话 
        */
        callServiceButton = (TextView) findViewById(R.id.call_service);
        // The activity itself is the listener, and onClick tells views apart by their id.
        callServiceButton.setOnClickListener(this);
    }


    /**
     * Used when the response parses to null. It hides the content and shows an empty state whose
     * button closes the activity.
     */
    private void showEmptyState() {
        contentLayout.setVisibility(View.GONE);
        requestFailView.setEmptyDescription("订单数据不存在");
        requestFailView.setActionButton("返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        requestFailView.setRequestViewType(RequestFailView.RequestViewType.empty);
        requestFailView.setVisibility(View.VISIBLE);

    }


    /**
     * Used when the request fails. The action button reruns loadDetail with progress, so the user
     * can retry as often as needed.
     */
    private void showErrorState() {
        contentLayout.setVisibility(View.GONE);
        requestFailView.setVisibility(View.VISIBLE);
        requestFailView.setEmptyDescription("订单异常");
        requestFailView.setActionButton("重新加载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetail(true);
            }
        });
        requestFailView.setRequestViewType(RequestFailView.RequestViewType.fail);
    }

    @Override
    public void onClick(View v) {
        // Only the customer service view is registered with this listener, so every other id is
        // ignored.
        if (v.getId() == R.id.call_service) {
            ChatWebLauncher.openChatWeb(this);
        }
    }
}
