/*
 * Lists the comments of one shop, page by page. newInstance stores the shop id in the arguments
 * bundle and onCreate reads it back, so the fragment has to be built through newInstance for the
 * id to be present. onViewCreated attaches a CommentAdapter to the base class's recyclerView. Each
 * loadData asks AreaApi for the current page, and onDataReceived either shows the empty view for
 * an empty first page or merges the parsed page into the comments list and hands the whole list to
 * the adapter.
 */
package com.ixroro.mall.thirdshop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.refresh.RecyclerRefreshFragment;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.activity.FourSonShopCommentActivity;
import com.ixroro.mall.thirdshop.adapter.CommentAdapter;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.model.FourSonShopComment;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;

import java.util.ArrayList;

public class ShopCommentFragment extends RecyclerRefreshFragment {

    private ArrayList<FourSonShopComment> comments = new ArrayList<>();

    private String shopId;
    private AreaApi shopApi;
    private CommentAdapter commentAdapter;

    public static ShopCommentFragment newInstance(String shopId) {
        ShopCommentFragment fragment = new ShopCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FourSonShopCommentActivity.EXTRA_SHOP_ID, shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getString returns null when the key is absent, and that null shopId is then
        // passed unchanged to every comment request.
        shopId = getArguments().getString(FourSonShopCommentActivity.EXTRA_SHOP_ID);
        shopApi = new AreaApi();
        Logger.debug("TAG", "onCreate");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        commentAdapter = new CommentAdapter(hostActivity);
        recyclerView.setAdapter(commentAdapter);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        Logger.debug("TAG", "refreshData");
        // The 15 here mirrors the full-page threshold checked in onDataReceived.
        shopApi.requestComments(15, page, shopId, createResponseHandler(pullToRefresh));
    }

    @Override
    protected void onDataReceived(String responseBody) {
        Logger.debug("TAG", responseBody.toString());
        ArrayList<FourSonShopComment> list = JsonUtil.fromJson(responseBody, new TypeToken<ArrayList<FourSonShopComment>>() {
        });
        // A null parse result counts as an empty page. On page 1 it shows the empty view; on a
        // later page it turns load-more off and leaves the list unchanged.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (page == 1 && (list == null || list.isEmpty())) {
            showEmptyView();
        } else {
            // A full page of 15 turns load-more on; a shorter page turns it off.
            refreshHelper.setLoadMoreEnabled(list.size() >= 15);
            // Clearing on page 1 stops a pull-to-refresh from duplicating earlier results. The
            // adapter always receives the full accumulated list, not just the new page.
            if (page == 1) {
                comments.clear();
            }
            comments.addAll(list);
            commentAdapter.setComments(comments);
        }
    }

    @Override
    protected void showEmptyView() {
        super.showEmptyView();
        // Overrides the base empty view with this shop-specific message and image.
        failView.setEmptyDescription("店铺暂时没有任何评价", R.drawable.empty_default_10);
    }

    @Override
    protected String getEmptyMessage() {
        return "店铺暂时没有任何评价";
    }

    @Override
    public String getPageTitle() {
        return "店铺评价";
    }
}
