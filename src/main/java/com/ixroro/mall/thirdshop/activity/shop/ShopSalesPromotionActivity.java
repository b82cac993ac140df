/*
 * Sales-promotion tab of a shop. Unlike the promotion page, it fetches the shop itself: it asks
 * the shared controller for the third-party shop and receives the result through the
 * ThirdPartShopHandler callbacks. On success the call bar, title and header are filled from the
 * returned shop info and the fail view is hidden. On failure the fail view becomes an empty state
 * reading "shop does not exist", with a "back" button that finishes the activity. The header uses
 * the inherited headView field.
 */
package com.ixroro.mall.thirdshop.activity.shop;

import android.os.Bundle;
import android.view.View;

import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.control.ShopDetailsController;
import com.ixroro.mall.thirdshop.model.ThirdPartShop;
import com.ixroro.mall.thirdshop.views.CallBar;
import com.ixroro.mall.thirdshop.views.ShopDetailsHeadView;

public class ShopSalesPromotionActivity extends ShopBaseActivity implements ShopDetailsController.ThirdPartShopHandler {

    private RequestFailView failView;
    private CallBar callBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_sales_promotion);
        initViews();
    }



    void initViews() {
        failView = (RequestFailView) findViewById(R.id.shop_promotion_fail_view);
        callBar = (CallBar) findViewById(R.id.shop_promotion_call_bar);
        headView = (ShopDetailsHeadView) findViewById(R.id.shop_promotion_head_view);
        headView.setTabCheck(ShopDetailsHeadView.TabState.salesPromotionTab());
        // The request starts only after the views are looked up, because the callbacks write to
        // callBar, headView and failView. This activity serves as both context and handler.
        controller.requestThirdPartShop(this, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // headView is set in initViews; the check skips tab marking if that has not happened.
        if (headView!=null){
            headView.setTabCheck(ShopDetailsHeadView.TabState.salesPromotionTab());
        }
    }

    @Override
    public void onSucceed(ThirdPartShop thirdPartShop) {
        int from = controller.getFrom();
        // Same rule as the promotion page: a from value of 0 picks the shop phone, anything else
        // picks the rescue phone.
        callBar.setNumber(from == 0 ? thirdPartShop.getShopInfo().getShopTel() : thirdPartShop.getShopInfo().getRescueTel());//0:4S 1:救援
        callBar.setFrom(from);
        callBar.setmShopLocation(thirdPartShop.getShopInfo().getShopLocation());
        getSupportActionBar().setTitle(thirdPartShop.getShopInfo().getShopTitle());
        headView.setShopInfo(thirdPartShop.getShopInfo());
        failView.setVisibility(View.GONE);
    }

    @Override
    public void onFailed(boolean result) {
        showShopNotFound();
    }

    public void showShopNotFound() {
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
