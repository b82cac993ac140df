/*
 * Shows one OBD product order, fetched by id, and adapts the screen to the order's stage. onCreate
 * reads the id and binds the views, and onResume triggers loadOrder. A parsed response is kept in
 * the shared order field, and showOrder fills the common fields from it. showOrder then maps the
 * server status code to a local step, and updateStepView reveals the sections and actions for that
 * stage. A failed or unparsable response shows the retry panel instead, and the click handlers
 * built in updateStepView read the order field when tapped.
 */
package com.ixroro.mall.obd.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.obd.api.ObdApiClient;
import com.ixroro.mall.obd.model.BuyOBDBean;
import com.ixroro.mall.obd.model.OBDItem;
import com.ixroro.mall.obd.util.ObdActivityLauncher;
import com.ixroro.obd.R;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.conn.HttpHostConnectException;

public class ObdOrderDetailActivity extends BaseActivity3 {
    public static final String ORDER_ID = "order_ID";
    /**
     * Local step values are ordered so that updateStepView can use >= to show every section up to
     * the current stage. They are not the server status codes; showOrder translates between the
     * two.
     */
    private static final int STEP_PENDING = 0;
    private static final int STEP_CANCELED = 10;
    private static final int STEP_PAID = 20;
    private static final int STEP_SHIPPED = 30;
    private static final int STEP_COMPLETED = 40;
    //中心内容
    private Toolbar toolbar;
    private TextView menu;
    private View rootView;
    private TextView orderIdText;

    private LinearLayout receiveAreaParent;
    private TextView receiveArea;
    private TextView receiveTime;
    private TextView buyerName;
    private TextView buyerPhone;
    private TextView buyerAddress;
    private ImageView productImage;
    private TextView productName;
    private TextView productPrice;
    private TextView productNumber;
    private TextView orderNumber;
    private TextView orderTotalMoney;
    private TextView orderActualMoney;
    private LinearLayout shopListParent;
    //订单步骤和状态
    private TextView orderStatus;
    private TextView orderCreatedTime;
    //取消订单信息
    private LinearLayout cancelTimeParent;
    private TextView cancelTime;

    //未取消的其它信息
    private LinearLayout notCancelView;
    private TextView orderPaidTime;
    private TextView orderPaidType;
    private TextView orderPayId;
    private LinearLayout deliveryTimeParent;
    private TextView deliveryTime;
    private LinearLayout parcelReceiptTimeParent;
    private TextView parcelReceiptTime;
    //支付信息
    private RelativeLayout orderPayView;
    private TextView orderPrice;
    private Button orderButton;
    private RequestFailView failView;

    private ObdApiClient orderApi;
    private LocationHelper requestHelper;

    private String orderId;
    private BuyOBDBean order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or empty extra becomes "", so orderId is never null when it is passed to
        // getOrderDetail.
        orderId = TextUtils.isEmpty(getIntent().getStringExtra(ORDER_ID)) ? "" : getIntent().getStringExtra(ORDER_ID);
        setContentView(R.layout.activity_obd_order_detail);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume creates the helper and client and then loads. Later resumes reload only
        // when isNeedRefresh() returns true.
        if (requestHelper == null || requestHelper.isNeedRefresh()) {
            if (requestHelper == null) {
                requestHelper = new LocationHelper(mContext);
                orderApi = new ObdApiClient();
            }
            loadOrder();
        }
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        menu = (TextView) findViewById(R.id.menu);
        rootView = findViewById(R.id.root_view);
        orderIdText = (TextView) findViewById(R.id.order_id);
        receiveAreaParent = (LinearLayout) findViewById(R.id.receive_area_parent);
        receiveArea = (TextView) findViewById(R.id.receive_area);
        receiveTime = (TextView) findViewById(R.id.receive_time);
        buyerName = (TextView) findViewById(R.id.buyer_name);
        buyerPhone = (TextView) findViewById(R.id.buyer_phone);
        buyerAddress = (TextView) findViewById(R.id.buyer_address);
        productImage = (ImageView) findViewById(R.id.order_product_image);
        productName = (TextView) findViewById(R.id.order_product_name);
        productPrice = (TextView) findViewById(R.id.order_product_price);
        productNumber = (TextView) findViewById(R.id.order_product_number);
        orderNumber = (TextView) findViewById(R.id.order_number);
        orderTotalMoney = (TextView) findViewById(R.id.order_total_money);
        orderActualMoney = (TextView) findViewById(R.id.order_actual_total_money);
        shopListParent = (LinearLayout) findViewById(R.id.shop_list_parent);
        orderStatus = (TextView) findViewById(R.id.order_status);
        orderCreatedTime = (TextView) findViewById(R.id.order_created_time);
        cancelTimeParent = (LinearLayout) findViewById(R.id.cancel_time_parent);
        cancelTime = (TextView) findViewById(R.id.cancel_time);
        notCancelView = (LinearLayout) findViewById(R.id.not_cancel_view);
        orderPaidTime = (TextView) findViewById(R.id.order_paid_time);
        orderPaidType = (TextView) findViewById(R.id.order_paid_type);
        orderPayId = (TextView) findViewById(R.id.order_pay_id);
        deliveryTimeParent = (LinearLayout) findViewById(R.id.delivery_time_parent);
        deliveryTime = (TextView) findViewById(R.id.delivery_time);
        parcelReceiptTimeParent = (LinearLayout) findViewById(R.id.parcel_receipt_time_parent);
        parcelReceiptTime = (TextView) findViewById(R.id.parcel_receipt_time);
        orderPayView = (RelativeLayout) findViewById(R.id.order_pay_view);
        orderPrice = (TextView) findViewById(R.id.order_price);
        orderButton = (Button) findViewById(R.id.order_button);
        failView = (RequestFailView) findViewById(R.id.fail_view);
    }

    private void loadOrder() {
        // The parsed order is stored in the field rather than passed along only, because the pay,
        // tracking and cancel click handlers read it later.
        orderApi.getOrderDetail(orderId, new ApiResponseHandler(this, true) {
            @Override
            public void onSuccess(String content) {
                order = JsonUtil.fromJson(content, BuyOBDBean.class);
                // A null parse result counts as a data failure, so the non-network message is
                // shown.
                if (order != null) {
                    showOrder(order);
                } else {
                    showLoadError(false);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable throwable) {
                // The base handler runs first. Only a HttpHostConnectException counts as a network
                // failure; any other error or HTTP status shows the data-failure message.
                super.onFailure(statusCode, headers, content, throwable);
                showLoadError(throwable instanceof HttpHostConnectException);
            }
        });
    }

    private void showLoadError(boolean isNetError) {
        // The flag chooses both the message and the image: true gives the connection-failure pair
        // and false gives the data-failure pair.
        failView.setEmptyDescription(isNetError ? "网络连接失败" : "获取订单数据失败",
                isNetError ? R.drawable.no_line : R.drawable.no_date);
        // Retry reruns the same request with the unchanged orderId. The panel stays visible until
        // a later successful load hides it in showOrder.
        failView.setActionButton("重新加载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOrder();
            }
        });
        failView.setRequestViewType(RequestFailView.RequestViewType.empty);
        failView.setVisibility(View.VISIBLE);
    }

    private void showOrder(BuyOBDBean order) {
        // Only the first entry of itemList is displayed, so the list must hold at least one item.
        OBDItem obdItem = order.itemList.get(0);
        orderIdText.setText(String.format("订单号：%s", order.orderID));
        buyerName.setText(order.consignee.consigneeName);
        buyerPhone.setText(order.consignee.phoneNum);
        buyerAddress.setText(order.consignee.address);

        ImageLoader.loadImage(this, productImage, obdItem.photo);
        productName.setText(obdItem.name);
        productPrice.setText(PriceFormatter.formatPrice(obdItem.price, true));
        productNumber.setText(String.format("x%s", obdItem.count));
        orderNumber.setText(obdItem.count);
        // The total and the actual amount both show orderAmount, formatted the same way as the
        // item price.
        orderTotalMoney.setText(PriceFormatter.formatPrice(order.orderAmount, true));
        orderActualMoney.setText(PriceFormatter.formatPrice(order.orderAmount, true));
        orderStatus.setText(order.orderStatus);
        orderCreatedTime.setText(order.orderCreateTime);
        // Server codes are offset from the step constants: for example, server "10" becomes
        // STEP_PAID (20) and "30" becomes STEP_COMPLETED (40). All three negative codes mean
        // canceled. Any other code skips updateStepView and leaves those sections as the layout
        // defines them.
        switch (order.orderStatusCode) {
            case "0":
                updateStepView(STEP_PENDING);
                break;
            case "10":
                updateStepView(STEP_PAID);
                break;
            case "20":
                updateStepView(STEP_SHIPPED);
                break;
            case "30":
                updateStepView(STEP_COMPLETED);
                break;
            case "-10":
            case "-20":
            case "-30":
                updateStepView(STEP_CANCELED);
                break;
            default:
                break;
        }

        // Hides a retry panel left over from an earlier failed load before the content becomes
        // visible.
        if (failView.getVisibility() == View.VISIBLE) {
            failView.setVisibility(View.GONE);
        }
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * 更新视图，根据不同的大阶段/步骤
     *
     * @param step 0-待支付，10-已取消，20-已支付，30-已发货，40-已完成
     */
    private void updateStepView(int step) {
        // For a pending order, the menu opens cancellation for orderId, and the bottom bar shows
        // the amount with a button that starts payment. No paid, shipped or receipt sections are
        // revealed.
        if (step == STEP_PENDING) {
            menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ObdActivityLauncher.toOrderCancel(mContext, orderId);
                }
            });
            menu.setVisibility(View.VISIBLE);
            orderPrice.setText(String.format("实付：%s", PriceFormatter.formatPrice(order.orderAmount, true)));
            orderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ObdActivityLauncher.toMaintenanceQueryPayActivity(order.orderAmount, order.orderID, mContext);
                }
            });
            orderPayView.setVisibility(View.VISIBLE);
            //待支付不显示其它信息视图
        } else if (step == STEP_CANCELED) {
            // A canceled order shows only its cancel time, and the pay bar and menu are hidden.
            cancelTime.setText(order.cancelTime);
            cancelTimeParent.setVisibility(View.VISIBLE);
            orderPayView.setVisibility(View.GONE);
            menu.setVisibility(View.GONE);
        } else if (step >= STEP_PAID) {
            orderPaidTime.setText(order.paidTime);
            orderPaidType.setText(order.paymentIDText);
            orderPayId.setText(order.prepayID);
            notCancelView.setVisibility(View.VISIBLE);
            orderPayView.setVisibility(View.GONE);
            menu.setVisibility(View.GONE);
            if (step >= STEP_SHIPPED) {
                deliveryTime.setText(order.sendTime);
                deliveryTimeParent.setVisibility(View.VISIBLE);
                // With no courier title, a placeholder text replaces it and the time row is
                // hidden, although the time text is still set below.
                if (TextUtils.isEmpty(order.expressInfo.title)) {
                    receiveArea.setText("暂未查询到物流信息，请稍后查看");
                    receiveTime.setVisibility(View.GONE);
                } else {
                    receiveArea.setText(order.expressInfo.title);
                    receiveTime.setVisibility(View.VISIBLE);
                }
                receiveTime.setText(order.expressInfo.time);
                receiveAreaParent.setVisibility(View.VISIBLE);
                // Tapping the logistics row opens the tracking screen with the order's express id
                // and tracking number.
                receiveAreaParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ObdActivityLauncher.toExpressDetail(mContext, order.expressID, order.trackingNumber);
                    }
                });
                shopListParent.setVisibility(View.VISIBLE);
            }

            if (step >= STEP_COMPLETED) {
                //未取消
                parcelReceiptTime.setText(order.finishTime);
                parcelReceiptTimeParent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 跳转到店铺列表
     */
    public void toShopList(View view) {
        // The public (View) signature fits an android:onClick handler declared in a layout. The
        // view argument is ignored.
        ObdActivityLauncher.toServiceShop(this);
    }
}
