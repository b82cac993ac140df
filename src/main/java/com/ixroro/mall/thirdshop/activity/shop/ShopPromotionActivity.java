/*
 * Promotion tab of a shop. The shop info arrives as a Parcelable under key_shop_info and fills the
 * action bar title, the header view and the call bar. Its shop ID creates the
 * ShopPromotionFragment placed in the page's fragment container. The mode stored by
 * ShopBaseActivity chooses whether the call bar shows the shop phone or the rescue phone. The
 * promotion tab is marked checked at setup and again on every resume.
 */
package com.ixroro.mall.thirdshop.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.fragment.ShopPromotionFragment;
import com.ixroro.mall.thirdshop.model.ShopInfo;
import com.ixroro.mall.thirdshop.views.CallBar;
import com.ixroro.mall.thirdshop.views.ShopDetailsHeadView;

/**
 * Registered with ARouter under this path so the page can be opened by route.
 */
@Route(path = "/4S/ShopPromotion")
public class ShopPromotionActivity extends ShopBaseActivity {

    private ShopDetailsHeadView promotionHeadView;
    private CallBar callBar;
    private RelativeLayout rootLayout;
    private RequestFailView failView;

    private ShopPromotionFragment fragment;
    /**
     * Filled from the intent in bindShopInfo; showPromotionFragment reads it afterwards.
     */
    private ShopInfo shopInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_promotion);
        initViews();
        // bindShopInfo sets shopInfo, which showPromotionFragment needs for the shop ID. initViews
        // has to come before both because they write to the views it looks up.
        bindShopInfo(); // 顺序不可调换
        showPromotionFragment();
        initEvents();
    }

    private void initEvents() {
    }

    private void initViews() {
        promotionHeadView = (ShopDetailsHeadView) findViewById(R.id.shop_promotion_head_view);
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        callBar = (CallBar) findViewById(R.id.shop_promotion_call_bar);
        failView = (RequestFailView) findViewById(R.id.shop_promotion_fail_view);

        promotionHeadView.setTabCheck(ShopDetailsHeadView.TabState.promotionTab());
    }


    private void bindShopInfo() {
        if (getIntent() != null) {
            // Expects extras holding a ShopInfo under key_shop_info; every later step reads
            // shopInfo.
            shopInfo = getIntent().getExtras().getParcelable("key_shop_info");
        }
        // The data comes with the intent, so there is no load to fail. The fail view is hidden and
        // the root layout is shown at the end.
        failView.setVisibility(View.GONE);
        getSupportActionBar().setTitle(shopInfo.getShopTitle());

        // 设置CallBar信息
        callBar.setTitle("咨询电话");
        int from = controller.getFrom();
        // A from value of 0 shows the shop phone; any other value, such as 1, shows the rescue
        // phone.
        callBar.setNumber(from == 0 ? shopInfo.getShopTel() : shopInfo.getRescueTel());//0:4S 1:救援
        callBar.setFrom(from);
        callBar.setmShopLocation(shopInfo.getShopLocation());
        promotionHeadView.setShopInfo(shopInfo);
        rootLayout.setVisibility(View.VISIBLE);
    }

    private void showPromotionFragment() {
        fragment = ShopPromotionFragment.newInstance(shopInfo.getShopID());
        // replace swaps out any fragment already in the container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.shop_promotion_fragment, fragment)
                .commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-marks the promotion tab each time the page comes back to the foreground.
        promotionHeadView.setTabCheck(ShopDetailsHeadView.TabState.promotionTab());
    }
}
