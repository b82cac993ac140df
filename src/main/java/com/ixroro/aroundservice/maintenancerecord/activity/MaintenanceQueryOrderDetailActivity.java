/*
 * Shows one maintenance-query order. onCreate reads the order id from the launching intent, binds
 * the views, then requests the order detail. The success callback parses the JSON body into a
 * MaintenanceQueryOrderBean and reveals detail rows and buttons according to the order status
 * string. A body that parses to null brings up the failure view, whose retry button calls
 * loadOrderDetail again with the same id. The pay and report buttons hand off to
 * MaintenanceRouter.
 */
package com.ixroro.aroundservice.maintenancerecord.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.aroundservice.maintenance.MaintenanceApi;
import com.ixroro.aroundservice.maintenancerecord.model.MaintenanceQueryOrderBean;
import com.ixroro.aroundservice.maintenancerecord.navigation.MaintenanceRouter;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.account.ChatWebLauncher;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.util.JsonUtil;

@Route(path = "/MaintenanceQuery/OrderDetailActivity")
public class MaintenanceQueryOrderDetailActivity extends BaseActivity2 {

    /**
     * Intent extra key for the order id. MaintenanceRouter.openOrderDetail writes it and onCreate
     * reads it, so both sides share this one constant.
     */
    public static final String EXTRA_ORDER_ID = "order_id";

    LinearLayout rootView;
    TextView orderIdText;
    TextView carVinText;
    Button lookReportButton;

    LinearLayout carSeriesView;
    TextView carSeriesNameText;

    FrameLayout orderCreateTimeView;
    TextView orderCreateTimeText;

    FrameLayout paymentTypeView;
    TextView paymentTypeText;

    FrameLayout orderPayTimeView;
    TextView orderPayTimeText;

    FrameLayout reportTimeView;
    TextView reportTimeText;

    FrameLayout prepayIdParentView;
    TextView prepayIdText;

    FrameLayout refundView;
    TextView refundStatusText;

    TextView orderPriceText;
    RequestFailView requestFailView;

    Button orderButton;

    TextView orderStatusText;


    /**
     * Read once in onCreate and reused unchanged by every load and by each retry from the failure
     * view; getStringExtra gives null when the extra is absent.
     */
    String orderId;

    MaintenanceApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);

        setContentView(hxqc.mall.R.layout.activity_maintenance_query_order_detail);
        api = new MaintenanceApi();

        // Must run before loadOrderDetail, because the response callback writes straight into
        // these view fields.
        bindViews();

        loadOrderDetail();
    }

    private void bindViews() {
        rootView = (LinearLayout) findViewById(hxqc.mall.R.id.root_view);
        orderIdText = (TextView) findViewById(hxqc.mall.R.id.order_id);
        carVinText = (TextView) findViewById(hxqc.mall.R.id.car_vin);
        lookReportButton = (Button) findViewById(hxqc.mall.R.id.look_report);

        carSeriesView = (LinearLayout) findViewById(hxqc.mall.R.id.car_series_view);
        carSeriesNameText = (TextView) findViewById(hxqc.mall.R.id.car_series_name);

        orderStatusText = (TextView) findViewById(hxqc.mall.R.id.order_status);

        orderCreateTimeView = (FrameLayout) findViewById(hxqc.mall.R.id.order_create_time_view);
        orderCreateTimeText = (TextView) findViewById(hxqc.mall.R.id.order_create_time);

        paymentTypeView = (FrameLayout) findViewById(hxqc.mall.R.id.payment_type_view);
        paymentTypeText = (TextView) findViewById(hxqc.mall.R.id.payment_type);

        orderPayTimeView = (FrameLayout) findViewById(hxqc.mall.R.id.order_pay_time_view);
        orderPayTimeText = (TextView) findViewById(hxqc.mall.R.id.order_pay_time);

        reportTimeView = (FrameLayout) findViewById(hxqc.mall.R.id.report_time_view);
        reportTimeText = (TextView) findViewById(hxqc.mall.R.id.report_time);

        prepayIdParentView = (FrameLayout) findViewById(hxqc.mall.R.id.prepay_id_parent_view);
        prepayIdText = (TextView) findViewById(hxqc.mall.R.id.prepay_id);

        refundView = (FrameLayout) findViewById(hxqc.mall.R.id.refund_view);
        refundStatusText = (TextView) findViewById(hxqc.mall.R.id.refund_status);

        orderPriceText = (TextView) findViewById(hxqc.mall.R.id.order_price);
        requestFailView = (RequestFailView) findViewById(hxqc.mall.R.id.request_fail_view);

        orderButton = (Button) findViewById(hxqc.mall.R.id.order_button);
    }

    private void loadOrderDetail() {
        // Only onSuccess is overridden, so the failure view appears here only when the body parses
        // to null; every other outcome follows ApiResponseHandler's own behaviour.
        api.getOrderDetail(orderId, new ApiResponseHandler(this, true) {

            @Override
            public void onSuccess(String responseBody) {
                // Declared final so the click listeners created below can capture it and use this
                // response's id, amount and report data.
                final MaintenanceQueryOrderBean order = JsonUtil.fromJson(responseBody, MaintenanceQueryOrderBean.class);
                if (order == null) {
                    // Returning here leaves rootView hidden on a first load, so only the failure
                    // view is on screen.
                    showLoadFailed();
                    return;
                } else {
                    orderIdText.setText("订单号： " + order.orderID);
                    carVinText.setText("VIN： " + order.VIN);

                    // Which detail rows are shown depends on the order status
                    if ("-10".equals(order.orderStatus)) {
                        // Status "-10" shows only the car series and the creation time; for
                        // example brand "A" and model "B" display as "A/B".
                        carSeriesNameText.setText(order.brand + "/" + order.model);
                        carSeriesView.setVisibility(View.VISIBLE);
                        orderCreateTimeText.setText(order.orderCreateTime);
                        orderCreateTimeView.setVisibility(View.VISIBLE);
                    } else if ("0".equals(order.orderStatus)) {
                        carSeriesNameText.setText(order.brand + "/" + order.model);
                        carSeriesView.setVisibility(View.VISIBLE);
                        orderCreateTimeText.setText(order.orderCreateTime);
                        orderCreateTimeView.setVisibility(View.VISIBLE);
                        // Status "0" adds the scheduled report time and the pay button. The
                        // listener passes orderAmound first and orderID second, matching
                        // openPayPage's parameter order of amount, then shop order id.
                        reportTimeText.setText(order.scheduledTime);
                        reportTimeView.setVisibility(View.VISIBLE);
                        orderButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MaintenanceRouter.openPayPage(order.orderAmound, order.orderID, mContext);

                            }
                        });
                        if ("0".equals(order.orderStatus)) {
                            orderButton.setVisibility(View.VISIBLE);
                        }

                    } else if ("10".equals(order.orderStatus) || "20".equals(order.orderStatus)) {
                        // Statuses "10" and "20" share one layout: payment type, paid time,
                        // scheduled report time and prepay id, with no car series or creation
                        // time.
                        paymentTypeText.setText(order.paymentIDText);
                        paymentTypeView.setVisibility(View.VISIBLE);
                        orderPayTimeText.setText(order.paidTime);
                        orderPayTimeView.setVisibility(View.VISIBLE);
                        reportTimeText.setText(order.scheduledTime);
                        reportTimeView.setVisibility(View.VISIBLE);
                        prepayIdText.setText(order.prepayID);
                        prepayIdParentView.setVisibility(View.VISIBLE);
                    } else if ("40".equals(order.orderStatus)) {
                        // Status "40" shows the payment rows and the refund status instead of the
                        // report time.
                        paymentTypeText.setText(order.paymentIDText);
                        paymentTypeView.setVisibility(View.VISIBLE);
                        orderPayTimeText.setText(order.paidTime);
                        orderPayTimeView.setVisibility(View.VISIBLE);
                        prepayIdText.setText(order.prepayID);
                        prepayIdParentView.setVisibility(View.VISIBLE);
                        refundStatusText.setText(order.refundStatusText);
                        refundView.setVisibility(View.VISIBLE);
                    } else if ("30".equals(order.orderStatus) && "10".equals(order.refundStatus)) {
                        lookReportButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The whole bean is passed because openReportDetail reads both its
                                // reportPath and its share content.
                                MaintenanceRouter.openReportDetail(MaintenanceQueryOrderDetailActivity.this, order);
                            }
                        });
                        lookReportButton.setVisibility(View.VISIBLE);
                        paymentTypeText.setText(order.paymentIDText);
                        paymentTypeView.setVisibility(View.VISIBLE);
                        orderPayTimeText.setText(order.paidTime);
                        orderPayTimeView.setVisibility(View.VISIBLE);
                        prepayIdText.setText(order.prepayID);
                        prepayIdParentView.setVisibility(View.VISIBLE);
                    }

                    // Runs for every parsed order, including statuses that matched no branch, so
                    // the status text and price are always filled in.
                    orderStatusText.setText(order.orderStatusText);
                    orderPriceText.setText("支付金额：" + PriceFormatter.formatPrice(order.orderAmound, true));

                    // Hides a failure view left over from an earlier failed attempt once a retry
                    // succeeds.
                    if (requestFailView.getVisibility() == View.VISIBLE) {
                        requestFailView.setVisibility(View.GONE);
                    }

                    // Rows above are only ever set VISIBLE and never hidden, so any row not named
                    // in the matching branch keeps the visibility it already had.
                    rootView.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * Configures the failure view each time it is shown. The retry listener calls loadOrderDetail
     * with the stored orderId, so retries go through the same success path.
     */
    private void showLoadFailed() {
        requestFailView.setEmptyDescription("获取订单数据失败");
        requestFailView.setActionButton("重新获取", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOrderDetail();
            }
        });
        requestFailView.setRequestViewType(RequestFailView.RequestViewType.empty);
        requestFailView.setVisibility(View.VISIBLE);
    }

    /**
     * The View parameter is unused; the public signature with a single View argument is the form
     * Android requires for a handler named in a layout's onClick attribute.
     */
    public void toCustomerService(View view) {
        ChatWebLauncher.openChatWeb(this);
    }
}
