/*
 * Lets the user pick a series for the brand given in the launching intent, then a model of that
 * series, and returns the choice as the activity result. onCreate reads brand and brandID, wires
 * both lists and calls loadSeries. Tapping a series stores it in selectedSeries and calls
 * loadModels, which swaps the series list for the grouped model list. Tapping a model calls
 * finishWith, so a model can only be returned once a series has been tapped.
 */
package com.ixroro.mall.auto.activity.automodel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.data.AutoDataManager;
import com.ixroro.mall.auto.model.AutoModel;
import com.ixroro.mall.auto.model.AutoModelGroup;
import com.ixroro.mall.auto.model.Series;
import com.ixroro.mall.auto.model.SeriesGroup;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.maintenance.adapter.CarModelAdapter;

import java.util.ArrayList;

/**
 * 选择车系（列表）再选车型（按年款分组），结果：brand、brandID、brandThumb、series、seriesID、autoModel、autoModelID
 */
@Route(path = "/Common/choose_auto_model")
public class ChooseAutoModelActivity extends BaseActivity2 {
    /**
     * Extra keys read from the launching intent and written again into the result;
     * ChooseBrandActivity uses the same constants when it starts this screen.
     */
    public static final String KEY_BRAND = "brand";
    public static final String KEY_BRAND_ID = "brandID";
    public static final String KEY_BRAND_THUMB = "brandThumb";

    private String brand;
    private String brandID;
    /**
     * Flattened series from every group, kept in the same order as the names shown in seriesView,
     * so a row position indexes straight into this list.
     */
    private final ArrayList<Series> seriesList = new ArrayList<>();
    private Series selectedSeries;
    private ListView seriesView;
    private ExpandableListView modelView;
    private CarModelAdapter modelAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_auto_model);
        brand = getIntent().getStringExtra(KEY_BRAND);
        brandID = getIntent().getStringExtra(KEY_BRAND_ID);
        seriesView = (ListView) findViewById(R.id.choose_series_list);
        modelView = (ExpandableListView) findViewById(R.id.choose_model_list);
        seriesView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedSeries = seriesList.get(position);
                loadModels();
            }
        });
        modelView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The adapter child at the clicked group and child positions is the chosen model;
                // returning true marks the click as handled.
                finishWith(modelAdapter.getChildAt(groupPosition, childPosition));
                return true;
            }
        });
        loadSeries();
    }

    private void loadSeries() {
        // If the request fails, nothing on screen changes.
        AutoDataManager.getInstance().loadSeries(this, "", brand, brandID, new Callbacks.ResultCallback<ArrayList<SeriesGroup>>() {
            @Override
            public void onSuccess(ArrayList<SeriesGroup> groups) {
                // Cleared first so a repeated load does not append to the old series and shift
                // positions. Groups whose series list is null are skipped, and a null result shows
                // an empty list.
                seriesList.clear();
                ArrayList<String> names = new ArrayList<>();
                if (groups != null) {
                    for (SeriesGroup group : groups) {
                        if (group.series == null) continue;
                        for (Series series : group.series) {
                            seriesList.add(series);
                            names.add(series.seriesName);
                        }
                    }
                }
                seriesView.setAdapter(new ArrayAdapter<>(ChooseAutoModelActivity.this, android.R.layout.simple_list_item_1, names));
            }

            @Override
            public void onFailure(boolean isConnectFailure) {
            }
        });
    }

    private void loadModels() {
        AutoDataManager.getInstance().loadAutoModelGroups(this, "", brand, brandID, selectedSeries.seriesName, selectedSeries.seriesID,
                new Callbacks.ResultCallback<ArrayList<AutoModelGroup>>() {
                    @Override
                    public void onSuccess(ArrayList<AutoModelGroup> groups) {
                        // A null result leaves the series list showing; otherwise a new adapter
                        // replaces any earlier one and the model list takes the series list's
                        // place.
                        if (groups == null) return;
                        modelAdapter = new CarModelAdapter(groups, ChooseAutoModelActivity.this);
                        modelView.setAdapter(modelAdapter);
                        PriceFormatter.expandAll(modelAdapter, modelView);
                        seriesView.setVisibility(View.GONE);
                        modelView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(boolean isConnectFailure) {
                    }
                });
    }

    private void finishWith(AutoModel model) {
        Intent data = new Intent();
        data.putExtra(KEY_BRAND, brand);
        data.putExtra(KEY_BRAND_ID, brandID);
        // The brand thumbnail is not read in onCreate, so it is copied straight from the launching
        // intent into the result.
        data.putExtra(KEY_BRAND_THUMB, getIntent().getStringExtra(KEY_BRAND_THUMB));
        // Series and model keys are plain strings, not constants, so callers must read "series",
        // "seriesID", "autoModel" and "autoModelID".
        data.putExtra("series", selectedSeries.seriesName);
        data.putExtra("seriesID", selectedSeries.seriesID);
        data.putExtra("autoModel", model.autoModel);
        data.putExtra("autoModelID", model.autoModelID);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The model list's visibility tells which step is showing: back on the model step returns
        // to the series step, and back on the series step closes normally with no result set.
        if (modelView.getVisibility() == View.VISIBLE) {
            modelView.setVisibility(View.GONE);
            seriesView.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }
}
