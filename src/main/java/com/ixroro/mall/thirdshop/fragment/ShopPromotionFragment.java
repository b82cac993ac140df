/*
 * Shows one shop's promotions in a pull-to-refresh list loaded 15 at a time. The shop id travels
 * through the fragment arguments from newInstance to onCreate. loadData asks the controller for
 * the current page, and onDataReceived parses the JSON reply, replacing the list on page 1 and
 * appending later pages. It then passes the whole list to the adapter and enables load-more only
 * after a full page.
 */
package com.ixroro.mall.thirdshop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.auto.adapter.decoration.DividerItemDecoration;
import com.ixroro.mall.core.refresh.RecyclerRefreshFragment;
import com.ixroro.mall.thirdshop.adapter.PromotionAdapter;
import com.ixroro.mall.thirdshop.control.ShopDetailsController;
import com.ixroro.mall.thirdshop.model.ShopPromotion;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

/**
 * 店铺优惠活动
 */
public class ShopPromotionFragment extends RecyclerRefreshFragment {

    private static final String TAG = "Log.J";
    private ArrayList<ShopPromotion> promotions;
    private PromotionAdapter promotionAdapter;

    private String shopId;

    public static ShopPromotionFragment newInstance(String shopId) {
        Bundle args = new Bundle();
        args.putString("shopID", shopId);
        ShopPromotionFragment fragment = new ShopPromotionFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the id stored by newInstance, so the two "shopID" keys must stay identical.
        shopId = getArguments().getString("shopID");
        // Created once per instance, this single list is what onDataReceived clears, appends to
        // and hands to the adapter.
        if(promotions == null) {
            promotions = new ArrayList<>();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.addItemDecoration(new DividerItemDecoration(hostActivity,0));
        if(promotionAdapter == null){
            promotionAdapter = new PromotionAdapter(hostActivity);
            recyclerView.setAdapter(promotionAdapter);
        }
    }
    @Override
    public void loadData(boolean ifSwipeRefresh) {
        // page comes from the base class, and 15 is the page size that onDataReceived compares
        // against to decide whether more pages exist.
        ShopDetailsController.getInstance().requestShopPromotion(hostActivity, shopId,
                page, 15, createResponseHandler(ifSwipeRefresh));
    }

    @Override
    protected void onDataReceived(String response) {
        // The TypeToken keeps the generic element type so each entry is built as a ShopPromotion,
        // and a null result is handled like an empty one below.
        ArrayList<ShopPromotion> tempPromotions = JsonUtil.fromJson(response, new TypeToken<ArrayList<ShopPromotion>>() {
        });
        if(tempPromotions != null&&!tempPromotions.isEmpty()){
            failView.setVisibility(View.GONE);
            refreshFrame.setVisibility(View.VISIBLE);
            // Example: page 1 with 15 items replaces the list and leaves load-more on; page 2 with
            // 7 items appends, giving 22, and turns it off.
            if(page == 1){
                promotions.clear();
            }
            // a page shorter than the page size means there is nothing more to load
            if(tempPromotions.size() < 15){
                refreshHelper.setLoadMoreEnabled(false);
            }else {
                refreshHelper.setLoadMoreEnabled(true);
            }
            promotions.addAll(tempPromotions);
            promotionAdapter.setPromotions(promotions);
        }else {
            // A null or empty later page keeps the items already shown and turns load-more off.
            if(page == 1){
                showEmptyView();
                promotionAdapter.setPromotions(null);
            }
            refreshHelper.setLoadMoreEnabled(false);
        }
    }

    @Override
    protected String getEmptyMessage() {
        return "暂无特惠活动";
    }

    @Override
    public String getPageTitle() {
        return "店铺特惠活动";
    }
}
