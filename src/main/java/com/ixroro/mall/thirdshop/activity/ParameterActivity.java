/*
 * Shows one model's parameter groups. It titles the page with modelName, requests the parameters
 * by extID, and puts the parsed groups into an expandable list with every group opened. A failed
 * parse shows an empty list.
 */
package com.ixroro.mall.thirdshop.activity;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.model.AutoParmeterGroup;
import com.ixroro.mall.thirdshop.views.adapter.ParameterExpandableAdapter;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

/**
 * 车型参数配置; extras: extID, modelName
 */
@Route(path = "/4S/ParameterActivity")
public class ParameterActivity extends BaseActivity2 {
    /**
     * Assigned in onCreate before the request starts, so the callback can use it.
     */
    public ExpandableListView parameterListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_expandable_list);
        getSupportActionBar().setTitle(getIntent().getStringExtra("modelName"));
        parameterListView = (ExpandableListView) findViewById(R.id.expandable_list);
        new AreaApi().requestParameters(getIntent().getStringExtra("extID"), new ApiResponseHandler(this, true) {
            @Override
            public void onSuccess(String content) {
                ArrayList<AutoParmeterGroup> groups = JsonUtil.fromJson(content, new TypeToken<ArrayList<AutoParmeterGroup>>() {
                });
                // A null result from the parser becomes an empty list, so the adapter never
                // receives null.
                ParameterExpandableAdapter adapter = new ParameterExpandableAdapter(ParameterActivity.this, groups == null ? new ArrayList<AutoParmeterGroup>() : groups);
                parameterListView.setAdapter(adapter);
                // Opens each group so all values show at once; with an empty list the group count
                // is zero and nothing is expanded.
                for (int i = 0; i < adapter.getGroupCount(); i++) parameterListView.expandGroup(i);
            }
        });
    }
}
