/*
 * Lets the user pick a car brand and, depending on the intent extras, a series for the
 * extended-warranty flow. A brand fragment and a series fragment share one layout, and loadSeries
 * opens the OverlayDrawer menu before asking WarrantyApi for series groups. Each click writes into
 * one shared ExtendedWarrantyAutoTypeInfo. For kind "10", the flow goes from brand to series to
 * the model screen. For kind "20", type "0" returns the brand alone and type "1" returns brand
 * plus series, both as an AutoTypeHolder posted on EventBus. Listeners are attached in onResume,
 * after onCreate has found both fragments.
 */
package com.ixroro.mall.extendedwarranty.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.util.AutoHelper;
import com.ixroro.mall.extendedwarranty.detail.WarrantyApi;
import com.ixroro.mall.extendedwarranty.event.AutoTypeHolder;
import com.ixroro.mall.extendedwarranty.fragment.ExtendedWarrantyChooseBrandFragment;
import com.ixroro.mall.extendedwarranty.fragment.ExtendedWarrantyChooseSeriesFragment;
import com.ixroro.mall.extendedwarranty.model.EWBrand;
import com.ixroro.mall.extendedwarranty.model.EWSeriesGroup;
import com.ixroro.mall.extendedwarranty.model.ExtendedWarrantyAutoTypeInfo;
import com.ixroro.mall.extendedwarranty.navigation.ExtendedWarrantyNavigator;
import com.ixroro.mall.usedcar.R;
import com.ixroro.util.Logger;

import java.util.ArrayList;

import net.simonvt.menudrawer.OverlayDrawer;

import org.greenrobot.eventbus.EventBus;

/**
 * 延保选车选车系界面
 */
@Route(path = "/extendedWarranty/chooseBrand")
public class ExtendedWarrantyChooseBrandActivity extends BaseActivity2 {
    private static final String LOG_TAG = "Log.J";
    private ExtendedWarrantyChooseSeriesFragment seriesFragment;

    private OverlayDrawer drawer;

    /**
     * 汽车信息整合
     */
    private ExtendedWarrantyAutoTypeInfo autoTypeInfo;
    //内部数据传递
    private String autoKind;
    /**
     * Only read when autoKind is "20", and then autoType.equals is called on it, so the
     * "key_auto_type" extra must be present for that kind.
     */
    private String autoType;

    /**
     * Brand passed in by the caller. When it is set, its series are requested automatically once
     * the brand fragment reports that its list has loaded.
     */
    private EWBrand brandData;

    /**
     * Runs when a series is clicked in the drawer. It copies the group's brand and the child's
     * series id and name into autoTypeInfo, replacing any earlier choice.
     */
    private ExpandableListView.OnChildClickListener seriesClickListener = new ExpandableListView.OnChildClickListener() {

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            autoTypeInfo.brand = seriesFragment.getSeriesGroups().get(groupPosition).brand;
            autoTypeInfo.seriesID = seriesFragment.getSeriesGroups().get(groupPosition).seriesGroup.get(childPosition).seriesID;
            autoTypeInfo.seriesName = seriesFragment.getSeriesGroups().get(groupPosition).seriesGroup.get(childPosition).seriesName;

            // Kind "10" moves on to model selection with the filled info. Kind "20" hands the info
            // back to the waiting screen and closes. Any other kind, including a null one, leaves
            // the screen open with nothing sent.
            if ("10".equals(autoKind)) {
                ExtendedWarrantyNavigator.openChooseModel(ExtendedWarrantyChooseBrandActivity.this, autoTypeInfo);
                AutoHelper.getInstance().finishSelect(ExtendedWarrantyChooseBrandActivity.this);
            } else if ("20".equals(autoKind)) {
                EventBus.getDefault().post(new AutoTypeHolder(autoTypeInfo));
                finish();
            }
            return false;//流通事件
        }
    };
    /**
     * Any failure, network or otherwise, shows the series fragment's empty view; isNetworkError is
     * not checked.
     */
    private Callbacks.ResultCallback<ArrayList<EWSeriesGroup>> seriesCallback = new Callbacks.ResultCallback<ArrayList<EWSeriesGroup>>() {
        @Override
        public void onSuccess(ArrayList<EWSeriesGroup> ewSeriesGroups) {
            seriesFragment.showSeries(ewSeriesGroups);
        }

        @Override
        public void onFailure(boolean isNetworkError) {
            seriesFragment.showEmptyView();
        }
    };

    /**
     * 重写品牌监听事件
     */
    private ExpandableListView.OnChildClickListener brandClickListener = new ExpandableListView.OnChildClickListener() {

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

            // Looks up the brand by group and child index in the fragment's current brand groups,
            // so the indices must come from that same list.
            EWBrand brand = brandFragment.getBrandGroups().get(groupPosition).group.get(childPosition);

            autoTypeInfo.brandID = brand.brandID;
            autoTypeInfo.brandName = brand.brandName;
            autoTypeInfo.brandThumb = brand.brandThumb;

            // Example: kind "10" loads series for this brand. Kind "20" with type "0" posts the
            // brand and finishes. Kind "20" with type "1" loads series like kind "10".
            if ("10".equals(autoKind)) {
                loadSeries(brand);
            } else if ("20".equals(autoKind)) {
                if (autoType.equals("0")) {
                    Logger.debug(LOG_TAG, "延保选品牌");
                    EventBus.getDefault().post(new AutoTypeHolder(autoTypeInfo));
                    finish();
                } else if (autoType.equals("1")) {
                    Logger.debug(LOG_TAG, "延保选车系");
                    loadSeries(brand);
                }
            }

            return false;
        }
    };

    private ExtendedWarrantyChooseBrandFragment brandFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extended_warranty_brand);
        initViews();
        initArguments();
    }

    /**
     * With no extras, autoKind, autoType and brandData stay null. autoTypeInfo is still created,
     * so the click listeners never see a null info.
     */
    private void initArguments() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            autoKind = getIntent().getStringExtra("key_auto_kind");
            autoType = getIntent().getStringExtra("key_auto_type");
            brandData = getIntent().getParcelableExtra("key_data_brand");
        }
        autoTypeInfo = new ExtendedWarrantyAutoTypeInfo();
        autoTypeInfo.autoKind = autoKind;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are bound on every resume. The brand-loaded listener is recreated each time,
        // which keeps all three listeners pointing at this activity's current state.
        bindListeners();
    }

    private void initViews() {
        // The drawer id comes from the core module's R class rather than this module's.
        drawer = (OverlayDrawer) findViewById(com.ixroro.mall.core.R.id.drawer);
        // 3.0.6 has touch modes 0..2 only: mode 3 leaves no touch area, so the menu cannot be
        // swiped open or sideward closed (what the fork's setSidewardCloseMenu(false) switched off).
        drawer.setTouchMode(3);

        // Both fragments are declared in the layout. Their lookups need setContentView to have run
        // and must happen before bindListeners dereferences them in onResume.
        brandFragment = (ExtendedWarrantyChooseBrandFragment) getSupportFragmentManager().findFragmentById(R.id.extended_warranty_brand);
        seriesFragment = (ExtendedWarrantyChooseSeriesFragment) getSupportFragmentManager().findFragmentById(R.id.extended_warranty_series);
    }

    private void bindListeners() {
        brandFragment.setChildClickListener(brandClickListener);
        seriesFragment.setChildClickListener(seriesClickListener);
        brandFragment.setOnBrandLoadedListener(new ExtendedWarrantyChooseBrandFragment.OnBrandLoadedListener() {
            @Override
            public void onBrandLoaded() {
                if (brandData != null) {
                    loadSeries(brandData);
                }
            }
        });
    }

    private void loadSeries(EWBrand brand) {
        // The menu is opened only when hidden, so a second brand click reloads the series without
        // toggling the drawer. The request is keyed by brand name, not brandID.
        if (!drawer.isMenuVisible()) {
            drawer.openMenu();
        }
        WarrantyApi.getInstance().getSeriesGroups(this, brand.brandName, autoKind, seriesCallback);
    }

}
