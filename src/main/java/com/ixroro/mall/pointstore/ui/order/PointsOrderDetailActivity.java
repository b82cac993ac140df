/*
 * Shows one points-store order. It reads the order ID from the launching intent, fetches the
 * detail through PointStoreApi, parses the JSON into ScoreOrderDetailBean and binds it to the
 * views. String status codes decide which sections appear: the coupon block, the refund row, the
 * payment rows and the pay button. The parsed bean lives in orderDetail, and the click listeners
 * attached during binding read that field only when tapped. A missing ID shows an empty state
 * without any request. A parse or network failure shows a fail view whose retry button calls
 * loadOrderDetail again.
 */
package com.ixroro.mall.pointstore.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.conf.router.Router;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.amap.utils.AMapSwitchUtils;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.account.ChatWebLauncher;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.pointstore.R;
import com.ixroro.mall.pointstore.api.PointStoreApi;
import com.ixroro.mall.pointstore.helper.PointNavigator;
import com.ixroro.mall.pointstore.model.ScoreOrderDetailBean;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

@Route(path = "/PointStore/OrderDetail")
public class PointsOrderDetailActivity extends BaseActivity2 {
    /**
     * Intent extra key read in onCreate; an absent or empty value stops loading.
     */
    public static final String EXTRA_ORDER_ID = "orderID";
    /**
     * The status and type codes are compared as strings with equals. Several constants share a
     * value, so "20" serves as both the completed check for the coupon block and the success check
     * for the payment rows.
     */
    public static final String STATUS_WAIT_PAY = "10";
    public static final String STATUS_PAID = "20";
    public static final String GOODS_TYPE_COUPON = "10";
    public static final String GOODS_TYPE_GOODS = "20";
    public static final String STATUS_COMPLETED = "20";
    public static final String REFUND_NONE = "10";
    public static final String REFUND_DONE = "30";
    public static final String STATUS_SUCCESS = "20";
    public static final String STATUS_UNPAID = "10";
    private TextView pointsPayView;
    private TextView toPayButton;
    private TextView orderStatusLabel;

    private TextView refundStatusView;
    private TextView pointView;
    private TextView cashView;
    private TextView payTypeView;
    private TextView payDateView;
    private LinearLayout payTypeLayout;
    private LinearLayout payTimeLayout;
    private LinearLayout refundStatusLayout;

    private RequestFailView requestFailView;
    /**
     * Stays null until a response parses. It is reassigned on every load, so listeners attached
     * earlier see the latest result when tapped.
     */
    private ScoreOrderDetailBean orderDetail;
    private String orderId;
    /**
     * Created only when orderId is present, which is the only case in which loadOrderDetail runs.
     */
    private PointStoreApi orderApi;
    private TextView orderIdView;
    private TextView callServiceView;
    // 经销商名称
    private TextView shopNameView;
    private RelativeLayout orderContentLayout;
    private ImageView shopImageView;
    private TextView pointsNameView;
    private TextView couponPointsView;
    private LinearLayout couponContentLayout;
    private TextView couponNoView;
    private TextView couponTimeView;
    private Button couponButton;
    private TextView orderStatusView;
    private TextView payTimeView;
    private TextView couponCarNoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra yields null when the extra is absent, and the TextUtils.isEmpty check
        // below treats null and "" alike.
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);

        // The layout must be inflated before initViews, because every findViewById there would
        // otherwise return null.
        setContentView(R.layout.activity_points_order_detail);
        initViews();
        // Without an ID, the empty-state view is shown and onCreate returns before orderApi is
        // created or any request is sent.
        if (TextUtils.isEmpty(orderId)) {
            requestFailView.setEmptyDescription("请求参数异常");
            requestFailView.setRequestViewType(RequestFailView.RequestViewType.empty);
            requestFailView.setVisibility(View.VISIBLE);
            return;
        }
        orderApi = new PointStoreApi();
        loadOrderDetail();
    }


    /**
     * Binds every view field once. Only the pay button gets its listener here, because its data is
     * read at tap time; the other listeners wait until a response arrives.
     */
    private void initViews() {
        toPayButton = (TextView) findViewById(R.id.to_pay);
        orderIdView = (TextView) findViewById(R.id.order_id);
        callServiceView = (TextView) findViewById(R.id.call_service);
        shopNameView = (TextView) findViewById(R.id.shop_name);
        orderContentLayout = (RelativeLayout) findViewById(R.id.order_content);
        shopImageView = (ImageView) findViewById(R.id.shop_image);
        pointsNameView = (TextView) findViewById(R.id.points_name);
        couponPointsView = (TextView) findViewById(R.id.coupon_points);
        couponContentLayout = (LinearLayout) findViewById(R.id.coupon_content);
        couponNoView = (TextView) findViewById(R.id.coupon_no);
        couponTimeView = (TextView) findViewById(R.id.coupon_time);
        couponButton = (Button) findViewById(R.id.coupon_btn);
        orderStatusView = (TextView) findViewById(R.id.order_status);
        payTimeView = (TextView) findViewById(R.id.order_pay_time);
        couponCarNoView = (TextView) findViewById(R.id.coupon_car_no);
        pointsPayView = (TextView) findViewById(R.id.points_pay);
        orderStatusLabel = (TextView) findViewById(R.id.order_status_text);

        refundStatusView = (TextView) findViewById(R.id.order_refund_status);
        pointView = (TextView) findViewById(R.id.order_point);
        cashView = (TextView) findViewById(R.id.order_cash);
        payTypeView = (TextView) findViewById(R.id.order_pay_type);

        payTypeLayout = (LinearLayout) findViewById(R.id.pay_type_layout);
        payTimeLayout = (LinearLayout) findViewById(R.id.pay_time_layout);
        payDateView = (TextView) findViewById(R.id.order_pay_date);

        refundStatusLayout = (LinearLayout) findViewById(R.id.refund_status_layout);

        requestFailView = (RequestFailView) findViewById(R.id.request_fail_view);
        toPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button may be tapped before any load succeeds, so nothing opens while
                // orderDetail is null.
                if (orderDetail != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_data_order_id", orderDetail.orderID);
                    // Without goodsInfo, the bundle carries no "key_data_money" entry at all
                    // rather than a null value.
                    if (orderDetail.goodsInfo != null) {
                        bundle.putString("key_data_money", orderDetail.goodsInfo.cash);
                    }
                    bundle.putString("point_goods_intent_key", orderDetail.goodsType);
                    Router.open(mContext, bundle, "/PointStore/PointPayActivity");
                }
            }
        });
    }


    private void loadOrderDetail() {
        // Each call sends a fresh request for the same orderId; onSuccess and onFailure run
        // through the handler subclass below.
        orderApi.getOrderDetail(orderId, new ApiResponseHandler(this, true) {
            @Override
            public void onSuccess(String response) {
                // A null parse result is treated like a network failure. Because the field is
                // overwritten first, a failed reload also clears the earlier order and disables
                // the pay button.
                orderDetail = JsonUtil.fromJson(response, ScoreOrderDetailBean.class);
                if (orderDetail == null) {

                    showLoadFailed();
                } else {
                    orderIdView.setText(orderDetail.orderID);

                    callServiceView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChatWebLauncher.openChatWeb(PointsOrderDetailActivity.this);
                        }
                    });

                    if (orderDetail.goodsInfo != null) {
                        shopNameView.setText(orderDetail.goodsInfo.shopName);
                        shopNameView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // shopID only gates the tap; the coordinates passed on come from
                                // orderDetail.shopPoint, not from goodsInfo.
                                if (!TextUtils.isEmpty(orderDetail.goodsInfo.shopID)) {
                                    AMapSwitchUtils.toOperateAMap(PointsOrderDetailActivity.this, orderDetail.shopPoint, 0);
                                }
                            }
                        });

                        ImageLoader.loadImage(PointsOrderDetailActivity.this, shopImageView, orderDetail.goodsInfo.thumbnails);
                        pointsNameView.setText(orderDetail.goodsInfo.getName());

                        // The same priceText may later also fill pointsPayView, in the total block
                        // below.
                        couponPointsView.setText(orderDetail.goodsInfo.priceText);

                        orderContentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PointNavigator.toPointGoodsDetail(PointsOrderDetailActivity.this, orderDetail.goodsInfo, orderDetail.myAuto);
                            }
                        });
                    }

                    // 已完成且未全部退款的订单，按商品类型显示卡券信息
                    if (STATUS_COMPLETED.equals(orderDetail.orderStatus) && !REFUND_DONE.equals(orderDetail.refundStatus)) {
                        // Both known goods types show the block, while any other type hides it.
                        // For example, orderStatus "20", refundStatus "10" and goodsType "20" make
                        // it visible, and refundStatus "30" hides it regardless of type.
                        if (GOODS_TYPE_COUPON.equals(orderDetail.goodsType) || GOODS_TYPE_GOODS.equals(orderDetail.goodsType)) {
                            couponNoView.setText(orderDetail.couponID);
                            couponTimeView.setText(orderDetail.useDate);
                            couponButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AutoNavigator.toCouponDetail(PointsOrderDetailActivity.this, orderDetail.couponID);
                                }
                            });
                            couponContentLayout.setVisibility(View.VISIBLE);
                        } else {
                            couponContentLayout.setVisibility(View.GONE);
                        }
                    } else {
                        couponContentLayout.setVisibility(View.GONE);
                    }
                    // 未全部退款时显示退款状态，积分和金额前加 "- "
                    if (!REFUND_DONE.equals(orderDetail.refundStatus)) {
                        refundStatusLayout.setVisibility(View.VISIBLE);
                        // Example: a paidScore of 500 shows "- 500积分" here, or "500积分" once the
                        // refund is done.
                        pointView.setText("- " + orderDetail.paidScore + "积分");
                        cashView.setText("- " + PriceFormatter.formatPrice(orderDetail.paidCash));

                    } else {
                        refundStatusLayout.setVisibility(View.GONE);
                        pointView.setText(orderDetail.paidScore + "积分");
                        cashView.setText(PriceFormatter.formatPrice(orderDetail.paidCash));
                    }
                    // The refund text is set even when its row is hidden, so the row shows current
                    // data whenever it becomes visible.
                    refundStatusView.setText(orderDetail.refundStatusText);
                    if (STATUS_SUCCESS.equals(orderDetail.orderStatus)) {
                        // The type row depends on paymentIDText and the time row on paymentTime.
                        // Both rows appear only for status "20".
                        if (TextUtils.isEmpty(orderDetail.paymentIDText)) {
                            payTypeLayout.setVisibility(View.GONE);
                        } else {
                            payTypeLayout.setVisibility(View.VISIBLE);
                        }

                        if (TextUtils.isEmpty(orderDetail.paymentTime)) {
                            payTimeLayout.setVisibility(View.GONE);
                        } else {
                            payTimeLayout.setVisibility(View.VISIBLE);
                        }
                        // Both texts are set even when their rows are hidden by the empty checks
                        // above.
                        payTypeView.setText(orderDetail.paymentIDText);
                        payDateView.setText(orderDetail.paymentTime);
                    } else {
                        // Every status other than "20" hides both payment rows, whatever the
                        // payment fields hold.
                        payTypeLayout.setVisibility(View.GONE);
                        payTimeLayout.setVisibility(View.GONE);
                    }

                    orderStatusView.setText(orderDetail.orderStatusText);
                    payTimeView.setText(orderDetail.orderCreateTime);

                    // Without myAuto, the plate view keeps whatever text it already had.
                    if (orderDetail.myAuto != null) {
                        couponCarNoView.setText(orderDetail.myAuto.plateNumber);
                    }

                    // priceText wins when it is non-empty, otherwise the paid score is used. For
                    // example, an empty priceText with a paidScore of 300 shows "300积分".
                    if (orderDetail.goodsInfo != null && !TextUtils.isEmpty(orderDetail.goodsInfo.priceText)) {
                        pointsPayView.setText(orderDetail.goodsInfo.priceText);
                    } else
                        pointsPayView.setText(orderDetail.paidScore + "积分");

                    // This clears the fail view left by an earlier failed attempt once a retry
                    // succeeds.
                    if (requestFailView.getVisibility() == View.VISIBLE) {
                        requestFailView.setVisibility(View.GONE);
                    }


                    // For an unpaid order, the label shows the status text instead of "合计:". When
                    // goodsInfo exists, pointsPayView is set to priceText again without the
                    // emptiness check above, so the paidScore fallback does not apply here.
                    if (STATUS_WAIT_PAY.equals(orderDetail.orderStatus)) {//待支付
                        toPayButton.setVisibility(View.VISIBLE);
                        orderStatusLabel.setText(orderDetail.orderStatusText);
                        if (orderDetail.goodsInfo != null) {
                            pointsPayView.setText(orderDetail.goodsInfo.priceText);
                        }
                    } else {
                        orderStatusLabel.setText("合计:");
                        toPayButton.setVisibility(View.GONE);

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The superclass handling runs first; the fail view is then shown on top of it.
                super.onFailure(statusCode, headers, responseString, throwable);
                showLoadFailed();
            }
        });
    }


    /**
     * Shared by the network-failure path and the null-parse path. Each call attaches a new retry
     * listener that reuses the same orderId and orderApi.
     */
    private void showLoadFailed() {
        requestFailView.setActionButton("重新加载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOrderDetail();
            }
        });
        requestFailView.setRequestViewType(RequestFailView.RequestViewType.fail);
        requestFailView.setVisibility(View.VISIBLE);
    }
}
