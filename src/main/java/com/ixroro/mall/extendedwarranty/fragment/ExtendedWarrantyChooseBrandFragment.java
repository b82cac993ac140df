/*
 * Loads the brand groups for the vehicle kind named in the host activity's intent and shows them
 * in the inherited list, with a header image and a working index sidebar. onViewCreated reads the
 * intent extras and wires the views, and onActivityCreated then sends the request with the kind it
 * read. The result arrives in dataCallback. It fills the adapter, calls expandAllGroups and
 * rebuilds the sidebar tags. It then reselects the current brand and, when the auto type is "1",
 * notifies the brand-loaded listener.
 */
package com.ixroro.mall.extendedwarranty.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.views.SideBar;
import com.ixroro.mall.extendedwarranty.adapter.EWBrandAdapter;
import com.ixroro.mall.extendedwarranty.detail.WarrantyApi;
import com.ixroro.mall.extendedwarranty.model.EWBrandGroup;
import com.ixroro.mall.usedcar.R;
import com.ixroro.util.Logger;

import java.util.ArrayList;

public class ExtendedWarrantyChooseBrandFragment extends BrandListFragment{
    private static final String TAG = "Log.J";

    private EWBrandAdapter brandAdapter;
    /**
     * Last non-null result of the request; stays null until the first successful load.
     */
    private ArrayList<EWBrandGroup> brandGroups;
    private OnBrandLoadedListener brandLoadedListener;
    private String autoKind;
    private String autoType;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView headerView =new ImageView(hostActivity);
        headerView.setBackgroundResource(R.drawable.pic_list_title);
        // The root view is reused, so onViewCreated can run again on the same list; the check
        // stops a second header image from being added.
        if (brandList.getHeaderViewsCount() == 0) brandList.addHeaderView(headerView);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(int position, String tag, StringBuffer changedTo) {
                // Sidebar positions line up with group positions because updateSideBar builds the
                // tags in group order.
                brandList.setSelectedGroup(position);
            }
        });
        // Both extras stay null when the intent lacks them, and a null kind is sent with the
        // request as it is.
        if (hostActivity.getIntent() != null){
            autoKind = hostActivity.getIntent().getStringExtra("key_auto_kind");
            autoType = hostActivity.getIntent().getStringExtra("key_auto_type");
            Logger.debug(TAG,"autoKind: "+autoKind+" ,autoType:"+autoType);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WarrantyApi.getInstance().getBrandGroups(
                hostActivity,autoKind,dataCallback);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (childClickListener!=null){
            Logger.debug(TAG,"onChildClick");
            childClickListener.onChildClick(parent,v,groupPosition,childPosition,id);
        }
        return false;
    }


    @Override
    public String getPageTitle() {
        return "";
    }

    public ArrayList<EWBrandGroup> getBrandGroups() {
        return brandGroups;
    }

    public void setOnBrandLoadedListener(OnBrandLoadedListener listener){
        this.brandLoadedListener=listener;
    }

    /**
     * Created during field initialization, so it already exists when onActivityCreated passes it
     * to the request.
     */
    private Callbacks.ResultCallback<ArrayList<EWBrandGroup>> dataCallback =
            new Callbacks.ResultCallback<ArrayList<EWBrandGroup>>(){
                @Override
                public void onSuccess(ArrayList<EWBrandGroup> ewBrandGroups) {
                    // A null result is ignored, and whatever was shown before stays on screen.
                    if (ewBrandGroups == null){
                        return;
                    }
                    brandGroups = ewBrandGroups;
                    // The adapter and header listener are set up on the first load only; later
                    // loads just replace the groups.
                    if (brandAdapter==null) {
                        brandAdapter = new EWBrandAdapter(hostActivity);
                        brandList.setAdapter(brandAdapter);
                        brandList.setOnHeaderUpdateListener(brandAdapter);
                    }
                    brandAdapter.setGroups(ewBrandGroups);
                    PriceFormatter.expandAllGroups(brandAdapter, brandList);
                    updateSideBar(ewBrandGroups);
                    if (selectedBrand!= null){
                        selectCurrentBrand(ewBrandGroups);
                    }
                    // Only the exact string "1" triggers the notification; a null auto type does
                    // not.
                    if ("1".equals(autoType)){
                        Logger.debug(TAG,"");
                        if (brandLoadedListener!=null){
                            brandLoadedListener.onBrandLoaded();
                        }
                    }
                }

                @Override
                public void onFailure(boolean isNetWorkError) {
                    // Network errors and other failures show the same fail state.
                    brandList.setEmptyView(failView.getStateView(RequestFailView.RequestViewType.fail));
                }
            };

    public interface OnBrandLoadedListener{
        void onBrandLoaded();
    }

}
