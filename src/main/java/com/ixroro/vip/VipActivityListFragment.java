/*
 * Lists activities of the currently selected type, 10 per page, fetched through VipApi.
 * RefreshHelper drives paging by calling loadPage. Page 1 replaces the adapter's contents, later
 * pages append, and an empty first page swaps the list for errorView. The fragment subscribes to
 * EventBus in initData and unsubscribes in onDestroy. It reacts to "activityChange" events from
 * the bar adapters by switching type and reloading from page 1.
 */
package com.ixroro.vip;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.base.mvp.BaseMvpFragment;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.pointstore.helper.RefreshHelper;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import hxqc.mall.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VipActivityListFragment extends BaseMvpFragment {

    private RecyclerView recyclerView;
    private VipActivityListAdapter adapter;
    private RelativeLayout errorView;
    /**
     * An empty type asks the API for all types. loadPage also maps the label "全部" to this empty
     * value.
     */
    private String activityType = "";
    private RefreshHelper paginator;
    /**
     * Only used as the adapter's starting empty list. The first page-1 replace clears it and swaps
     * in the fetched list.
     */
    private List<VipActivityListItem> activityItems = new ArrayList<>();

    public static VipActivityListFragment newInstance() {
        VipActivityListFragment fragment = new VipActivityListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_vip_activity_list;
    }

    @Override
    public void initViews(View parentView) {
        recyclerView = (RecyclerView) parentView.findViewById(R.id.recycle_view);
        errorView = (RelativeLayout) parentView.findViewById(R.id.errorView);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        adapter = new VipActivityListAdapter(hostActivity);
        adapter.setItems(activityItems, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        recyclerView.setAdapter(adapter);

        paginator = new RefreshHelper(hostActivity, new RefreshHelper.PageLoadListener() {
            @Override
            public void onLoadPage(int page) {
                VipActivityListFragment.this.loadPage(page);
            }
        });
        paginator.setPageSize(10);
        // The helper's own no-data display is off, because updateEmptyView handles the empty first
        // page.
        paginator.setShowNoData(false);
        loadPage(1);
    }

    private void loadPage(int page) {
        if (activityType.equals("全部")) {
            activityType = "";
        }
        new VipApi().getActivityList("", activityType, page, new ApiResponseHandler(hostActivity, true) {
            @Override
            public void onSuccess(String content) {
                ArrayList<VipActivityListItem> pageItems = JsonUtil.fromJson(content, new
                        TypeToken<ArrayList<VipActivityListItem>>() {
                        });
                // Page 1 replaces the contents, for example after a type change, and any other
                // page appends. A null parse result counts as an empty page in setItems.
                adapter.setItems(pageItems, page == 1);
                paginator.onDataLoaded(pageItems);
                updateEmptyView(pageItems);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String
                    responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                paginator.onLoadFailed();
            }
        });
    }

    private void updateEmptyView(List<VipActivityListItem> pageItems) {
        // Checks the helper's page, not the requested one. An empty third page, for example,
        // leaves the list visible.
        if (paginator.getPage() == 1) {
            if (pageItems != null && pageItems.size() > 0) {
                errorView.setVisibility(View.GONE);
                paginator.getPtrFrame().setVisibility(View.VISIBLE);
            } else {
                errorView.setVisibility(View.VISIBLE);
                paginator.getPtrFrame().setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void getEvent(Event event) {
        // Other tags, such as "itemBarChange" from the popup adapter, are ignored here.
        if (event.what.equals("activityChange")) {
            // obj carries the tapped label text from either bar adapter.
            activityType = event.obj.toString();
            // The pager starts over too, so load-more asks for the new type's page 2.
            paginator.setPage(1);
            loadPage(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in initData, so a destroyed fragment gets no more events.
        EventBus.getDefault().unregister(this);
    }
}
