/*
 * Loads city groups from the server into a pinned-header expandable list. When a city is tapped,
 * it saves the city locally and returns it to the caller as chosen_city. The adapter exists only
 * after the request succeeds, and until then the list has no children that can be clicked.
 */
package com.ixroro.mall.usedcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.adapter.CityGroupAdapter;
import com.ixroro.mall.usedcar.api.UsedCarApi;
import com.ixroro.mall.usedcar.common.UsedCarDataStore;
import com.ixroro.mall.usedcar.model.CityGroup;
import com.ixroro.util.JsonUtil;
import com.ixroro.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;

/**
 * 选择城市，所选城市存入本地并以 chosen_city 返回
 */
@Route(path = "/used_car/choose_city")
public class ChooseCityActivity extends BaseActivity3 implements ExpandableListView.OnChildClickListener {

    private CityGroupAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        setTitle("选择城市");
        // Declared final because the response callback below sets it up.
        final PinnedHeaderExpandableListView listView = (PinnedHeaderExpandableListView) findViewById(R.id.list_view);
        listView.setOnChildClickListener(this);
        new UsedCarApi().getCities(new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String response) {
                ArrayList<CityGroup> groups = JsonUtil.fromJson(response, new TypeToken<ArrayList<CityGroup>>() {
                });
                // If the response cannot be parsed, the list stays empty.
                if (groups == null) return;
                adapter = new CityGroupAdapter(ChooseCityActivity.this, groups);
                listView.setAdapter(adapter);
                // The adapter also supplies the pinned header that shows while scrolling.
                listView.setOnHeaderUpdateListener(adapter);
                // Every group is expanded so that all cities show without tapping the headers.
                for (int i = 0; i < groups.size(); i++) listView.expandGroup(i);
            }
        });
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Gets the city name at this group and child position from the adapter.
        String city = adapter.getCityName(groupPosition, childPosition);
        // Saving the city lets other screens, such as the buy filter, read it back from
        // UsedCarDataStore.
        new UsedCarDataStore(this).setCity(city);
        setResult(RESULT_OK, new Intent().putExtra("chosen_city", city));
        finish();
        return true;
    }
}
