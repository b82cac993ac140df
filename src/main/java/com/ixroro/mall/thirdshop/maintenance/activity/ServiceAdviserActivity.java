/*
 * Lets the user pick one service adviser of the shop given by the "shopID" extra and returns that
 * adviser's ID and name to the caller. The list is fetched once in onCreate, and a tap on a row
 * sets the result and closes the screen.
 */
package com.ixroro.mall.thirdshop.maintenance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.adapter.ServiceAdviserAdapter;
import com.ixroro.mall.thirdshop.maintenance.api.MaintenanceApi;
import com.ixroro.mall.thirdshop.maintenance.model.ServiceAdviser;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

/**
 * 选择门店的服务顾问，结果：serviceAdviserID、name
 */
@Route(path = "/Repair/service_adviser")
public class ServiceAdviserActivity extends BaseActivity2 {
    /**
     * Shared with the adapter, so the click handler and the adapter index the same list.
     */
    private final ArrayList<ServiceAdviser> advisers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_choose);
        // The shared layout's confirm button is hidden because a single tap already returns a
        // result.
        findViewById(R.id.service_choose_confirm).setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.service_choose_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final ServiceAdviserAdapter adapter = new ServiceAdviserAdapter(this, advisers);
        adapter.setListener(new ServiceAdviserAdapter.OnAdviserClickListener() {
            @Override
            public void onAdviserClick(View v, int position) {
                Intent data = new Intent();
                // The result keys serviceAdviserID and name are the ones the reservation form
                // reads for REQUEST_ADVISER.
                data.putExtra("serviceAdviserID", advisers.get(position).serviceAdviserID);
                data.putExtra("name", advisers.get(position).name);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
        new MaintenanceApi().getServiceAdvisers(getIntent().getStringExtra("shopID"), new ApiResponseHandler(this, true) {
            @Override
            public void onSuccess(String content) {
                ArrayList<ServiceAdviser> list = JsonUtil.fromJson(content, new TypeToken<ArrayList<ServiceAdviser>>() {
                });
                // The list is cleared before adding, and a response that does not parse leaves it
                // empty rather than keeping old rows.
                advisers.clear();
                if (list != null) advisers.addAll(list);
                adapter.setAdvisers(advisers);
            }
        });
    }
}
