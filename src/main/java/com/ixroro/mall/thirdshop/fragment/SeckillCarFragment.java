/*
 * Shows a paged list of SingleSeckillItem entries for the current site, fetched 15 at a time
 * through AreaApi. The base refresh fragment calls loadData with its current page, and the JSON
 * reply comes back in onDataReceived. Page 1 replaces the contents of the shared seckillItems list
 * and later pages append to it. The adapter built in onCreate reads that same list. An empty first
 * page swaps the list for the empty fail view, while an empty later page only turns load-more off.
 */
package com.ixroro.mall.thirdshop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.refresh.RecyclerRefreshFragment;
import com.ixroro.mall.site.SiteManager;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.model.SingleSeckillItem;
import com.ixroro.mall.thirdshop.views.adapter.SeckillAdapter;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

@Deprecated
public class SeckillCarFragment extends RecyclerRefreshFragment  {
    AreaApi shopApi;
    SiteManager session;

    ArrayList<SingleSeckillItem> seckillItems = new ArrayList<>();

    /**
     * Both collaborators are created on the first load, so the site session is looked up only once
     * hostActivity is in place. The request size of 15 has to match the full-page threshold in
     * onDataReceived.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        if (shopApi == null) {
            shopApi = new AreaApi();
        }
        if (session == null) {
            session = SiteManager.getInstance(hostActivity);
        }
        shopApi.requestSeckill(session.getSiteId(), page, 15, createResponseHandler(pullToRefresh));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new SeckillAdapter(getActivity(), seckillItems);
    }

    @Override
    protected void onDataReceived(String responseBody) {
        ArrayList<SingleSeckillItem> pageItems = JsonUtil.fromJson(responseBody, new TypeToken<ArrayList<SingleSeckillItem>>() {
        });
        if (pageItems == null || pageItems.size() <= 0) {
            if (page == 1) {
                refreshFrame.setVisibility(View.GONE);
                failView.setVisibility(View.VISIBLE);
                failView.setRequestViewType(RequestFailView.RequestViewType.empty);
            } else {
                refreshHelper.setLoadMoreEnabled(false);
            }
        } else {
            // Example: a reply of 15 items keeps load-more on, while 9 items marks the last page
            // and turns it off.
            refreshHelper.setLoadMoreEnabled(pageItems.size() >= 15);
            if (page == 1) {
                seckillItems.clear();
                seckillItems.addAll(pageItems);
                // Setting the adapter again on page 1 makes the recycler redraw the replaced list;
                // later pages only notify the adapter that is already attached.
                recyclerView.setAdapter(adapter);
            } else {
                seckillItems.addAll(pageItems);
                adapter.notifyDataSetChanged();
            }
            refreshFrame.setVisibility(View.VISIBLE);
            failView.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getEmptyMessage() {
        return "暂无数据";
    }

    @Override
    public String getPageTitle() {
        return "4s限时特价车";
    }
}
