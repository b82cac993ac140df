/*
 * Confirms a maintenance order. The chosen items and vehicle come from the MaintenanceDataManager
 * singleton. Item prices are summed once in onCreate, and available coupons load in the
 * background. The coupon row opens the coupon picker for a result, and the chosen coupon is
 * subtracted from the total. Either pay button creates the order from the chosen item group IDs
 * and coupon. On success, online payment goes to the pay flow and in-shop payment to the order
 * page, then this screen closes.
 */
package com.ixroro.mall.thirdshop.maintenance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.api.MaintenanceApi;
import com.ixroro.mall.thirdshop.maintenance.data.MaintenanceDataManager;
import com.ixroro.mall.thirdshop.maintenance.model.order.CreateOrder;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.ShopQuoteItem;
import com.ixroro.mall.thirdshop.maintenance.util.MaintenanceOrderLauncher;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

/**
 * 确认保养订单：所选项目、抵用券（/Maintenance/CashVolumeActivity）、联系人；在线支付或到店支付
 */
@Route(path = "/Maintenance/FourSonAndQuickConfirmOrderActivity")
public class FourSonAndQuickConfirmOrderActivity extends BaseActivity2 implements View.OnClickListener {
    /**
     * Request code matched in onActivityResult to pick up the chosen coupon.
     */
    private static final int REQUEST_COUPON = 1;
    private final MaintenanceApi api = new MaintenanceApi();
    private String shopID;
    private MyAuto auto;
    /**
     * Starts empty so showTotal works before loadCoupons returns; replaced whole on success.
     */
    private ArrayList<CashVolumeCoupon> coupons = new ArrayList<>();
    /**
     * Stays null until the picker returns a coupon; null means no discount and no couponID sent.
     */
    private CashVolumeCoupon coupon;
    /**
     * Sum of the chosen item prices, built once in onCreate; later changes to the chosen items are
     * not reflected.
     */
    private float itemsAmount;
    private TextView couponView;
    private TextView totalView;
    private EditText nameView;
    private EditText phoneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_maintenance_order);
        shopID = getIntent().getStringExtra("shopID");
        auto = MaintenanceDataManager.getInstance().getAutoInfo();
        couponView = (TextView) findViewById(R.id.confirm_order_coupon);
        totalView = (TextView) findViewById(R.id.confirm_order_total);
        nameView = (EditText) findViewById(R.id.confirm_order_name);
        phoneView = (EditText) findViewById(R.id.confirm_order_phone);
        phoneView.setText(AccountManager.getInstance().getPhoneNumber(this));
        StringBuilder items = new StringBuilder();
        for (ShopQuoteItem item : MaintenanceDataManager.getInstance().getChosenItems()) {
            items.append(item.name).append("  ").append(PriceFormatter.formatPrice(item.price, true)).append('\n');
            // A price that fails to parse adds nothing: "100", "abc" and "50.5" sum to 150.5.
            try {
                itemsAmount += Float.parseFloat(item.price);
            } catch (Exception ignored) {
            }
        }
        ((TextView) findViewById(R.id.confirm_order_items)).setText(items.toString().trim());
        ((TextView) findViewById(R.id.confirm_order_auto)).setText(auto == null ? "" : auto.plateNumber + " " + auto.autoModel);
        couponView.setOnClickListener(this);
        findViewById(R.id.confirm_order_pay_online).setOnClickListener(this);
        findViewById(R.id.confirm_order_pay_shop).setOnClickListener(this);
        showTotal();
        loadCoupons();
    }

    private void loadCoupons() {
        // Without a vehicle an empty id is sent.
        api.getOrderCoupons(shopID, auto == null ? "" : auto.myAutoID, new ApiResponseHandler(this, false, false) {
            @Override
            public void onSuccess(String content) {
                ArrayList<CashVolumeCoupon> list = JsonUtil.fromJson(content, new TypeToken<ArrayList<CashVolumeCoupon>>() {
                });
                coupons = list == null ? new ArrayList<CashVolumeCoupon>() : list;
                // Re-run so the coupon row shows the new count.
                showTotal();
            }
        });
    }

    /**
     * Null coupon or an unparsable price count as 0, so the total is then the plain item sum.
     */
    private float couponAmount() {
        if (coupon == null) return 0;
        try {
            return Float.parseFloat(coupon.price);
        } catch (Exception e) {
            return 0;
        }
    }

    private void showTotal() {
        // A chosen coupon shows its name and amount; otherwise the row reads no coupons or, e.g.,
        // "3张可用" for three.
        couponView.setText(coupon != null ? coupon.name + " -" + PriceFormatter.formatPrice(coupon.price, true)
                : coupons.isEmpty() ? "无可用抵用券" : coupons.size() + "张可用");
        // Clamped at zero: items 80 with a 100 coupon shows 0, not -20.
        totalView.setText("合计：" + PriceFormatter.formatPrice(Math.max(0, itemsAmount - couponAmount()), true));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.confirm_order_coupon) {
            // With no coupons loaded the row does nothing.
            if (coupons.isEmpty()) return;
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(CashVolumeActivity.EXTRA_CASH_VOLUMES, coupons);
            ARouter.getInstance().build("/Maintenance/CashVolumeActivity").with(bundle).navigation(this, REQUEST_COUPON);
        } else if (id == R.id.confirm_order_pay_online) {
            createOrder("online");
        } else if (id == R.id.confirm_order_pay_shop) {
            createOrder("inshop");
        }
    }

    private void createOrder(final String payType) {
        StringBuilder ids = new StringBuilder();
        for (ShopQuoteItem item : MaintenanceDataManager.getInstance().getChosenItems()) {
            // Joined with commas and no trailing separator: IDs a, b, c give "a,b,c"; no items
            // give "".
            ids.append(ids.length() > 0 ? "," : "").append(item.itemGroupID);
        }
        api.createOrder(shopID, auto == null ? "" : auto.myAutoID, ids.toString(), coupon == null ? "" : coupon.couponID,
                nameView.getText().toString().trim(), phoneView.getText().toString().trim(), payType, new ApiResponseHandler(this, true) {
                    @Override
                    public void onSuccess(String content) {
                        CreateOrder order = JsonUtil.fromJson(content, CreateOrder.class);
                        // A parse failure or missing orderID leaves the user on this page with
                        // nothing launched.
                        if (order == null || TextUtils.isEmpty(order.orderID)) return;
                        if ("online".equals(payType)) {
                            MaintenanceOrderLauncher.toPay(FourSonAndQuickConfirmOrderActivity.this, order, shopID, "1");
                        } else {
                            MaintenanceOrderLauncher.launchOrder(FourSonAndQuickConfirmOrderActivity.this, order.orderID, "2");
                        }
                        // Finishes only after a successful order, so on failure the user can retry
                        // from here.
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUPON && resultCode == RESULT_OK) {
            // An OK result with no data clears the chosen coupon, as does an extra that is absent.
            coupon = data == null ? null : (CashVolumeCoupon) data.getParcelableExtra("cashVolumeCoupon");
            showTotal();
        }
    }
}
