/*
 * Shows the order confirmation screen for a maintenance package. It then submits the order and
 * passes it on to payment. onCreate binds the views first, then reads the intent extras. Only when
 * both the goods id and the shop id are present does it request an order preview and register on
 * EventBus. A successful preview fills the vehicle, shop, package and price rows and attaches the
 * confirm listener. That listener requires the agreement box to be ticked and the user to be
 * logged in before createOrder submits the order and opens the pay screen. A "finishPay" event
 * closes this screen.
 */
package com.ixroro.mall.thirdshop.maintainpackage.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.business.widget.HxFormText;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.activity.HXWebActivity;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.order.model.OrderID;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.maintainpackage.model.EffectiveDate;
import com.ixroro.mall.thirdshop.maintainpackage.model.MaintenancePackageOrderPrepare;
import com.ixroro.mall.thirdshop.maintainpackage.navigation.MaintainPackageNavigator;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：预约保养套餐订单确认
 */
@Route(path = "/MaintainPackage/MaintenancePackageOrderPrepareActivity")
public class MaintenancePackageOrderPrepareActivity extends BaseActivity2 {

    /**
     * The "" default does not survive readIntentExtras, because getStringExtra returns null when
     * the "myAutoID" extra is absent.
     */
    private String autoId = "";
    private String autoType;
    private String plateNumber;
    private String vin;
    private String shopId;
    private String groupGoodsId;
    private String shopImageUrl;
    private String shopName;
    private String shopAddress;
    /**
     * This is optional. When null, the date row is hidden and an empty option key is sent to both
     * the preview request and the submit request.
     */
    private EffectiveDate effectiveDate;
    /**
     * This value is not read here; it is only passed on to the pay screen.
     */
    private String flagActivity;

    private RelativeLayout rootLayout;
    private ImageView shopImageView;
    private TextView priceLabelView;
    private TextView discountLabelView;
    private TextView priceDetailView;
    private LinearLayout bottomLayout;
    private LinearLayout contentLayout;

    private CheckBox clauseCheckBox;
    private TextView payPriceView;
    private Button confirmButton;
    private HxFormText autoField;
    private HxFormText plateNumberField;
    private HxFormText vinField;
    private HxFormText shopNameField;
    private HxFormText shopAddressField;
    private HxFormText comboDetailContentField;
    private HxFormText comboDetailTimeField;
    private HxFormText comboExplainField;
    private HxFormText effectiveDateField;
    private TextView orderPriceView;
    private TextView discountPriceView;
    private TextView realPriceView;

    /**
     * This is set only by a successful preview response. createOrder reads its orderAmount, and it
     * is reached only through the listener attached after this is assigned.
     */
    private MaintenancePackageOrderPrepare orderPrepare;

    private RelativeLayout autoLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_package_order);
        initViews();
        // This must come after initViews, because it shows or hides effectiveDateField.
        readIntentExtras();
        // Both ids are needed by the preview request. Without them only a toast appears, nothing
        // loads and no event registration happens.
        if (!TextUtils.isEmpty(groupGoodsId) && !TextUtils.isEmpty(shopId)) {
            loadOrderPrepare();
            // Registering here lets the payment flow's "finishPay" event close this screen.
            EventBus.getDefault().register(this);
        } else {
            ToastUtil.showToast(this, "创建订单失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Event event) {
        // Only a what of "finishPay" closes the screen; every other event is ignored.
        if (event.what.equals("finishPay")) {
            finish();
        }
    }


    private void readIntentExtras() {
        flagActivity = getIntent().getStringExtra("flagActivity");
        autoId = getIntent().getStringExtra("myAutoID");
        autoType = getIntent().getStringExtra("key_auto_type");
        plateNumber = getIntent().getStringExtra("key_data_plate_number");
        vin = getIntent().getStringExtra("VIN");
        shopId = getIntent().getStringExtra("shopID");
        groupGoodsId = getIntent().getStringExtra("groupGoodsID");
        shopImageUrl = getIntent().getStringExtra("shopImageUrl");
        shopName = getIntent().getStringExtra("shopName");
        shopAddress = getIntent().getStringExtra("shopAddress");
        effectiveDate = (EffectiveDate) getIntent().getSerializableExtra("EffectiveDate");
        if (effectiveDate != null) {
            effectiveDateField.setVisibility(View.VISIBLE);
            effectiveDateField.setRightText(effectiveDate.title);
        } else {
            effectiveDateField.setVisibility(View.GONE);
        }
    }

    public void initViews() {
        clauseCheckBox = (CheckBox) findViewById(R.id.clause_checkbox);
        payPriceView = (TextView) findViewById(R.id.pay_price);
        confirmButton = (Button) findViewById(R.id.confirm_order);
        autoLayout = (RelativeLayout) findViewById(R.id.m_b_i_auto_layout);
        autoField = (HxFormText) findViewById(R.id.m_b_i_auto);
        plateNumberField = (HxFormText) findViewById(R.id.m_b_i_plate_number);
        vinField = (HxFormText) findViewById(R.id.m_b_i_vin);
        shopNameField = (HxFormText) findViewById(R.id.m_b_i_service_shop_name);
        shopAddressField = (HxFormText) findViewById(R.id.m_b_i_service_shop_address);
        comboDetailContentField = (HxFormText) findViewById(R.id.m_b_i_combo_detail_content);
        comboDetailTimeField = (HxFormText) findViewById(R.id.m_b_i_combo_detail_time);
        comboExplainField = (HxFormText) findViewById(R.id.m_b_i_combo_explain_content);
        effectiveDateField = (HxFormText) findViewById(R.id.m_b_i_sx_title);
        orderPriceView = (TextView) findViewById(R.id.order_price);
        discountPriceView = (TextView) findViewById(R.id.package_discount);
        realPriceView = (TextView) findViewById(R.id.real_price);
    }


    public void loadOrderPrepare() {
        // The third argument is the chosen validity option's key, or "" when no effective date was
        // passed in.
        new AreaApi().getOrderPrepare(shopId, groupGoodsId, effectiveDate == null ? "" : effectiveDate.optionKey, new ApiResponseHandler(this, true) {
            @Override
            public void onSuccess(String content) {
                orderPrepare = JsonUtil.fromJson(content, MaintenancePackageOrderPrepare.class);
                // If the response cannot be parsed, a toast is shown and the confirm button never
                // gets a listener.
                if (orderPrepare == null) {
                    ToastUtil.showToast(MaintenancePackageOrderPrepareActivity.this, "订单创建失败");
                } else {
                    // A goods type of exactly "20" shows the vehicle rows, filled from the intent
                    // extras rather than the response. Any other type, or an empty one, hides the
                    // whole vehicle block.
                    if (!TextUtils.isEmpty(orderPrepare.goodsInfo.goodsType) && orderPrepare.goodsInfo.goodsType.equals("20")) {
                        autoLayout.setVisibility(View.VISIBLE);
                        autoField.setRightText(autoType);
                        plateNumberField.setRightText(plateNumber);
                        vinField.setRightText(vin);
                    } else {
                        autoLayout.setVisibility(View.GONE);
                    }

                    shopNameField.setRightText(shopName);
                    shopAddressField.setRightText(shopAddress);
                    // The package content and usage count are looked up in the parameter map by
                    // fixed label keys that the response must use.
                    comboDetailContentField.setRightText(orderPrepare.goodsInfo.parameter.get("项目内容"));
                    comboDetailTimeField.setRightText(orderPrepare.goodsInfo.parameter.get("项目次数"));
                    comboExplainField.setRightText(orderPrepare.goodsInfo.description);
                    orderPriceView.setText(PriceFormatter.formatPrice(orderPrepare.price));
                    String discountValue;
                    try {
                        // The discount is list price minus order amount, formatted with two
                        // decimals. For example, a price of "300" and an order amount of "268.5"
                        // give "31.50".
                        DecimalFormat format = new DecimalFormat("######0.00");
                        discountValue = format.format(Double.valueOf(orderPrepare.price) - Double.valueOf(orderPrepare.orderAmount));
                    } catch (Exception e) {
                        // Double.valueOf throws on a null or non-numeric string. In that case the
                        // discount row falls back to the preferential price text.
                        discountValue = orderPrepare.preferentialPrice;
                    }
                    discountPriceView.setText(PriceFormatter.formatPrice(discountValue));
                    realPriceView.setText(PriceFormatter.formatPrice(orderPrepare.preferentialPrice));
                    payPriceView.setText(PriceFormatter.formatPrice(orderPrepare.orderAmount));
                    confirmButton.setEnabled(true);
                    // The click handler is attached only after a successful preview, so a tap
                    // before that does nothing here.
                    confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clauseCheckBox.isChecked()) {
                                // A logged-in user submits at once. Otherwise checkLogin runs, and
                                // createOrder is called from its success callback.
                                if (AccountManager.getInstance().isLogin(mContext)) {
                                    createOrder();
                                } else {
                                    AccountManager.getInstance()
                                            .checkLogin(MaintenancePackageOrderPrepareActivity.this, new AccountManager.LoginCallback() {
                                                @Override
                                                public void onLoginSuccess() {
                                                    createOrder();
                                                }
                                            });
                                }
                            } else {
                                ToastUtil.showWarning(MaintenancePackageOrderPrepareActivity.this, "请确认您查看并勾选了保养套餐销售协议");
                            }

                        }
                    });
                }
            }
        });

    }

    /**
     * This flips the agreement box, so tapping its label toggles it like tapping the box.
     */
    public void changeCheckBox(View v) {
        clauseCheckBox.setChecked(!clauseCheckBox.isChecked());
    }

    private void createOrder() {
        // The submit call reuses the preview's shop, goods and option key, and adds the current
        // user id and the vehicle id from the intent. That vehicle id may be null.
        new AreaApi().submitOrder(shopId,
                groupGoodsId,
                AccountManager.getInstance().getUserId(this),
                autoId,
                effectiveDate == null ? "" : effectiveDate.optionKey,
                new ApiResponseHandler(this, true) {
                    @Override
                    public void onSuccess(String content) {
                        Logger.debug("yby", content);
                        OrderID orderID = JsonUtil.fromJson(content, OrderID.class);
                        // Payment starts only with a non-empty order id. The amount comes from the
                        // earlier preview, not from this response.
                        if (orderID != null && !TextUtils.isEmpty(orderID.orderID)) {
                            MaintainPackageNavigator.startPay(orderPrepare.orderAmount, orderID.orderID, MaintenancePackageOrderPrepareActivity.this, flagActivity);
                        } else {
                            ToastUtil.showWarning(MaintenancePackageOrderPrepareActivity.this, "订单提交失败,请重新下单");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content, Throwable
                            throwable) {
                        // After the base handler's own failure handling, the body is only logged;
                        // the user can tap confirm again.
                        super.onFailure(statusCode, headers, content, throwable);
                        Logger.debug("yby", content);
                    }
                });

    }

    /**
     * This opens the sales agreement for this shop and package in the web activity. The bundle's
     * "toHome" is set to false.
     */
    public void GotoClauseDetail(View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("toHome", false);
        BaseNavigator.toH5ActivityBundle(this, HXWebActivity.class, "保养套餐销售协议", AreaApi.getClauseUrl(shopId, groupGoodsId), bundle);
    }

}
