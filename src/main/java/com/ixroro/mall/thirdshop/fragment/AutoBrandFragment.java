/*
 * Shows a brand's car series as an always-expanded pinned-header list and reports the user's pick
 * to the hosting activity through FilterSelectListener. onViewCreated sets up the view, but no
 * request is sent until searchSeries is called. That call stores the keyword and asks AreaApi for
 * the series of brandName that match it. Each successful response replaces seriesGroups and builds
 * a fresh adapter. Child clicks read back from seriesGroups, while clicking the list header
 * reports a choice covering every series of the brand.
 */
package com.ixroro.mall.thirdshop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.auto.adapter.SeriesExpandableAdapter;
import com.ixroro.mall.auto.model.FilterGroup;
import com.ixroro.mall.auto.model.Series;
import com.ixroro.mall.auto.model.SeriesGroup;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.filter.FilterSelectListener;
import com.ixroro.util.JsonUtil;
import com.ixroro.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;

public class AutoBrandFragment extends BaseFragment implements View.OnClickListener, ExpandableListView.OnChildClickListener {

    private AreaApi seriesApi;

    private FilterSelectListener filterListener;

    /**
     * Set only by newInstance as a plain field, not through the argument bundle.
     */
    private String brandName;

    private SeriesExpandableAdapter seriesAdapter;

    /**
     * Passed on unchanged with every selection sent to filterListener; the host sets it through
     * setFilterGroup.
     */
    FilterGroup filterGroup;

    private String keyword = "";

    private View headerView;
    /**
     * Mirror of the last loaded response, kept so onChildClick can map group and child positions
     * back to a Series.
     */
    private ArrayList<SeriesGroup> seriesGroups = new ArrayList<>();

    public static AutoBrandFragment newInstance(String brandName){
        Bundle bundle = new Bundle();
        AutoBrandFragment autoBrandFragment = new AutoBrandFragment();
        autoBrandFragment.setArguments(bundle);
        autoBrandFragment.brandName = brandName;
        return autoBrandFragment;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setFilterGroup(FilterGroup filterGroup){
        this.filterGroup = filterGroup;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException at attach time if the hosting activity does not
        // implement FilterSelectListener.
        filterListener = (FilterSelectListener) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate( R.layout.fragment_auto_brand_2,null);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {

        failView = (RequestFailView) view.findViewById(R.id.auto_brand_view_2);
        listView = (PinnedHeaderExpandableListView) view.findViewById(R.id.auto_brand_list_2);

        // 品牌所有汽车的一级筛选
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_filter_factor_head, null);
        // Clicks on this header go to onClick, which reports the selection covering the whole
        // brand.
        headerView.setOnClickListener(this);
        listView.addHeaderView(headerView);

        // 数据请求
        seriesApi = new AreaApi();
    }

    /**
     * Entry point that triggers loading; calling it again with a new key re-queries and rebuilds
     * the list.
     */
    public void searchSeries(String key) {
        keyword = key;
        loadSeries();
    }

    private void loadSeries() {
        seriesApi.requestSeries(keyword, brandName, new ApiResponseHandler(getActivity()) {
            @Override
            public void onSuccess(String s) {
                ArrayList<SeriesGroup> seriesGroupArrayList = JsonUtil.fromJson(s, new TypeToken<ArrayList<SeriesGroup>>() {
                });

                // Clearing before adding keeps seriesGroups in step with the adapter's data, so
                // click positions stay valid.
                seriesGroups.clear();
                seriesGroups.addAll(seriesGroupArrayList);

                // A new adapter is built for each response rather than updated, so the
                // header-update listener is registered with it again as well.
                seriesAdapter = new SeriesExpandableAdapter(mContext, seriesGroupArrayList);
                listView.setAdapter(seriesAdapter);
                listView.setOnHeaderUpdateListener(seriesAdapter);
                // Expands every group so all series show without tapping a group.
                PriceFormatter.expandAll(seriesAdapter, listView);
            }
        });

        // Registered as soon as the request is queued; clicks can only arrive once a response has
        // filled the list.
        listView.setOnChildClickListener(this);
    }

    @Override
    public String getPageTitle() {
        return "车系";
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // 发送 series 筛选因子
        Series series = seriesGroups.get(groupPosition).series.get(childPosition);
        // Tags the series with the filter key and uses its name as the value, so the receiver can
        // handle it like any other filter factor.
        series.filterKey="serie";
        series.filterValue = series.seriesName;
        // Index 1 marks a single-series choice, while onClick sends 0 for the whole brand.
        filterListener.onFilterSelected(1, series, filterGroup);
        return false;
    }

    @Override
    public void onClick(View v) {
        // An empty Series carrying only the key, meaning no single series is chosen.
        Series totalSeries = new Series();
        totalSeries.filterKey = "serie";
        filterListener.onFilterSelected(0, totalSeries, filterGroup);
    }

    /** list 集合 */
    private PinnedHeaderExpandableListView listView;

    /**
     * 请求失败页面
     */
    private RequestFailView failView;


}
