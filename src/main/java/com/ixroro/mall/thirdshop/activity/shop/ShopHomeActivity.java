/*
 * Shop home screen that fills its header, call bar and promotion list from the shop held by the
 * shared controller. onCreate finds the views, marks the home tab and requests the shop. onSucceed
 * fills the views, swaps the failure view for the content and puts a promotion fragment for the
 * shop's ID into its container. onFailed hides the content and shows an empty state whose button
 * closes the screen.
 */
package com.ixroro.mall.thirdshop.activity.shop;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.control.ShopDetailsController;
import com.ixroro.mall.thirdshop.fragment.ShopPromotionFragment;
import com.ixroro.mall.thirdshop.model.ThirdPartShop;
import com.ixroro.mall.thirdshop.views.CallBar;
import com.ixroro.mall.thirdshop.views.ShopDetailsHeadView;

/**
 * 店铺首页: 店铺信息、店铺各页面标签、店铺活动与咨询电话
 */
@Route(path = "/4S/ShopHome")
public class ShopHomeActivity extends ShopBaseActivity implements ShopDetailsController.ThirdPartShopHandler {
    private RequestFailView failView;
    private CallBar callBar;
    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_home);
        failView = (RequestFailView) findViewById(R.id.shop_promotion_fail_view);
        callBar = (CallBar) findViewById(R.id.shop_promotion_call_bar);
        contentView = findViewById(R.id.root_layout);
        headView = (ShopDetailsHeadView) findViewById(R.id.shop_promotion_head_view);
        headView.setTabCheck(ShopDetailsHeadView.TabState.shopHomeTab());
        controller.requestThirdPartShop(this, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The home tab is marked again on each resume, so the header shows this page's tab
        // whenever the activity comes back to the foreground.
        headView.setTabCheck(ShopDetailsHeadView.TabState.shopHomeTab());
    }

    @Override
    public void onSucceed(ThirdPartShop thirdPartShop) {
        int from = controller.getFrom();
        callBar.setTitle("咨询电话");
        // Any from value other than 0 shows the rescue number, not just 1.
        callBar.setNumber(from == 0 ? thirdPartShop.getShopInfo().getShopTel() : thirdPartShop.getShopInfo().getRescueTel());//0:4S 1:救援
        callBar.setFrom(from);
        callBar.setmShopLocation(thirdPartShop.getShopInfo().getShopLocation());
        getSupportActionBar().setTitle(thirdPartShop.getShopInfo().getShopTitle());
        headView.setShopInfo(thirdPartShop.getShopInfo());
        failView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        // commitAllowingStateLoss lets the commit go through even if the network reply arrives
        // after the activity saved its state, where a plain commit would throw. Each success
        // replaces any earlier promotion fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.shop_promotion_fragment, ShopPromotionFragment.newInstance(thirdPartShop.getShopInfo().getShopID()))
                .commitAllowingStateLoss();
    }

    @Override
    public void onFailed(boolean result) {
        contentView.setVisibility(View.GONE);
        failView.setEmptyDescription("店铺不存在");
        failView.setActionButton("返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        failView.setRequestViewType(RequestFailView.RequestViewType.empty);
        failView.setVisibility(View.VISIBLE);
    }
}
