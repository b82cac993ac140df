/*
 * Lists every review of one car series. The extID and seriesName extras drive a single request for
 * page 1, and the JSON reply is parsed into UserDiscussDetail items for the adapter or triggers
 * the empty hint. Tapping an item hands it to the detail screen through a sticky EventBus event.
 */
package com.ixroro.carcompare.ui.discuss;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.autonews.utils.AutoNewsHelper;
import com.ixroro.carcompare.api.CompareApi;
import com.ixroro.carcompare.compare.CompareEmptyHints;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.thirdshop.model.newcar.UserDiscussDetail;
import com.ixroro.mall.thirdshop.views.adapter.UserDiscussAdapter;
import com.ixroro.util.JsonUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import hxqc.mall.R;

/**
 * 车系口碑：该车型用户的全部评价，点击查看详情
 */
@Route(path = "/CarCompare/UserDiscussActivity")
public class UserDiscussActivity extends BaseActivity2 implements AdapterView.OnItemClickListener {
    private UserDiscussAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss_detail);
        // Without extras an empty Bundle is used, so the getString calls do not throw; a missing
        // extID or seriesName is then sent as null.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        // The title falls back to 车系口碑 when seriesName is absent.
        setTitle(extras.getString("seriesName", "车系口碑"));
        ListView listView = (ListView) findViewById(R.id.listview);
        adapter = new UserDiscussAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Only page 1 is requested, with the page size of 15 set in CompareApi.
        new CompareApi().requestUserDiscuss(extras.getString("extID"), extras.getString("seriesName"), 1, new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String content) {
                ArrayList<UserDiscussDetail> list = JsonUtil.fromJson(content, new TypeToken<ArrayList<UserDiscussDetail>>() {
                });
                // A null result is treated like an empty list.
                if (list == null || list.isEmpty()) {
                    CompareEmptyHints.showEmptyComments(UserDiscussActivity.this);
                } else {
                    adapter.setItems(list);
                    adapter.initPhotoAdapters();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Sticky posting keeps the item until the detail screen registers and reads it.
        EventBus.getDefault().postSticky(adapter.getItem(position));
        AutoNewsHelper.openUserDiscussDetail(this);
    }
}
