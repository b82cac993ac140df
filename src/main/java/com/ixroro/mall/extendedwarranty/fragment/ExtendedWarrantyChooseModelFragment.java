/*
 * Shows vehicle model groups that its caller hands in, using the inherited list with the sidebar
 * hidden. showModels builds the adapter on the first call and only swaps the groups on later
 * calls. showLoadFailure puts the fail state in place of the list.
 */
package com.ixroro.mall.extendedwarranty.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.extendedwarranty.adapter.EWAutoModelAdapter;
import com.ixroro.mall.extendedwarranty.model.EWAutoModelGroup;
import com.ixroro.util.Logger;

import java.util.ArrayList;

public class ExtendedWarrantyChooseModelFragment extends BrandListFragment{
    private static final String TAG = "ThirdShopAutoModelFragment";
    private EWAutoModelAdapter modelAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sideBar.setVisibility(View.GONE);
    }

    @Override
    public String getPageTitle() {
        return "";
    }


    public void showModels(ArrayList<EWAutoModelGroup> modelGroups,String brand) {
        // The adapter is created and bound only on the first call, and it also serves as the
        // pinned-header listener.
        if (modelAdapter ==null){
            modelAdapter = new EWAutoModelAdapter(hostActivity);
            brandList.setAdapter(modelAdapter);
            brandList.setOnHeaderUpdateListener(modelAdapter);
        }
        Logger.debug(TAG,"");
        // Later calls reuse the same adapter, so the new groups replace the old ones in place.
        modelAdapter.setGroups(modelGroups);
        PriceFormatter.expandAllGroups(modelAdapter, brandList);
    }

    public void showLoadFailure() {
        brandList.setEmptyView(failView.getStateView(RequestFailView.RequestViewType.fail));
    }

}
