/*
 * Shows car brands grouped by initial letter in an expandable list with pinned group headers, and
 * reports a tapped brand to a listener. Brands load once when the view is created. When they
 * arrive, the adapter is built with the mode set earlier and every group is expanded. The host
 * must call setMode before the view is created and setBrandListener before the user taps.
 */
package com.ixroro.mall.usedcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.adapter.BrandExpandableAdapter;
import com.ixroro.mall.usedcar.api.UsedCarApi;
import com.ixroro.mall.usedcar.model.Brand;
import com.ixroro.mall.usedcar.model.BrandGroup;
import com.ixroro.util.JsonUtil;
import com.ixroro.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;

/**
 * 品牌页，按首字母分组
 */
public class BrandChooseFragment extends BaseFragment implements ExpandableListView.OnChildClickListener {

    /**
     * Handed to the adapter when the brand list arrives, so changing it after loading has no
     * effect.
     */
    private int mode;
    private OnBrandSelectedListener brandListener;
    private BrandExpandableAdapter adapter;
    private PinnedHeaderExpandableListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_brand, container, false);
        listView = (PinnedHeaderExpandableListView) view.findViewById(R.id.list_view);
        listView.setOnChildClickListener(this);
        new UsedCarApi().getBrands(new ApiResponseHandler(getActivity()) {
            @Override
            public void onSuccess(String response) {
                ArrayList<BrandGroup> groups = JsonUtil.fromJson(response, new TypeToken<ArrayList<BrandGroup>>() {
                });
                // Stops if parsing fails, or if the fragment has left its activity before the
                // response, since the adapter needs that activity.
                if (groups == null || getActivity() == null) return;
                adapter = new BrandExpandableAdapter(getActivity(), groups, mode);
                listView.setAdapter(adapter);
                // The adapter also supplies the pinned header contents as the list scrolls.
                listView.setOnHeaderUpdateListener(adapter);
                // Every group is expanded, so all brands show without tapping headers.
                for (int i = 0; i < groups.size(); i++) listView.expandGroup(i);
            }
        });
        return view;
    }

    @Override
    public String getPageTitle() {
        return "二手车选择品牌";
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setBrandListener(OnBrandSelectedListener listener) {
        this.brandListener = listener;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The group and child positions are mapped to a brand through the adapter.
        Brand brand = adapter.getBrand(groupPosition, childPosition);
        // Arguments go in the order name, id, logo URL, matching the interface.
        brandListener.onBrandSelected(brand.brand_name, brand.brand_id, brand.brand_logurl);
        // Returning true marks the click as handled.
        return true;
    }

    /**
     * 参数依次为品牌名称、品牌id、品牌logo(CarChooseFragment 存入 brandName、brandId、brandLogoUrl)
     */
    public interface OnBrandSelectedListener {
        void onBrandSelected(String brand_name, String brand_id, String logo_url);
    }
}
