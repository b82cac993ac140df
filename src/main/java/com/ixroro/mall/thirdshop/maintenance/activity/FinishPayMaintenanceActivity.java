/*
 * Result page for a paid maintenance order. It shows the heading from getResultTitle and the
 * orderID extra, then fetches the order detail. From the returned JSON object it fills the shop,
 * the formatted amount and the status text. The orders button opens the order list through ARouter
 * and closes this page.
 */
package com.ixroro.mall.thirdshop.maintenance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.api.MaintenanceApi;
import com.ixroro.util.JsonUtil;

/**
 * 保养订单支付完成：订单号、门店、金额与订单状态
 */
@Route(path = "/Maintenance/FinishPayMaintenanceActivity")
public class FinishPayMaintenanceActivity extends BaseActivity2 {

    /**
     * Protected so a subclass can reuse the page under a different heading.
     */
    protected String getResultTitle() {
        return "支付成功";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_pay_maintenance);
        ((TextView) findViewById(R.id.finish_pay_title)).setText(getResultTitle());
        String orderID = getIntent().getStringExtra("orderID");
        ((TextView) findViewById(R.id.finish_pay_order)).setText("订单号：" + orderID);
        findViewById(R.id.finish_pay_orders).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/OrderDetail/MyOrderListActivity").navigation(FinishPayMaintenanceActivity.this);
                // Finishing after navigating means back from the order list does not return to
                // this result page.
                finish();
            }
        });
        new MaintenanceApi().getOrderDetail(orderID, new ApiResponseHandler(this, true) {
            @Override
            public void onSuccess(String content) {
                JsonObject order = JsonUtil.fromJson(content, JsonObject.class);
                // If the response is not a JSON object, the shop, amount and status views keep
                // their layout text.
                if (order == null) return;
                ((TextView) findViewById(R.id.finish_pay_shop)).setText(text(order, "shopTitle"));
                ((TextView) findViewById(R.id.finish_pay_amount)).setText("金额：" + PriceFormatter.formatPrice(text(order, "amount"), true));
                ((TextView) findViewById(R.id.finish_pay_status)).setText(text(order, "statusText"));
            }
        });
    }

    private static String text(JsonObject o, String key) {
        // A missing key or a JSON null gives "", so setText and formatPrice get an empty string.
        // The value must still be a primitive for getAsString.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
