/*
 * Shows one order. onCreate reads the order ID from the intent and points the cancel and refund
 * buttons at screens that get the same ID. It then registers with EventBus and calls loadDetail,
 * which fetches the detail through OrderApi. The raw response goes to the subclass's showDetail,
 * which fills the shop, info and item views and returns the parsed status. The base class uses
 * that status for the status text, its color and which buttons show, and a cancel event reloads
 * everything.
 */
package com.ixroro.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.order.model.BaseOrderStatus;
import com.ixroro.order.api.OrderApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import hxqc.mall.R;

/**
 * 订单详情页：按订单号加载，待付款可取消，有退款时可查看退款信息
 */
public abstract class BaseOrderDetailActivity extends BaseActivity2 {
    public static final String ORDER_ID = "orderID";

    protected String orderID;
    protected TextView shopView;
    protected TextView statusView;
    protected TextView infoView;
    protected ListView itemList;
    private Button cancelButton;
    private Button refundButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        orderID = getIntent().getStringExtra(ORDER_ID);
        shopView = (TextView) findViewById(R.id.order_detail_shop);
        statusView = (TextView) findViewById(R.id.order_detail_status);
        infoView = (TextView) findViewById(R.id.order_detail_info);
        itemList = (ListView) findViewById(R.id.order_detail_list);
        cancelButton = (Button) findViewById(R.id.order_detail_cancel);
        refundButton = (Button) findViewById(R.id.order_detail_refund);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BaseOrderDetailActivity.this, OrderCancelActivity.class).putExtra(ORDER_ID, orderID));
            }
        });
        refundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BaseOrderDetailActivity.this, OrderRefundInfoActivity.class).putExtra(ORDER_ID, orderID));
            }
        });
        // Registered before the first load and unregistered in onDestroy, so cancel events reach
        // only a live screen.
        EventBus.getDefault().register(this);
        loadDetail();
    }

    private void loadDetail() {
        new OrderApi().getOrderDetail(orderID, new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String content) {
                BaseOrderStatus status = showDetail(content);
                // A null status means the subclass could not parse the response; the status line
                // and buttons keep their previous state.
                if (status == null) return;
                statusView.setText(status.orderStatusText);
                statusView.setTextColor(status.getStatusColor(mContext));
                cancelButton.setVisibility("0".equals(status.orderStatus) ? View.VISIBLE : View.GONE);
                // Refund stays hidden when refundStatus is null, empty or "10"; any other value,
                // such as "20", shows it.
                refundButton.setVisibility(TextUtils.isEmpty(status.refundStatus) || "10".equals(status.refundStatus) ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * 取消成功后刷新
     */
    @Subscribe
    public void onEventMainThread(String event) {
        // Events are plain Strings, so every String post reaches this method; only CANCEL_EVENT,
        // which OrderCancelActivity posts on success, triggers a reload.
        if (OrderCancelActivity.CANCEL_EVENT.equals(event)) loadDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 解析并显示订单，返回其状态
     */
    protected abstract BaseOrderStatus showDetail(String content);

    protected static String line(String label, Object value) {
        // Builds one info line, or an empty string for a null or empty value, so subclasses can
        // concatenate lines freely; line("订单号", "A1") gives "订单号：A1\n".
        return value == null || TextUtils.isEmpty(value.toString()) ? "" : label + "：" + value + "\n";
    }
}
