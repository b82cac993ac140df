/*
 * Shows series groups that its caller hands in, using the inherited list with the sidebar hidden,
 * and keeps the last list for getSeriesGroups. Each showSeries call installs a fresh adapter;
 * showLoadFailure shows the fail state instead.
 */
package com.ixroro.mall.extendedwarranty.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.extendedwarranty.adapter.EWSeriesAdapter;
import com.ixroro.mall.extendedwarranty.model.EWSeriesGroup;
import com.ixroro.util.Logger;

import java.util.ArrayList;

public class ExtendedWarrantyChooseSeriesFragment extends BrandListFragment{
    private static final String TAG = "ThirdShopSeriesFragment";
    private EWSeriesAdapter seriesAdapter;
    /**
     * Last list passed to showSeries; null until the first call.
     */
    private ArrayList<EWSeriesGroup> seriesGroups;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sideBar.setVisibility(View.GONE);
    }

    @Override
    public String getPageTitle() {
        return "";
    }


    public void showSeries(ArrayList<EWSeriesGroup> seriesGroups) {
        // seriesGroups must not be null, since size() is called on it first.
        Logger.debug(TAG,"ThirdShopSeriesFragment:"+seriesGroups.size());
        this.seriesGroups = seriesGroups;
        Logger.debug(TAG,"");
        // Unlike the model list, a new adapter is created and bound on every call, and the
        // pinned-header listener is replaced with it.
        seriesAdapter = new EWSeriesAdapter(hostActivity);
        brandList.setAdapter(seriesAdapter);
        brandList.setOnHeaderUpdateListener(seriesAdapter);
        seriesAdapter.setGroups(seriesGroups);
        PriceFormatter.expandAllGroups(seriesAdapter, brandList);
    }

    public void showLoadFailure() {
        brandList.setEmptyView(failView.getStateView(RequestFailView.RequestViewType.fail));
    }

    public ArrayList<EWSeriesGroup> getSeriesGroups() {
        return seriesGroups;
    }
}
