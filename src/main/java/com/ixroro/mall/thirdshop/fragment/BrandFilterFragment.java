/*
 * A brand-picker fragment for filtering: it shows brands grouped under pinned section headers in
 * an expandable list, with an extra header row on top, and reports each choice to the host
 * activity through FilterSelectListener. The host must implement that listener, because onAttach
 * casts to it. The category id set in newInstance decides which brands are requested in
 * onViewCreated. The brandGroups list is the fragment's own copy of the groups, and click handling
 * looks up the tapped brand in it. Each report to the listener also carries the FilterGroup given
 * through setFilterGroup.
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
import com.ixroro.mall.auto.model.Brand;
import com.ixroro.mall.auto.model.BrandGroup;
import com.ixroro.mall.auto.model.FilterGroup;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.filter.FilterSelectListener;
import com.ixroro.mall.thirdshop.views.adapter.BrandExpandableAdapter;
import com.ixroro.util.JsonUtil;
import com.ixroro.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;

public class BrandFilterFragment extends BaseFragment implements View.OnClickListener, ExpandableListView.OnChildClickListener {

    private View headerView;
    private RequestFailView failView;
    private PinnedHeaderExpandableListView brandList;
    private String categoryId;

    private BrandExpandableAdapter brandAdapter;
    /**
     * Mirrors the groups given to the current adapter, so the group and child positions passed to
     * onChildClick index straight into it.
     */
    private ArrayList<BrandGroup> brandGroups = new ArrayList<>();
    FilterSelectListener filterListener;
    AreaApi brandApi;
    FilterGroup filterGroup;

    public static BrandFilterFragment newInstance(String categoryId) {
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        BrandFilterFragment fragment = new BrandFilterFragment();
        fragment.setArguments(args);
        // categoryId is also kept in the arguments Bundle so it survives recreation. It must be set
        // before onViewCreated requests brands.
        fragment.categoryId = categoryId;
        return fragment;
    }

    public void setFilterGroup(FilterGroup filterGroup) {
        this.filterGroup = filterGroup;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // FilterSelectListener.
        filterListener = (FilterSelectListener) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_auto_brand_2, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        failView = (RequestFailView) view.findViewById(R.id.auto_brand_view_2);
        brandList = (PinnedHeaderExpandableListView) view.findViewById(R.id.auto_brand_list_2);
        // This header row sits above all groups, and tapping it goes to onClick, not onChildClick.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_filter_factor_head, null);
        headerView.setOnClickListener(this);
        brandList.addHeaderView(headerView);
        brandApi = new AreaApi();
        if (getArguments() != null) {
            // The two-argument getString falls back to the current field value when the key is
            // absent, so the value set in newInstance is kept.
            categoryId = getArguments().getString("categoryId", categoryId);
        }
        brandApi.requestBrands(categoryId, new ApiResponseHandler(getActivity()) {
            @Override
            public void onSuccess(String response) {
                ArrayList<BrandGroup> groups = JsonUtil.fromJson(response, new TypeToken<ArrayList<BrandGroup>>() {
                });
                // The list is cleared before adding so that repeated responses replace the brands
                // rather than pile up. Positions in brandGroups therefore stay in step with the
                // new adapter.
                brandGroups.clear();
                brandGroups.addAll(groups);
                brandAdapter = new BrandExpandableAdapter(mContext, groups);
                brandList.setAdapter(brandAdapter);
                brandList.setOnHeaderUpdateListener(brandAdapter);
                // Expands every group once the adapter is set, so all brands show without the user
                // opening each section.
                PriceFormatter.expandAll(brandAdapter, brandList);

            }
        });
        // Whichever runs last, this block or the request callback, decides which groups the list
        // shows, because both replace brandGroups and the adapter.
        brandList.setOnChildClickListener(this);
        //测试数据
        ArrayList<BrandGroup> groups = new ArrayList<>();
        // Builds ten groups tagged "0" to "9" with five brands each, 50 brands in all, each given
        // an empty thumbnail.
        for (int i = 0; i < 10; i++) {
            BrandGroup group = new BrandGroup();
            group.groupTag = i + "";
            ArrayList<Brand> list = new ArrayList<>();
            for (int j = 0; j < 5; j++) {

                Brand brand = new Brand("品牌" + i + j);
                brand.brandThumb = "";
                brand.brandInitial = i + "";
                list.add(brand);
            }
            group.group = list;
            groups.add(group);
        }
        brandGroups.clear();
        brandGroups.addAll(groups);
        brandAdapter = new BrandExpandableAdapter(hostActivity, groups);
        brandList.setAdapter(brandAdapter);
        brandList.setOnHeaderUpdateListener(brandAdapter);
        PriceFormatter.expandAll(brandAdapter, brandList);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Brand brand = brandGroups.get(groupPosition).group.get(childPosition);
        // Before the brand is passed on, its filter key and value are filled in, with the value
        // set to the brand's own name.
        brand.filterKey = "brand";
        brand.filterValue = brand.brandName;
        filterListener.onFilterSelected(1, brand, filterGroup);
        // Returning false leaves the click unconsumed, so the list's default child-click handling
        // still runs.
        return false;
    }

    @Override
    public void onClick(View v) {
        // The header row sends the value 0 with a brand whose name is empty, while a child tap
        // sends 1 with the tapped brand.
        Brand brand = new Brand("");
        brand.filterKey = "brand";
        filterListener.onFilterSelected(0, brand, filterGroup);
    }

    @Override
    public String getPageTitle() {
        return "品牌筛选";
    }
}
