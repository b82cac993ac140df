/*
 * Lets the user pick one mechanic of the shop given by the "shopID" extra and returns that
 * mechanic's ID and name. The list loads once when the screen opens, and tapping a row sets the
 * result and finishes.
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
import com.ixroro.mall.thirdshop.maintenance.adapter.MechanicAdapter;
import com.ixroro.mall.thirdshop.maintenance.api.MaintenanceApi;
import com.ixroro.mall.thirdshop.maintenance.model.Mechanic;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

/**
 * 选择门店的维修技师，结果：mechanicID、name
 */
@Route(path = "/Repair/service_mechanic")
public class ServiceMechanicActivity extends BaseActivity2 {
    /**
     * The same list object the adapter was built with, so positions from the adapter index it
     * directly.
     */
    private final ArrayList<Mechanic> mechanics = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_choose);
        // There is no confirm step: the shared layout's button is hidden and selection happens on
        // tap.
        findViewById(R.id.service_choose_confirm).setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.service_choose_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final MechanicAdapter adapter = new MechanicAdapter(this, mechanics);
        adapter.setListener(new MechanicAdapter.OnMechanicClickListener() {
            @Override
            public void onMechanicClick(View v, int position) {
                Intent data = new Intent();
                // The keys mechanicID and name are the ones the reservation form reads for
                // REQUEST_MECHANIC.
                data.putExtra("mechanicID", mechanics.get(position).mechanicID);
                data.putExtra("name", mechanics.get(position).name);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
        new MaintenanceApi().getMechanics(getIntent().getStringExtra("shopID"), new ApiResponseHandler(this, true) {
            @Override
            public void onSuccess(String content) {
                ArrayList<Mechanic> list = JsonUtil.fromJson(content, new TypeToken<ArrayList<Mechanic>>() {
                });
                // Cleared first so the list never mixes old and new rows; an unparsable response
                // yields an empty list.
                mechanics.clear();
                if (list != null) mechanics.addAll(list);
                adapter.setMechanics(mechanics);
            }
        });
    }
}
