/*
 * Shows the confirmation step for exchanging a points goods item at a shop with a chosen car, then
 * submits the order. initData takes the shop and goods from the launching bundle and the car from
 * a sticky EventBus event, copies their ids into goodsId, shopId and myAutoId, fills the views and
 * asks the server for an order preview. The preview decides whether the confirm button is enabled.
 * Pressing confirm submits an order with the same three ids and routes either to the success
 * screen or to the payment screen. initData writes to the views, so initViews must have bound them
 * first.
 */
package com.ixroro.mall.pointstore.ui.confirmexchange;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.base.mvp.BaseMvpActivity;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.core.views.dialog.LoadingDialog2;
import com.ixroro.mall.pointstore.R;
import com.ixroro.mall.pointstore.api.PointStoreApi;
import com.ixroro.mall.pointstore.helper.PointNavigator;
import com.ixroro.mall.pointstore.helper.TextSpanUtil;
import com.ixroro.mall.pointstore.model.GoodDetail.GoodsDetail;
import com.ixroro.mall.pointstore.model.PrepareOrder;
import com.ixroro.mall.pointstore.model.ShopInfo;
import com.ixroro.mall.pointstore.model.SubmitIntegralOrder;
import com.ixroro.mall.pointstore.ui.goodsdetail.PointGoodsDetailActivity;
import com.ixroro.mall.pointstore.ui.paysuccess.PointPayActivity;
import com.ixroro.mall.pointstore.util.EmptyViews;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;


import org.greenrobot.eventbus.Subscribe;

@Route(path = "/PointStore/ConfirmActivity")
public class ConfirmActivity extends BaseMvpActivity implements View.OnClickListener {
    private GoodsDetail goods;
    private ShopInfo shop;
    private MyAuto myAuto;
    private TextView titleText;
    private ImageView goodsImg;
    private TextView shopNameText;
    private TextView shopAddressText;
    private ImageView shopImg;
    private TextView carNoText;
    private TextView carNo2Text;
    private TextView pointText;
    private ImageView carLogoImg;
    private TextView truePriceText;
    private PointStoreApi orderApi;
    private LoadingDialog2 loadingDialog;
    private PrepareOrder prepareOrder;
    private RelativeLayout bottomBar;
    private TextView confirmButton;
    /**
     * These ids stay null when the car, goods or shop is absent, and are passed unchanged to both
     * the preview and the submit requests.
     */
    private String myAutoId;
    private String goodsId;
    private String shopId;

    // The selected car arrives as a sticky event
    @Subscribe(sticky = true)
    public void getShopInfoIntent(Event event) {
        // Only events keyed for the selected car are taken; any other Event leaves the
        // subscription active.
        if (event.what.equals("myAuto_event_KEY")) {
            myAuto = (MyAuto) event.obj;
            // Unregistering after the first car keeps later car events from replacing the car
            // shown and sent with the order.
            Tool().eventBus.unregister(this);
        }
    }

    @Override
    public void initData() {
        // EventBus hands a pending sticky event to the subscriber during register, so myAuto is
        // filled here before the null check below reads it.
        Tool().eventBus.register(this);
        orderApi = new PointStoreApi();
        loadingDialog = LoadingDialog2.create(2);
        loadingDialog.setStyle(3);
        // Either parcel may be missing from the bundle; the matching block below is then skipped
        // and its id stays null.
        shop = BaseNavigator.getBundleExtra(this).getParcelable("shopinfo_Intent_KEY");
        goods = BaseNavigator.getBundleExtra(this).getParcelable("point_goods_intent_key");

        if (myAuto != null) {
            myAutoId = myAuto.myAutoID;
            carNoText.setText("车牌号：" + myAuto.plateNumber);
            carNo2Text.setText("车架号：" + TextSpanUtil.maskAccount(myAuto.VIN));
            // The frame number row is hidden whenever its masked value comes back empty, so no
            // bare label is shown.
            carNo2Text.setVisibility(TextUtils.isEmpty(TextSpanUtil.maskAccount(myAuto.VIN)) ? View.GONE : View.VISIBLE);
            ImageLoader.loadImage(mContext, carLogoImg, myAuto.brandThumb);
        } else {
            // Without a car, the car section and its text3 label are hidden and myAutoId stays
            // null in both requests.
            getView(R.id.text3).setVisibility(View.GONE);
            getView(R.id.auto_lay).setVisibility(View.GONE);
        }

        if (goods != null) {
            goodsId = goods.getsGoodsID();
            titleText.setText(goods.getName());
            truePriceText.setText(goods.getPriceText());
            ImageLoader.loadImage(mContext, goodsImg, goods.thumbnails);
        }

        if (shop != null) {
            shopId = shop.shopID;
            shopNameText.setText(shop.shopName);
            if (shop.getShopLocation() != null) {
                shopAddressText.setText(shop.getShopLocation().address);
            }
            ImageLoader.loadImage(mContext, shopImg, shop.shopLogoThumb);
        }

        // The preview is requested only after the three ids are set, because the request reads
        // them.
        requestPrepareOrder();
        getView(R.id.shop_info).setVisibility(View.VISIBLE);
        getView(R.id.devide3).setVisibility(View.VISIBLE);
        // Only supportShopType "20" shows the shop block; any other value, or missing goods, shows
        // tvAll instead.
        if (goods != null && "20".equals(goods.supportShopType)) {
            findViewById(R.id.layout_shop).setVisibility(View.VISIBLE);
            findViewById(R.id.tvAll).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_shop).setVisibility(View.GONE);
            findViewById(R.id.tvAll).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the order preview for the current ids and hands a parsed result to showPrepareOrder;
     * a reply that does not parse is ignored. On failure the base handler runs first, then the
     * empty view gets a click listener that repeats this request, so the user can retry as often
     * as needed.
     */
    private void requestPrepareOrder() {
        orderApi.prepareOrder(goodsId, shopId, myAutoId, new ApiResponseHandler(mContext) {
            @Override
            public void onSuccess(String content) {
                prepareOrder = JsonUtil.fromJson(content, PrepareOrder.class);
                if (prepareOrder != null)
                    showPrepareOrder(prepareOrder);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                super.onFailure(statusCode, headers, content, error);
                EmptyViews.setEmptyClickListener((Activity) mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestPrepareOrder();
                    }
                });
            }
        });
    }

    /**
     * Reveals the bottom bar and the usable point balance, then applies the server's buyAble flag:
     * "0" disables confirm and replaces the price line with the special conditions, "1" enables
     * confirm, and any other value leaves the button as it was.
     */
    private void showPrepareOrder(PrepareOrder prepareOrder) {
        bottomBar.setVisibility(View.VISIBLE);
        pointText.setText("可用积分：" + prepareOrder.effectiveScore);
        if ("0".equals(prepareOrder.getBuyAble())) {
            confirmButton.setEnabled(false);
            StringBuilder buffer = new StringBuilder();
            for (String cond : prepareOrder.getSpecialCondition()) {
                buffer.append(cond).append(",");
            }
            // Drops the trailing comma from the joined conditions. For example, ["A", "B"] builds
            // "A,B," and shows "A,B". With no conditions the length is 0, Math.max keeps the end
            // index at 0, and the text becomes empty.
            truePriceText.setText(buffer.substring(0, Math.max(0, buffer.length() - 1)));
            truePriceText.setTextSize(14);
        } else if ("1".equals(prepareOrder.getBuyAble())) {
            confirmButton.setEnabled(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_confirm;
    }

    @Override
    public void initViews() {
        titleText = (TextView) getView(R.id.title);
        goodsImg = (ImageView) getView(R.id.img);
        shopNameText = (TextView) getView(R.id.shop_name);
        shopImg = (ImageView) getView(R.id.shop_img);
        shopAddressText = (TextView) getView(R.id.shop_address);
        carNoText = (TextView) getView(R.id.car_no);
        carNo2Text = (TextView) getView(R.id.car_no2);
        carLogoImg = (ImageView) getView(R.id.car_logo_img);
        pointText = (TextView) getView(R.id.point);
        bottomBar = (RelativeLayout) getView(R.id.bottom_bar);
        confirmButton = (TextView) getView(R.id.confirm);
        truePriceText = (TextView) getView(R.id.true_price);

        getView(R.id.shop_info).setOnClickListener(this);
        getView(R.id.confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm) {
            submitOrder();
        } else if (v.getId() == R.id.shop_info) {
            // The shop detail page opens only when a shop parcel was supplied.
            if (shop != null)
                AutoNavigator.toShopDetail(shop.shopID, mContext);
        }
    }

    /**
     * Submits the order with the same ids as the preview while the loading dialog is shown; both
     * outcomes dismiss it.
     */
    private void submitOrder() {
        loadingDialog.show(mContext);
        orderApi.submitOrder(goodsId, shopId, myAutoId, new ApiResponseHandler(mContext, false) {
            @Override
            public void onSuccess(String content) {
                loadingDialog.dismiss();
                SubmitIntegralOrder SubmitOrder = JsonUtil.fromJson(content, SubmitIntegralOrder.class);
                // A reply that does not parse leaves the user on this screen with the dialog
                // already closed.
                if (SubmitOrder != null) {
                    // Payment status "10" skips the payment screen. Any other status opens
                    // PointPayActivity with the order id, the goods' cash amount, its goods type
                    // and the car. This branch reads goods, so it expects the goods parcel to have
                    // been present.
                    if ("10".equals(SubmitOrder.getPaymentStatus())) {
                        onOrderPaid(myAuto);
                    } else {
                        Intent intent = new Intent(mContext, PointPayActivity.class);
                        intent.putExtra("key_data_order_id", SubmitOrder.orderID);
                        intent.putExtra("key_data_money", goods.cash);
                        intent.putExtra("point_goods_intent_key", goods.goodsType);
                        intent.putExtra("myAuto_Intent_KEY", myAuto);
                        mContext.startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                super.onFailure(statusCode, headers, content, error);
                loadingDialog.dismiss();
            }
        }.setSingleClick(getView(R.id.confirm)));
    }

    /**
     * Closes this screen and the goods detail screen before opening the success page, so going
     * back from it returns to neither.
     */
    private void onOrderPaid(MyAuto myAuto) {
        finish();
        Tool().appManager.finishActivity(PointGoodsDetailActivity.class);
        PointNavigator.toPaySuccess(mContext, goods.goodsType);
    }
}
