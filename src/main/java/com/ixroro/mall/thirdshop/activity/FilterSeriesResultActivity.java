/*
 * Shows a paged list of car series that match filter parameters handed in by the caller, and opens
 * the shops for a series when its row is tapped. onCreate reads the filter map from the intent,
 * adds the current site ID, wires the list and loads page 1. The scroll listener then asks
 * canLoadMore and calls onLoadMore, which advances page and calls loadData again. Each successful
 * response is appended to the adapter. An empty or failed first page shows the empty view, while
 * an empty or failed later page rolls page back by one.
 */
package com.ixroro.mall.thirdshop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.thirdshop.views.LoadMoreScrollListener;
import com.ixroro.mall.core.views.refresh.RefreshListener;
import com.ixroro.mall.site.SiteManager;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.model.SeriesBean;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.mall.thirdshop.views.adapter.CarSeriesAdapter;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

public class FilterSeriesResultActivity extends BaseActivity2 implements RefreshListener {
    private static final String TAG = FilterSeriesResultActivity.class.getSimpleName();
    /**
     * Intent extra key under which callers pass the HashMap<String, String> of filter parameters.
     */
    public static String EXTRA_DATA = "data";
    /**
     * Filter parameters sent with every series request; onCreate adds siteID to them.
     */
    public HashMap<String, String> params;
    private RecyclerView recyclerView;
    private CarSeriesAdapter adapter;
    private RequestFailView failView;
    private AreaApi api;
    private SiteManager siteInfo;
    /**
     * 1-based number of the page being requested: onLoadMore raises it before a request, and
     * showEmptyView lowers it again when a later page comes back empty or fails.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * True only when the last returned page was full. For example, 15 items with pageSize 15 sets
     * it true, while 14 items sets it false, so scrolling stops asking for more.
     */
    private boolean hasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_series_result);
        // The extra must be present and must be a HashMap, or the cast or the put below fails.
        params = (HashMap<String, String>) getIntent().getSerializableExtra(EXTRA_DATA);
        siteInfo = SiteManager.getInstance(this);
        // put replaces any siteID the caller already placed in the map, so requests always use the
        // current site.
        params.put("siteID", siteInfo.getSiteId());
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        // Anonymous subclass that adds a tap handler to each row; the bound position picks the
        // SeriesBean out of adapter.series.
        adapter = new CarSeriesAdapter(this) {
            @Override
            public void onBindViewHolder(final CarSeriesViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SeriesBean seriesBean = adapter.series.get(position);
                        ShopNavigator.openSeriesShops(context, siteInfo.getSiteId(), seriesBean.brand, seriesBean.seriesName);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        failView = (RequestFailView) findViewById(R.id.fail_view);
        api = new AreaApi();
        loadData();
    }

    private void loadData() {
        // Requests the current page with page, pageSize and params; results are appended, so
        // earlier pages stay on screen.
        api.getSeries(page, pageSize, params, new ApiResponseHandler(this, true) {
            @Override
            public void onSuccess(String content) {
                ArrayList<SeriesBean> seriesBeen = JsonUtil.fromJson(content, new TypeToken<ArrayList<SeriesBean>>() {
                });
                if (seriesBeen != null && seriesBeen.size() > 0) {
                    hasMore = seriesBeen.size() >= pageSize;
                    adapter.addSeries(seriesBeen);
                } else {
                    showEmptyView();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                super.onFailure(statusCode, headers, content, error);
                showEmptyView();
            }
        });
    }

    /**
     * On page 1 there is nothing to keep, so the fail view is shown in its empty state. On a later
     * page the list stays and page steps back, so it again names the last page that loaded; for
     * example, a failed page 3 leaves page at 2.
     */
    private void showEmptyView() {
        if (page == 1) {
            failView.setEmptyDescription("获取数据失败");
            failView.setRequestViewType(RequestFailView.RequestViewType.empty);
            failView.setVisibility(View.VISIBLE);
        } else {
            page--;
        }
    }

    @Override
    public boolean canLoadMore() {
        return hasMore;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        page++;
        // Clearing hasMore before the request makes canLoadMore return false until onSuccess sets
        // it again from the size of the returned page.
        hasMore = false;
        loadData();
    }
}
