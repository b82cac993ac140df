/*
 * Lets the user pick one service type of the given shop, using a confirm button instead of
 * tap-to-return. The types load once, and the adapter is created only when they arrive. The type
 * whose ID matches the caller's "serviceTypeID" is preselected. Confirm returns the selected
 * type's ID and title, plus the adapter's remark text for the type with ID "-1".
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
import com.ixroro.mall.thirdshop.maintenance.adapter.ServiceTypeAdapter;
import com.ixroro.mall.thirdshop.maintenance.api.MaintenanceApi;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.ServiceType;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

/**
 * 选择服务类型（门店的），结果：serviceTypeID、serviceType（名称）、remark（“其他”时填写）
 */
@Route(path = "/Repair/service_type")
public class ServiceTypeActivity extends BaseActivity2 {
    /**
     * Null until the types arrive, which the confirm handler checks.
     */
    private ServiceTypeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_choose);
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.service_choose_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final String selectedID = getIntent().getStringExtra("serviceTypeID");
        new MaintenanceApi().getServiceTypes(getIntent().getStringExtra("shopID"), new ApiResponseHandler(this, true) {
            @Override
            public void onSuccess(String content) {
                ArrayList<ServiceType> types = JsonUtil.fromJson(content, new TypeToken<ArrayList<ServiceType>>() {
                });
                // An unparsable response becomes an empty list, so the adapter is still built and
                // shows no rows.
                if (types == null) types = new ArrayList<>();
                ServiceType selected = null;
                for (ServiceType type : types) {
                    // A type's ID is held in its serviceType field, and if several types match,
                    // the last one wins. An empty selectedID matches only a type whose ID is
                    // empty.
                    if (type.serviceType.equals(selectedID)) selected = type;
                }
                adapter = new ServiceTypeAdapter(ServiceTypeActivity.this, types, selected);
                recyclerView.setAdapter(adapter);
            }
        });
        findViewById(R.id.service_choose_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing until a type is chosen.
                if (adapter == null || adapter.selectedType == null) return;
                Intent data = new Intent();
                data.putExtra("serviceTypeID", adapter.selectedType.serviceType);
                data.putExtra("serviceType", adapter.selectedType.kindTitle);
                // Only ID "-1" carries the typed remark; every other type returns an empty remark.
                data.putExtra("remark", "-1".equals(adapter.selectedType.serviceType) ? adapter.getRemarkText() : "");
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
