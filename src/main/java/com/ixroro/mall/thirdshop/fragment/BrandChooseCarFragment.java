/*
 * Shows the current site's brands in an expandable list grouped by letter. Tapping a brand loads
 * that brand's series and swaps the brand list for a series RecyclerView. Tapping a series opens
 * the models page, or the compare-models page when the activity's forCompare extra is true.
 * refresh reloads the brands and returns to the brand level, and SeriesLevel lets the host step
 * back from series to brands. In compare mode the fragment subscribes on the default EventBus and
 * closes its activity when a finish_activity string arrives.
 */
package com.ixroro.mall.thirdshop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.auto.model.Brand;
import com.ixroro.mall.auto.model.BrandGroup;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.site.SiteManager;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.model.SeriesBean;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.mall.thirdshop.views.adapter.BrandExpandableAdapter;
import com.ixroro.mall.thirdshop.views.adapter.CarSeriesAdapter;
import com.ixroro.util.JsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * 品牌选车: 当前站点的品牌, 选中品牌后在本页列出其车系, 点车系进入车型列表;
 * 为对比选车(extra forCompare)时车型列表选中车型即加入对比, 本页随之结束
 */
public class BrandChooseCarFragment extends BaseFragment implements ExpandableListView.OnChildClickListener {
    private ExpandableListView brandList;
    private RecyclerView seriesList;
    private CarSeriesAdapter seriesAdapter;
    /**
     * Replaced on every successful brand load; onChildClick indexes into it, so it must be the
     * same list given to the adapter on brandList.
     */
    private ArrayList<BrandGroup> brandGroups = new ArrayList<>();
    private AreaApi api;
    /**
     * Name of the last tapped brand; it is the fallback for series entries that carry no brand of
     * their own.
     */
    private String brandName;
    private boolean forCompare;
    /**
     * 车系层可返回品牌层
     */
    public SeriesLevel refreshHelper = new SeriesLevel();

    public class SeriesLevel {
        /**
         * True only while the series list is visible, i.e. the user is at the series level; before
         * the view exists seriesList is null and the answer is false.
         */
        public boolean canGoBack() {
            return seriesList != null && seriesList.getVisibility() == View.VISIBLE;
        }

        /**
         * With showBrands false, both lists stay hidden.
         */
        public void goBack(boolean showBrands) {
            seriesList.setVisibility(View.GONE);
            if (showBrands) brandList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.t_fragment_brand_choose_car, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // refresh returns early while api is null, so a refresh requested before the view exists
        // does nothing.
        api = new AreaApi();
        forCompare = getActivity().getIntent().getBooleanExtra("forCompare", false);
        // Registration and the unregister in onDestroyView are both gated on forCompare, so the
        // two calls always pair up.
        if (forCompare) EventBus.getDefault().register(this);
        brandList = (ExpandableListView) view.findViewById(R.id.expandable_list);
        brandList.setOnChildClickListener(this);
        seriesList = (RecyclerView) view.findViewById(R.id.recycler_view);
        seriesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The click listener is attached on every bind, so a recycled holder always opens the
        // series it currently shows.
        seriesAdapter = new CarSeriesAdapter(getActivity()) {
            @Override
            public void onBindViewHolder(CarSeriesViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final SeriesBean bean = series.get(position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Series from the site-series call may lack a brand; the brand the user
                        // tapped is used instead.
                        String brand = bean.brand == null ? brandName : bean.brand;
                        if (forCompare) {
                            ShopNavigator.toCompareModels(v.getContext(), brand, bean.seriesName);
                        } else {
                            ShopNavigator.toSeriesModels(v.getContext(), null, brand, bean.seriesName);
                        }
                    }
                });
            }
        };
        seriesList.setAdapter(seriesAdapter);
        refresh();
    }

    /**
     * 对比车型已选定
     */
    @Subscribe
    public void onFinish(String event) {
        // getActivity can be null once the fragment is detached, so the finish is skipped then.
        if ("finish_activity".equals(event) && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (forCompare) EventBus.getDefault().unregister(this);
    }

    /**
     * 按当前站点重新加载品牌
     */
    public void refresh() {
        if (api == null) return;
        // Switches back to the brand level before the request so a stale series list is not left
        // on screen while brands reload.
        refreshHelper.goBack(true);
        api.getBrandGroups(SiteManager.getInstance(getActivity()).getSiteId(), new ApiResponseHandler(getActivity(), true) {
            @Override
            public void onSuccess(String content) {
                ArrayList<BrandGroup> groups = JsonUtil.fromJson(content, new TypeToken<ArrayList<BrandGroup>>() {
                });
                // A null parse result becomes an empty list, so the adapter and onChildClick never
                // see null.
                brandGroups = groups == null ? new ArrayList<BrandGroup>() : groups;
                brandList.setAdapter(new BrandExpandableAdapter(getActivity(), brandGroups));
                // Expands every group so all brands show without tapping the letter headers.
                for (int i = 0; i < brandGroups.size(); i++) brandList.expandGroup(i);
            }
        });
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Brand brand = brandGroups.get(groupPosition).group.get(childPosition);
        brandName = brand.brandName;
        api.getSiteSeries(brand.brandName, SiteManager.getInstance(getActivity()).getSiteId(), new ApiResponseHandler(getActivity(), true) {
            @Override
            public void onSuccess(String content) {
                ArrayList<SeriesBean> series = JsonUtil.fromJson(content, new TypeToken<ArrayList<SeriesBean>>() {
                });
                // Clears before adding so only the new brand's series are shown. The switch to the
                // series level happens only when the request succeeds, so on failure the brand
                // list stays visible.
                seriesAdapter.series.clear();
                seriesAdapter.addSeries(series == null ? new ArrayList<SeriesBean>() : series);
                brandList.setVisibility(View.GONE);
                seriesList.setVisibility(View.VISIBLE);
            }
        });
        // Returning true marks the click as handled.
        return true;
    }

    @Override
    public String getPageTitle() {
        return "品牌选车";
    }
}
