/*
 * Lists a series' models grouped by year, in one of two modes chosen by the forCompare extra. Both
 * modes request the model groups from the area API with brand, series and an optional shop id.
 * Normal mode puts the groups into an expandable list with every group opened. Compare mode
 * flattens them into a plain list of ModelInfo entries tagged with their group. showAskPrice is
 * the hook a subclass overrides to hide the ask-price action.
 */
package com.ixroro.mall.thirdshop.activity;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.model.newcar.ModelInfo;
import com.ixroro.mall.thirdshop.model.newcar.ModelListInfo;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.mall.thirdshop.views.adapter.CarModelListAdapter;
import com.ixroro.mall.thirdshop.views.adapter.NewCarModelAdapter;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

/**
 * 车系下的车型(按年款分组); extras: brand, seriesName, seriesID, shopID(可选), forCompare(选车加入对比)
 */
@Route(path = "/4S/NewCarModelListActivity")
public class NewCarModelListActivity extends BaseActivity2 {
    /**
     * Looked up in both layouts, but only given an adapter in normal mode.
     */
    protected ExpandableListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean forCompare = getIntent().getBooleanExtra("forCompare", false);
        // Compare mode uses its own layout, which must contain the listview that showCompareModels
        // fills.
        setContentView(forCompare ? R.layout.t_activity_compare_model_list : R.layout.t_activity_expandable_list);
        listView = (ExpandableListView) findViewById(R.id.expandable_list);
        final String brand = getIntent().getStringExtra("brand");
        final String seriesName = getIntent().getStringExtra("seriesName");
        final String seriesId = getIntent().getStringExtra("seriesID");
        final String shopId = getIntent().getStringExtra(ShopNavigator.EXTRA_SHOP_ID);
        getSupportActionBar().setTitle(seriesName);
        // Sends seriesName when present and falls back to seriesID otherwise, so a launch with
        // only seriesID still queries the right series.
        new AreaApi().requestModelGroups(brand, seriesName == null ? seriesId : seriesName, shopId, new ApiResponseHandler(this, true) {
            @Override
            public void onSuccess(String content) {
                ArrayList<ModelListInfo> models = JsonUtil.fromJson(content, new TypeToken<ArrayList<ModelListInfo>>() {
                });
                // Compare mode returns here and never builds the expandable adapter.
                if (forCompare) {
                    showCompareModels(models == null ? new ArrayList<ModelListInfo>() : models, brand, seriesName);
                    return;
                }
                // A failed parse yields an empty list rather than null, so the adapter always
                // receives a list.
                NewCarModelAdapter adapter = new NewCarModelAdapter(NewCarModelListActivity.this, models == null ? new ArrayList<ModelListInfo>() : models);
                // Hands the adapter the same shop, brand and series values that were used for the
                // request.
                adapter.setQueryParams(shopId, brand, seriesName, seriesId);
                adapter.setShowAskPrice(showAskPrice());
                listView.setAdapter(adapter);
                // Expands every year group so all models show without a tap.
                for (int i = 0; i < adapter.getGroupCount(); i++) listView.expandGroup(i);
            }
        });
    }

    /**
     * 选车加入对比：车型列表，点车型即把它加入对比并结束选车
     */
    private void showCompareModels(ArrayList<ModelListInfo> groups, String brand, String seriesName) {
        // Keeps response order: groups in sequence, and models in sequence within each group.
        ArrayList<ModelInfo> models = new ArrayList<>();
        for (ModelListInfo group : groups) {
            for (ModelListInfo.model model : group.model) {
                // seriesName is copied as is, so it is null when the screen was opened with
                // seriesID only.
                ModelInfo info = new ModelInfo(brand, model.modelName, model.extID, seriesName);
                // Keeps each entry's year tag, because the flat list has no group headers.
                info.tag = group.modelGroupTag;
                models.add(info);
            }
        }
        CarModelListAdapter adapter = new CarModelListAdapter(this);
        adapter.setItems(models);
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
    }

    /**
     * 车型行是否显示"询底价"
     */
    protected boolean showAskPrice() {
        // The default shows the action; NewCarModelListActivity2 returns false.
        return true;
    }
}
