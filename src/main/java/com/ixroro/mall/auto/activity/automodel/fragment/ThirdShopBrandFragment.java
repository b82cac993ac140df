/*
 * Loads the brand groups for one shop and shows them in the list that BrandListFragment sets up.
 * onViewCreated adds a title image header once, links side bar letters to group positions and
 * reads the shop id from the host intent. onActivityCreated then asks AutoDataManager for the
 * brands, and the result callback builds or refreshes the adapter, side bar tags and scroll
 * position. On failure the list shows the failure view as its empty view.
 */
package com.ixroro.mall.auto.activity.automodel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.ixroro.mall.auto.activity.automodel.brand.BrandListAdapter;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.data.AutoDataManager;
import com.ixroro.mall.auto.model.BrandGroup;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.views.SideBar;
import com.ixroro.util.Logger;

import java.util.ArrayList;

/**
 * 品牌页面
 */
public class ThirdShopBrandFragment extends BrandListFragment implements ExpandableListView.OnChildClickListener {
    private static final String LOG_TAG = "Log.J";
    /**
     * Latest successful result, and null until the first one arrives.
     */
    private ArrayList<BrandGroup> brandGroups;
    /**
     * Read from the "shopID" intent extra, and stays null when the intent has no extras.
     */
    private String shopId;
    private BrandListAdapter brandAdapter;

    /**
     * A null result is ignored, so the list keeps its earlier content. The first success creates
     * the adapter, makes it the pinned-header listener and expands every group. Later successes
     * only swap the groups into the same adapter.
     */
    private Callbacks.ResultCallback<ArrayList<BrandGroup>> brandCallback = new Callbacks.ResultCallback<ArrayList<BrandGroup>>() {
        @Override
        public void onSuccess(ArrayList<BrandGroup> brandGroups) {
            if (brandGroups != null) {
                ThirdShopBrandFragment.this.brandGroups = brandGroups;
                if (brandAdapter == null) {
                    brandAdapter = new BrandListAdapter(hostActivity, brandGroups);
                    listView.setAdapter(brandAdapter);
                    listView.setOnHeaderUpdateListener(brandAdapter);
                    PriceFormatter.expandAllGroups(brandAdapter, listView);
                } else {
                    brandAdapter.setGroups(brandGroups);
                }

                // Tags are rebuilt on every load so side bar sections keep matching the current
                // group order.
                updateSideBarTags(brandGroups);

                // Scrolling only happens when a brand was set before the data arrived.
                if (selectedBrand != null) {
                    scrollToSelectedBrand(brandGroups);
                }
            }
        }

        @Override
        public void onFailure(boolean b) {
            // The parameter is not looked at, and every failure shows the same fail state.
            listView.setEmptyView(failView.getStateView(RequestFailView.RequestViewType.fail));
        }
    };


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /** 汽车品牌图片title */
        if (listView.getHeaderViewsCount() == 0) {
            ImageView ivChooseAutoType = new ImageView(hostActivity);
            ivChooseAutoType.setBackgroundResource(R.drawable.pic_list_title);
            listView.addHeaderView(ivChooseAutoType);
        }

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(int section, String letter, StringBuffer key) {
                // The section index is used directly as a group position, which works because
                // updateSideBarTags builds tags in group order.
                listView.setSelectedGroup(section);
            }
        });
        if (hostActivity.getIntent() != null) {
            Bundle bundle = hostActivity.getIntent().getExtras();
            if (bundle != null)
                shopId = bundle.getString("shopID", "");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated has set shopId and found the views, which the callback needs.
        AutoDataManager.getInstance().loadBrands(hostActivity, shopId, brandCallback);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                long id) {
        /** 将点击监听回调给外部处理 */
        if (childClickListener != null) {
            // Same relay as the base class, plus a debug log when a listener exists.
            Logger.debug(LOG_TAG, "onChildClick");
            childClickListener.onChildClick(parent, v, groupPosition, childPosition, id);
        }
        return false;
    }

    @Override
    public String getPageTitle() {
        return "选择品牌";
    }

    /**
     * Returns the list last given to the adapter, or null before the first successful load.
     */
    public ArrayList<BrandGroup> getBrandGroups() {
        return brandGroups;
    }
}
