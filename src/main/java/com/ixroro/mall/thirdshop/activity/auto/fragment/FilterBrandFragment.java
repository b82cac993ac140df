/*
 * Side panel that lists the current site's brands in groups. Once its view exists, it loads the
 * site's brand groups from the area API, shows them in an expandable list with every group opened,
 * and keeps them in brandGroups. A child click looks up the brand by group and child position in
 * that list and hands it to the registered listener. reloadBrands can be called again and does
 * nothing before the view is created.
 */
package com.ixroro.mall.thirdshop.activity.auto.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.ixroro.mall.thirdshop.views.adapter.BrandExpandableAdapter;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

/**
 * 品牌筛选(侧栏): 当前站点的品牌, 选中后回调
 */
public class FilterBrandFragment extends BaseFragment implements ExpandableListView.OnChildClickListener {

    /**
     * Implemented by the host to receive the tapped brand.
     */
    public interface OnBrandSelectListener {
        void onBrandSelected(Brand brand);
    }

    /**
     * May stay null; clicks are then consumed without any callback.
     */
    private OnBrandSelectListener onBrandSelectListener;
    private ExpandableListView brandList;
    /**
     * Starts empty and is replaced wholesale on each load; child clicks index into it, so it must
     * match what the adapter shows.
     */
    private ArrayList<BrandGroup> brandGroups = new ArrayList<>();

    public void setOnBrandSelectListener(OnBrandSelectListener listener) {
        this.onBrandSelectListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_auto_brand_2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        brandList = (ExpandableListView) view.findViewById(R.id.auto_brand_list_2);
        brandList.setOnChildClickListener(this);
        reloadBrands();
    }

    /**
     * 按当前站点重新加载品牌
     */
    public void reloadBrands() {
        // Before onViewCreated the list does not exist, so an early call is ignored; onViewCreated
        // then calls this itself.
        if (brandList == null) return;
        new AreaApi().getBrandGroups(SiteManager.getInstance(getActivity()).getSiteId(), new ApiResponseHandler(getActivity()) {
            @Override
            public void onSuccess(String content) {
                ArrayList<BrandGroup> groups = JsonUtil.fromJson(content, new TypeToken<ArrayList<BrandGroup>>() {
                });
                // A failed parse becomes an empty list, which clears the brands shown.
                brandGroups = groups == null ? new ArrayList<BrandGroup>() : groups;
                brandList.setAdapter(new BrandExpandableAdapter(getActivity(), brandGroups));
                for (int i = 0; i < brandGroups.size(); i++) brandList.expandGroup(i);
            }
        });
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The positions come from the adapter built over brandGroups, so they index that same
        // list.
        if (onBrandSelectListener != null) onBrandSelectListener.onBrandSelected(brandGroups.get(groupPosition).group.get(childPosition));
        // Returning true marks the click as handled.
        return true;
    }

    @Override
    public String getPageTitle() {
        return "品牌";
    }
}
