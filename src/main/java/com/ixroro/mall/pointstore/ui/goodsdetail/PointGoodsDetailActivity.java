/*
 * Shows the detail page of a points goods item and lets a user start its exchange. initData reads
 * the goods id, shop id and optional car id from the bundle. loadData then fetches the car, when
 * an id was given, alongside the goods detail, and the goods reply fills the page through
 * showGoodsDetail. The confirm button checks the car's points against the goods' score before
 * opening the confirmation step with the loaded goods and shop. The toolbar fades in as the page
 * scrolls, and images open in a photo viewer at the tapped index.
 */
package com.ixroro.mall.pointstore.ui.goodsdetail;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.auto.callback.Callbacks.ResultCallback;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.base.mvp.BaseMvpActivity;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.toast.ToastHelper;
import com.ixroro.mall.core.views.MonitorScrollView;
import com.ixroro.mall.core.views.customtoolbar.CustomToolBar;
import com.ixroro.mall.core.views.dialog.LoadingDialog2;
import com.ixroro.mall.pointstore.R;
import com.ixroro.mall.pointstore.api.PointStoreApi;
import com.ixroro.mall.pointstore.helper.PointNavigator;
import com.ixroro.mall.pointstore.model.GoodDetail.GoodsDetail;
import com.ixroro.mall.pointstore.model.ShopInfo;
import com.ixroro.mall.pointstore.util.AutoEventHelper;
import com.ixroro.mall.pointstore.util.EmptyViews;
import com.ixroro.mall.pointstore.view.IntroduceWebView;
import com.ixroro.mall.pointstore.view.banner.BannerHolderCreator;
import com.ixroro.mall.pointstore.view.banner.BannerItemHolder;
import com.ixroro.mall.pointstore.view.banner.ConvenientBanner;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.ScreenUtils;

import cz.msebera.android.httpclient.Header;

import java.util.List;

@Route(path = "/PointStore/PointGoodsDetailActivity")
public class PointGoodsDetailActivity extends BaseMvpActivity implements View.OnClickListener {
    private CustomToolBar toolBar;
    private MonitorScrollView scrollView;
    private ImageView coverImg;
    private ImageView backIcon;
    private TextView titleText;
    private TextView pointText;
    private TextView payPriceText;
    private TextView describeText;
    private IntroduceWebView introduceWebView;
    private TextView oldPriceText;
    private TextView shopNameText;
    private ImageView shopImg;
    private TextView shopAddressText;

    private LoadingDialog2 loadingDialog;
    private PointStoreApi orderApi;
    private ConvenientBanner<String> banner;
    /**
     * Shared by the banner, the single cover image and the photo viewer, so all of them index into
     * the same list.
     */
    private List<String> imageUrls;
    private TextView confirmButton;

    private String goodsId;
    private GoodsDetail goodsDetail;
    private String shopId;
    /**
     * Once showGoodsDetail has run, this is never null, since an empty ShopInfo is assigned when
     * the reply has no shop.
     */
    private ShopInfo shopInfo;
    private MyAuto myAuto;
    private String myAutoId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_integraldetail;
    }

    @Override
    public void initViews() {
        toolBar = (CustomToolBar) getView(R.id.toolbar);
        scrollView = (MonitorScrollView) getView(R.id.scrollview);
        coverImg = (ImageView) getView(R.id.img);
        backIcon = (ImageView) getView(R.id.ic_back2);
        titleText = (TextView) getView(R.id.title_text_name);
        pointText = (TextView) getView(R.id.point_text);
        describeText = (TextView) getView(R.id.describe_tv);
        payPriceText = (TextView) getView(R.id.pay_price);
        shopNameText = (TextView) getView(R.id.shop_name);
        shopImg = (ImageView) getView(R.id.shop_img);
        oldPriceText = (TextView) getView(R.id.price_old_text);
        shopAddressText = (TextView) getView(R.id.shop_address);
        introduceWebView = (IntroduceWebView) getView(R.id.introduce);
        banner = (ConvenientBanner) getView(R.id.convenientBanner);
        confirmButton = (TextView) getView(R.id.confirm);

        confirmButton.setOnClickListener(this);
        getView(R.id.shop_info).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The scroll listener uses toolBar and backIcon, so initViews must already have bound
        // them.
        setupScrollListener();
        loadingDialog = LoadingDialog2.create();
        orderApi = new PointStoreApi();
        goodsId = BaseNavigator.getBundleExtra(mContext).getString("point_goodsID_intent_key");
        shopId = BaseNavigator.getBundleExtra(mContext).getString("ShopID_key");
        // Without a car id no car is fetched, myAuto stays null, and the confirm button sends the
        // user to the car center instead.
        if (BaseNavigator.getBundleExtra(mContext).containsKey("myAutoID_Intent_KEY")) {
            myAutoId = BaseNavigator.getBundleExtra(mContext).getString("myAutoID_Intent_KEY");
        }
        loadData();
    }

    /**
     * Fills the page from one goods detail reply. The effective flag "1" enables the button with
     * the text "exchange now"; any other value disables it and labels it "off the shelf". The same
     * price text feeds both the point line and the pay price line.
     */
    private void showGoodsDetail(GoodsDetail goodsDetail) {
        toolBar.setTitle(goodsDetail.getName());
        imageUrls = goodsDetail.getGoodsPic();
        if (imageUrls != null)
            showBanner(imageUrls);
        boolean buyAble = "1".equals(goodsDetail.effective);
        confirmButton.setEnabled(buyAble);
        confirmButton.setText(buyAble?"立即兑换":"已下架");
        titleText.setText(goodsDetail.getName());
        pointText.setText(goodsDetail.getPriceText());
        payPriceText.setText(goodsDetail.getPriceText());
        describeText.setText(goodsDetail.getDescription());
        shopInfo = goodsDetail.getShopInfo();
        // With an empty ShopInfo in place of a missing shop, the name, logo and later shop clicks
        // can read it without a null check; its fields keep their defaults.
        if (shopInfo == null) {
            shopInfo = new ShopInfo();
        }
        shopNameText.setText(shopInfo.shopName);
        if (shopInfo.getShopLocation() != null) {
            shopAddressText.setText(shopInfo.getShopLocation().address);
        }
        // Only supportShopType "20" shows the shop block; any other value shows tvAll.
        if ("20".equals(goodsDetail.supportShopType)) {
            findViewById(R.id.layout_shop).setVisibility(View.VISIBLE);
            findViewById(R.id.tvAll).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_shop).setVisibility(View.GONE);
            findViewById(R.id.tvAll).setVisibility(View.VISIBLE);
        }
        ImageLoader.loadImage(mContext, shopImg, shopInfo.shopLogoThumb);
        introduceWebView.setIntroduce(goodsDetail.getIntroduce());
        getView(R.id.shop_info).setVisibility(View.VISIBLE);
        getView(R.id.devide3).setVisibility(View.VISIBLE);
    }


    /**
     * Shows the loading dialog and starts both requests; only the goods request dismisses it. A
     * failed car fetch is ignored, leaving myAuto null. A retry from the empty view calls this
     * method again, so the car is fetched again as well.
     */
    private void loadData() {
        loadingDialog.show(mContext);
        if(!TextUtils.isEmpty(myAutoId)) {
            AutoManager.getInstance().getAutoDetail(this, myAutoId, new ResultCallback<MyAuto>() {
                @Override
                public void onSuccess(MyAuto response) {
                    myAuto = response;
                    if(myAuto != null)
                        AutoEventHelper.postAutoEvent(PointGoodsDetailActivity.this.myAuto);
                }

                @Override
                public void onFailure(boolean isNetException) {

                }
            });
        }
        orderApi.getGoodsDetail(goodsId, shopId, new ApiResponseHandler(mContext, false) {
            @Override
            public void onSuccess(String content) {
                loadingDialog.dismiss();
                goodsDetail = JsonUtil.fromJson(content, GoodsDetail.class);
                if (goodsDetail != null) {
                    showGoodsDetail(goodsDetail);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                super.onFailure(statusCode, headers, content, error);
                loadingDialog.dismiss();
                // With no page loaded, the toolbar is set to full alpha (255) and the floating
                // back icon is hidden, matching the scrolled-down look.
                toolBar.setAlphaChanged(255);
                backIcon.setVisibility(View.GONE);
                // Status 0, reported when no HTTP response arrived, offers a retry through the
                // empty view. Any other status shows the no-data view with no retry.
                if (statusCode == 0) {
                    EmptyViews.setEmptyClickListener((Activity) mContext, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
                } else {
                    EmptyViews.showNoData((Activity) mContext);
                }
            }
        });
    }

    /**
     * Makes the banner as tall as the screen is wide, a square area, and pages it with
     * BannerImageHolder views. With exactly one image the banner is made INVISIBLE, which keeps
     * its space, and the cover image shows that image instead; tapping it opens the viewer at
     * index 0.
     */
    private void showBanner(List<String> imageUrls) {
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.height = ScreenUtils.getScreenWidth(this);
        banner.setLayoutParams(params);
        banner.setPages(new BannerHolderCreator() {
            @Override
            public Object createHolder() {
                return newHolder();
            }

            public BannerImageHolder newHolder() {
                return new BannerImageHolder();
            }
        }, imageUrls);
        if (imageUrls.size() == 1) {
            banner.setVisibility(View.INVISIBLE);
            coverImg.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mContext, coverImg, imageUrls.get(0));
            coverImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPhotoView(0);
                }
            });
        }
    }

    /**
     * An inner class, so each page can reach imageUrls and showPhotoView. createView builds a
     * FrameLayout around a center-cropped ImageView and keeps both in fields, which updateView
     * then fills, so each holder serves the one view it created.
     */
    public class BannerImageHolder implements BannerItemHolder.Holder<String> {
        private ImageView imageView;
        private FrameLayout container;

        @Override
        public View createView(Context context) {

            container = new FrameLayout(context);
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView);
            return container;
        }

        @Override
        public void updateView(Context context, final int position, String data) {
            ImageLoader.loadImage(context, imageView, data);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped page position is passed on as the index into imageUrls.
                    if (imageUrls != null) {
                        showPhotoView(position);
                    }
                }
            });
        }
    }

    private void showPhotoView(int id) {
        // Copies the url list to an array and opens the photo viewer at index id, which must lie
        // within the list.
        BaseNavigator.toPhotoView(this, imageUrls.toArray(new String[imageUrls.size()]), id);
    }

    /**
     * Starts the toolbar transparent and maps the scroll view's alpha onto it. onScroll scales
     * alpha by 255; for example, 0.5 gives (int) 127.5 = 127. The floating back icon shows only
     * while alpha is exactly 0, that is, while the toolbar is fully transparent.
     */
    private void setupScrollListener() {
        toolBar.setAlphaChanged(0);
        scrollView.setHeight(ScreenUtils.getScreenWidth(mContext) / 2);
        scrollView.setScrollViewListener(new MonitorScrollView.OnScrollListener() {
            @Override
            public void onScroll(float alpha) {
                toolBar.setAlphaChanged((int) (alpha * 255));
                backIcon.setVisibility(alpha == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrollEnd() {

            }

            @Override
            public void onScrollStart() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.confirm) {
            // Exchanging requires a loaded car with an id; otherwise the user is sent to the car
            // center.
            if (myAuto != null && !TextUtils.isEmpty(myAuto.myAutoID)) {
                try {
                    // Both scores are parsed as integers. A car with 300 against a score of 500
                    // gets the not-enough-points toast, while 500 against 500 opens the
                    // confirmation step. An empty, null or non-numeric score throws
                    // NumberFormatException and shows the points-error toast.
                    if (Integer.valueOf(myAuto.effectiveScore) < Integer.valueOf(goodsDetail.getScore())) {
                        ToastHelper.show("该车辆积分不够无法兑换商品");
                    } else {
                        PointNavigator.toConfirmExchange(PointGoodsDetailActivity.this, goodsDetail, shopInfo);
                    }
                } catch (NumberFormatException e) {
                    ToastHelper.show("积分异常");
                }
            } else {
                BaseNavigator.pointToCenterAutoInfo(this);
            }
        } else if (id == R.id.shop_info) {
            // shopInfo is null only before the goods detail has loaded.
            if (shopInfo != null)
                AutoNavigator.toShopDetail(shopInfo.shopID,mContext);
        }
    }
}
