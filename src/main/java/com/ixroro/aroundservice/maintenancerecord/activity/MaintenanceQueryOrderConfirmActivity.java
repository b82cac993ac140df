/*
 * Shows the vehicle found for a VIN and lets the user submit a paid query order for it. onCreate
 * reads the "isFromSecondCar" flag and the "VIN" extra, binds the views, then calls loadData.
 * loadData reads the parcelable "data" result. With no brand it shows only a VIN line; with a
 * brand it shows a car card and a clickable report-time tip, and in both cases it also shows the
 * price. The order button goes straight to createOrder for second-hand-car entry and through a
 * confirm dialog otherwise. createOrder opens the pay page with the stored price once an order ID
 * parses. If "data" is missing, a fail view offers a retry that runs loadData again.
 */
package com.ixroro.aroundservice.maintenancerecord.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.aroundservice.maintenance.MaintenanceApi;
import com.ixroro.aroundservice.maintenancerecord.navigation.MaintenanceRouter;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.model.MaintenanceQueryResult;
import com.ixroro.mall.order.model.OrderID;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import hxqc.mall.R;

/**
 * Opened through ARouter by this path string.
 */
@Route(path = "/MaintenanceQuery/OrderConfirmActivity")
public class MaintenanceQueryOrderConfirmActivity extends BaseActivity2 {

    private LinearLayout rootView;
    private TextView vinText;
    private LinearLayout resultView;
    private ImageView carImage;
    private TextView carNameText;
    private TextView carVinText;
    private TextView reportTimeText;
    private TextView reportTipText;
    private RelativeLayout payView;
    private TextView priceText;
    private Button orderButton;

    private RequestFailView requestFailView;
    private MaintenanceApi maintenanceApi;

    /**
     * Set by loadData and read later by createOrder when it opens the pay page; it stays null
     * until a result has loaded.
     */
    private String price;
    /**
     * VIN from the intent: it is shown in the no-brand case and in the confirm dialog, and it is
     * the value submitted with the order. The car card shows result.VIN instead.
     */
    private String vin;
    /**
     * Built on first use and reused on later clicks.
     */
    private AlertDialog confirmDialog;

    /**
     * 二手车详情页的 VIN 码查询，VIN 码后六位不显示
     */
    private boolean fromSecondCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        maintenanceApi = new MaintenanceApi();
        // Defaults to false when the extra is absent, which gives the full VIN display and the
        // confirm-dialog path.
        fromSecondCar = getIntent().getBooleanExtra("isFromSecondCar", false);
        vin = getIntent().getStringExtra("VIN");
        // The layout must be inflated before initViews, because findViewById looks up children of
        // this content view.
        setContentView(R.layout.activity_maintenance_query_order_confirm);

        // initViews must run first, since loadData writes into the fields it fills.
        initViews();
        loadData();
    }

    private void initViews() {
        rootView = (LinearLayout) findViewById(R.id.root_view);
        vinText = (TextView) findViewById(R.id.vin_text_view);
        resultView = (LinearLayout) findViewById(R.id.maintenance_query_result_view);
        carImage = (ImageView) findViewById(R.id.car_image);
        carNameText = (TextView) findViewById(R.id.car_name);
        carVinText = (TextView) findViewById(R.id.car_vin);
        reportTimeText = (TextView) findViewById(R.id.report_needed_time);
        reportTipText = (TextView) findViewById(R.id.report_tip);
        payView = (RelativeLayout) findViewById(R.id.order_pay_view);
        priceText = (TextView) findViewById(R.id.order_price);
        orderButton = (Button) findViewById(R.id.order_button);
        requestFailView = (RequestFailView) findViewById(R.id.request_fail_view);
    }

    private void loadData() {
        // The result comes only from the launching intent. The retry button re-reads this same
        // extra rather than fetching anything from the network.
        MaintenanceQueryResult result = getIntent().getParcelableExtra("data");

        if (result != null) {

            // For second-hand-car entry the last six characters are replaced by "******". Example:
            // a 17-character VIN keeps its first 11 characters followed by six asterisks.
            if (TextUtils.isEmpty(result.brand)) {
                vinText.setText(String.format("VIN码： %s", fromSecondCar ?
                        vin.substring(0, vin.length() - 6).concat("******") : vin));
                vinText.setVisibility(View.VISIBLE);
            } else {
                // In the branded case the name line is the brand and model strings joined with no
                // separator.
                ImageLoader.loadImage(mContext, carImage, result.brandThumb);
                carNameText.setText(result.brand + result.model);
                carVinText.setText(String.format("VIN码： %s", fromSecondCar ?
                        result.VIN.substring(0, result.VIN.length() - 6).concat("******") : result.VIN));
                resultView.setVisibility(View.VISIBLE);
                // The clickable report-time tip is only set up when a brand is present.
                setReportTip();
            }

            showScheduledTime(result);

            // Kept in a field so createOrder can pass the same unformatted price to the pay page.
            price = result.price;
            priceText.setText(String.format("实付金额: %s", PriceFormatter.formatPrice(price, true)));
            // Second-hand-car entry skips the confirm dialog and submits at once.
            orderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fromSecondCar)
                        createOrder();
                    else
                        showConfirmDialog();
                }
            });

            // Hides a fail view left from an earlier attempt, so a successful retry shows the
            // content instead.
            if (requestFailView.getVisibility() == View.VISIBLE)
                requestFailView.setVisibility(View.GONE);

            // The root view is shown only after every field above has been filled.
            rootView.setVisibility(View.VISIBLE);
        } else {
            showLoadError();
        }
    }

    private void showScheduledTime(MaintenanceQueryResult result) {
        reportTimeText.setText(result.scheduledTime);
    }

    private void showConfirmDialog() {
        if (confirmDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            // The dialog shows the unmasked VIN from the intent, which is the same value
            // createOrder submits.
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_vin, null);
            TextView vinCodeText = (TextView) dialogView.findViewById(R.id.vin_code);
            Button cancelButton = (Button) dialogView.findViewById(R.id.dialog_cancel);
            Button confirmButton = (Button) dialogView.findViewById(R.id.dialog_confirm);

            vinCodeText.setText(vin);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the request starts, so it is already gone
                    // while the order is submitted.
                    confirmDialog.dismiss();
                    createOrder();
                }
            });

            // Not cancelable: the back key and outside touches don't close it, so only the cancel
            // or confirm button does.
            builder.setCancelable(false);
            builder.setView(dialogView);
            confirmDialog = builder.create();
        }

        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    /**
     * 提交订单
     * 20 表示 VIN 码来自二手车页面
     */
    private void createOrder() {
        // Source code sent with the order: "20" for second-hand-car entry, "10" otherwise.
        maintenanceApi.submitOrder(vin, fromSecondCar ? "20" : "10",
                new ApiResponseHandler(mContext, true) {
                    @Override
                    public void onSuccess(String content) {
                        OrderID orderID = JsonUtil.fromJson(content, OrderID.class);
                        // If the order ID does not parse, nothing happens: no navigation and no
                        // message.
                        if (orderID != null) {
                            MaintenanceRouter.openPayPage(price, orderID.orderID, mContext);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String content, Throwable error) {
                        // The base handler runs first, then a create-order failure toast is added.
                        super.onFailure(statusCode, headers, content, error);
                        ToastUtil.showToast(mContext, "创建订单失败");
                    }
                });
    }

    private void showLoadError() {
        requestFailView.setEmptyDescription("获取VIN车辆数据失败");
        // Retry simply reruns loadData against the same intent.
        requestFailView.setActionButton("重新获取", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        requestFailView.setRequestViewType(RequestFailView.RequestViewType.empty);
        requestFailView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the tip in three pieces: the plain sentence, a clickable link phrase, and a closing
     * parenthesis. The link opens the query-time page through the router.
     */
    private void setReportTip() {

        String normalViewPoint = "VIN码查询时间表";
        // The whole phrase is the link: the span runs from 0 to its full length.
        String highlightReport = normalViewPoint;

        SpannableString spannableString = new SpannableString(highlightReport);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Link text is drawn in blue with no underline.
                ds.setColor(Color.parseColor("#2196f3"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                MaintenanceRouter.clickToKnowQueryTime(MaintenanceQueryOrderConfirmActivity.this);
            }
        };
        spannableString.setSpan(clickableSpan, 0, highlightReport.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        reportTipText.setText("(出报告时间以支付成功后为准，超时则该报告付费退还，该品牌车VIN码查询需在工作时间内出报告，详细请看");
        // A transparent highlight keeps a colored box from appearing over the link when it is
        // pressed.
        reportTipText.setHighlightColor(Color.TRANSPARENT);
        reportTipText.append(spannableString);
        reportTipText.append(")");
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan, and
        // the link would not respond.
        reportTipText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
