/*
 * Lists installment car series under a bar with two filter popups, brand and price, whose chosen
 * values are pushed to an embedded InstallmentSeriesFragment through updateFilter. popupStates
 * tracks which popup is open: each click toggles its own flag, clears the other, and repaints both
 * popups' highlight and arrow. Either dismiss listener clears both flags and hides the dimming
 * background. Opening the brand popup first fetches brand groups from InstallmentManager and shows
 * the popup only when that request succeeds. Every filter change sends the site ID, the selected
 * brand (null for any brand) and the current price bounds as strings.
 */
package com.ixroro.mall.thirdshop.installment.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.activity.automodel.brand.BrandListAdapter;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.model.Brand;
import com.ixroro.mall.auto.model.BrandGroup;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.site.SiteManager;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.installment.adapter.PriceRangeAdapter;
import com.ixroro.mall.thirdshop.installment.fragment.InstallmentSeriesFragment;
import com.ixroro.mall.thirdshop.installment.manager.InstallmentManager;
import com.ixroro.mall.thirdshop.installment.views.AutoTypePopupView;
import com.ixroro.mall.thirdshop.installment.views.PriceTypePopupView;
import com.ixroro.util.Logger;
import com.ixroro.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;

@Route(path = "/Installment/InstallmentAutoSeries")
public class InstallmentBuyingSeriesActivity extends BaseActivity2 {
    private static final String LOG_TAG = "Log.J";

    private LinearLayout groupBar;
    private AutoTypePopupView brandPopup;
    private PriceTypePopupView pricePopup;
    private InstallmentSeriesFragment seriesFragment;
    private ArrayList<BrandGroup> brandGroups;
    private BrandListAdapter brandAdapter;
    private Brand selectedBrand;
    private PinnedHeaderExpandableListView brandList;
    private View brandHeaderView, popupBackground;
    private RequestFailView failView;

    //popup state: [0] brand, [1] price
    private boolean[] popupStates = null;
    // Price filter
    private final int defaultLimit = 10000;
    /**
     * These defaults equal the first price choice, 0 to 10,000,000, so a brand change made before
     * any price choice sends the same bounds as picking that first entry.
     */
    private String minPrice = "0", maxPrice = "10000000";
    /**
     * Loaded from a string array resource; the price click handler reads labels from it and parses
     * its middle entries as low-high pairs.
     */
    private String[] priceRanges;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installment_buying_series);
        bindViews();
        // Must run before initFragment, which creates the fragment with siteId; until then siteId
        // still holds the empty string from its declaration.
        initState();
        initFragment();
        bindListeners();
    }

    private void initState() {
        // Only slots 0 and 1 are read or written by the click and dismiss handlers.
        popupStates = new boolean[3];
        popupStates[0] = false;//default filter state: 品牌筛选
        popupStates[1] = false;//default filter state: 价格筛选
        popupStates[2] = false;
        siteId = SiteManager.getInstance(this).getSiteId();
        Logger.debug(LOG_TAG, "SiteID: " + siteId);
        priceRanges = getResources().getStringArray(R.array.installment_price);
    }

    private View.OnClickListener priceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clicking the price tab while its flag is set only clears that flag; setting it also
            // clears the brand flag, so at most one popup is marked open.
            if (popupStates[1])
                popupStates[1] = false;
            else {
                popupStates[1] = true;
                popupStates[0] = false;
            }
            pricePopup.setHighlighted(popupStates[1]);
            pricePopup.setArrowState(popupStates[1]);
            brandPopup.setHighlighted(popupStates[0]);
            brandPopup.setArrowState(popupStates[0]);
            // The dismiss listener is attached on each show so closing the popup resets both flags
            // and hides the background.
            pricePopup.showPopup(InstallmentBuyingSeriesActivity.this, groupBar);
            pricePopup.setOnPopupWindowDismissListener(priceDismissListener);
            popupBackground.setVisibility(View.VISIBLE);
        }
    };

    private PriceTypePopupView.PopupDismissListener priceDismissListener = new PriceTypePopupView.PopupDismissListener() {
        @Override
        public void onPopupDismiss() {
            popupBackground.setVisibility(View.GONE);
            popupStates[0] = false;
            popupStates[1] = false;
            brandPopup.setHighlighted(popupStates[0]);
            brandPopup.setArrowState(popupStates[0]);
            pricePopup.setHighlighted(popupStates[1]);
            pricePopup.setArrowState(popupStates[1]);
        }
    };

    private AutoTypePopupView.BrandDismissListener brandDismissListener = new AutoTypePopupView.BrandDismissListener() {
        @Override
        public void onPopupDismiss() {
            popupBackground.setVisibility(View.GONE);
            popupStates[0] = false;
            popupStates[1] = false;
            brandPopup.setHighlighted(popupStates[0]);
            brandPopup.setArrowState(popupStates[0]);
            pricePopup.setHighlighted(popupStates[1]);
            pricePopup.setArrowState(popupStates[1]);
        }
    };

    private void bindListeners() {
        brandPopup.setOnClickListener(brandPopupClickListener);
        brandPopup.setChildClickListener(brandChildClickListener);
        pricePopup.setOnClickListener(priceClickListener);
        // The header row above the brand groups means any brand: it clears selectedBrand, so
        // updateFilter receives null, while the current price bounds are kept.
        brandHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                brandPopup.setText("品牌不限");
                selectedBrand = null;
                brandPopup.dismissPopup();
                seriesFragment.updateFilter(siteId, selectedBrand, minPrice, maxPrice);
            }
        });
    }

    private void bindViews() {
        groupBar = (LinearLayout) findViewById(R.id.instalment_buying_series_group_bar);
        brandPopup = (AutoTypePopupView) findViewById(R.id.instalment_buying_series_brand);
        brandList = brandPopup.getExpandableListView();
        pricePopup = (PriceTypePopupView) findViewById(R.id.instalment_buying_series);
        popupBackground = findViewById(R.id.instalment_buying_series_bg);
        failView = (RequestFailView) findViewById(R.id.instalment_buying_series_fail);
        brandHeaderView = LayoutInflater.from(this).inflate(R.layout.item_car_series_recyclerview, null);
        ((TextView) brandHeaderView.findViewById(R.id.car_series_name)).setText("品牌不限");
        brandList.addHeaderView(brandHeaderView);

        pricePopup.setOnItemClickListener(new PriceRangeAdapter.OnPriceClickListener() {
            @Override
            public void onPriceClick(int position) {
                // Position 0 is the full range 0 to 10,000,000 and position 1 is 0 to 50,000; the
                // first takes its label from the resource, the second uses a fixed text.
                if (position == 0) {
                    pricePopup.setText(priceRanges[position]);
                    minPrice = "0";
                    maxPrice = "" + defaultLimit * 1000;
                } else if (position == 1) {
                    pricePopup.setText("5万以下");
                    minPrice = "0";
                    maxPrice = "" + defaultLimit * 5;
                } else if (position > 1 && position < priceRanges.length - 1) {
                    pricePopup.setText(priceRanges[position] + "万");
                    String[] parts = priceRanges[position].split("-");
                    minPrice = "" + Integer.valueOf(parts[0]) * 10000;
                    maxPrice = "" + Integer.valueOf(parts[1]) * 10000;
                } else if (position == priceRanges.length - 1) {
                    pricePopup.setText("70万以上");
                    minPrice = "" + defaultLimit * 70;
                    maxPrice = "" + defaultLimit * 1000;
                }
                pricePopup.dismissPopup();
                // The brand chosen earlier, or null, is sent together with the new bounds.
                seriesFragment.updateFilter(siteId, selectedBrand, minPrice, maxPrice);
            }
        });
    }

    private void initFragment() {
        // The fragment receives siteId at creation and is placed into the comment_list container,
        // replacing any fragment already there.
        seriesFragment = InstallmentSeriesFragment.newInstance(siteId);
        getSupportFragmentManager().beginTransaction().replace(R.id.comment_list, seriesFragment).commit();
    }

    private View.OnClickListener brandPopupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //品牌筛选
            if (popupStates[0])
                popupStates[0] = false;
            else {
                popupStates[0] = true;
                popupStates[1] = false;
                // The popup itself is shown later by brandGroupCallback on success; on failure
                // that callback clears the brand flag again.
                InstallmentManager.getInstance().loadBrands(InstallmentBuyingSeriesActivity.this, siteId,
                        brandGroupCallback);
            }
            brandPopup.setHighlighted(popupStates[0]);
            brandPopup.setArrowState(popupStates[0]);
            pricePopup.setHighlighted(popupStates[1]);
            pricePopup.setArrowState(popupStates[1]);
        }
    };

    private ExpandableListView.OnChildClickListener brandChildClickListener
            = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // The chosen brand stays in selectedBrand so later price changes keep filtering by it.
            selectedBrand = brandAdapter.getBrand(groupPosition, childPosition);
            brandPopup.setText(selectedBrand.brandName);
            brandPopup.dismissPopup();
            seriesFragment.updateFilter(siteId, selectedBrand, minPrice, maxPrice);
            // Returning false leaves the click unconsumed, so the list's default child-click
            // handling still runs.
            return false;
        }
    };

    private Callbacks.ResultCallback<ArrayList<BrandGroup>> brandGroupCallback = new Callbacks.ResultCallback<ArrayList<BrandGroup>>() {
        @Override
        public void onSuccess(ArrayList<BrandGroup> datas) {
            if (datas != null) {
                if (brandAdapter == null) {
                    // The first response creates the adapter and keeps a shallow copy in
                    // brandGroups; later responses only swap the adapter's groups.
                    brandGroups = (ArrayList<BrandGroup>) datas.clone();
                    brandAdapter = new BrandListAdapter(InstallmentBuyingSeriesActivity.this, datas);
                    brandList.setAdapter(brandAdapter);
                } else {
                    brandAdapter.setGroups(datas);
                }
                // Groups are expanded after every load, and the popup is shown only here, once
                // data has arrived; a null list shows nothing and leaves the brand flag set.
                PriceFormatter.expandAll(brandAdapter, brandList);
                brandPopup.setBrandGroups(datas);
                brandPopup.showPopup(InstallmentBuyingSeriesActivity.this, groupBar);
                brandPopup.setOnPopupWindowDismissListener(brandDismissListener);
                popupBackground.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFailure(boolean isLocalErrorOrStatusCodeError) {
            // Only the brand flag and its visuals are reset; the price popup state is left as it
            // is.
            popupStates[0] = false;
            brandPopup.setHighlighted(popupStates[0]);
            brandPopup.setArrowState(popupStates[0]);
        }
    };

    /**
     * Holds the empty string until initState reads the site ID from SiteManager.
     */
    private String siteId = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除本地对于品牌车系选择的记录;
        Tool().preferences.putString("data_brand", "");
    }


}
