/*
 * Shows the full list of accident sites as a four-column grid, with 1dp gaps painted in the
 * gray_yjf colour by the spacing decoration. onCreate finds the RecyclerView first, and setupList
 * then attaches the layout manager, the decoration and the adapter.
 */
package com.ixroro.emergencyhelper.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.emergencyhelper.adapter.AccidentSiteAdapter;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.adapter.decoration.GridSpacingDecoration;
import com.ixroro.mall.auto.util.DisplayUtils;

import hxqc.mall.R;

@Route(path = "/EmergencyAssistant/AccidentSite")
public class AccidentSiteActivity extends BaseActivity2 {
    private RecyclerView siteGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accident_site);
        initViews();
        // Must follow initViews, because setupList dereferences siteGrid.
        setupList();
    }

    private void setupList() {
        // This screen passes true where the home screen passes false for the same adapter; the
        // flag's effect lies inside the adapter.
        final AccidentSiteAdapter adapter = new AccidentSiteAdapter(this, true);
        siteGrid.setLayoutManager(new GridLayoutManager(this, 4));
        int horizontalSpacing = DisplayUtils.dpToPx(this, 1.0F);
        int verticalSpacing = DisplayUtils.dpToPx(this, 1.0F);
        siteGrid.addItemDecoration(new GridSpacingDecoration(horizontalSpacing, verticalSpacing, getResources().getColor(R.color.gray_yjf)));
        siteGrid.setAdapter(adapter);
    }

    private void initViews() {
        siteGrid = (RecyclerView) findViewById(R.id.accident_site_grid);
    }

}
