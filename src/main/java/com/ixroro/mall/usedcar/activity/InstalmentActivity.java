/*
 * Fetches instalment plans for the car whose source number came in the intent. Each plan is listed
 * as one text line giving the down payment, the number of periods and the monthly payment, all in
 * units of 10,000.
 */
package com.ixroro.mall.usedcar.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.api.UsedCarApi;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

/**
 * 分期方案：首付、期数、月供(万)
 */
@Route(path = "/used_car/instalment")
public class InstalmentActivity extends BaseActivity3 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_car_list);
        setTitle("分期购车");
        final ListView listView = (ListView) findViewById(R.id.list_view);
        // The source number is read with the key defined in BaseCarDetailActivity, which is the
        // key the detail screens use when they launch this one.
        new UsedCarApi().getInstalment(getIntent().getStringExtra(BaseCarDetailActivity.CAR_SOURCE_NO), "30", new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String response) {
                ArrayList<Plan> plans = JsonUtil.fromJson(response, new TypeToken<ArrayList<Plan>>() {
                });
                // If the response cannot be parsed, the list stays empty.
                if (plans == null) return;
                ArrayList<String> texts = new ArrayList<>();
                // For example, a plan with values 3, 12 and 0.25 becomes 首付3万  12期  月供0.25万.
                for (Plan plan : plans)
                    texts.add(String.format("首付%s万  %s期  月供%s万", plan.down_payment, plan.months, plan.monthly));
                listView.setAdapter(new ArrayAdapter<>(InstalmentActivity.this, android.R.layout.simple_list_item_1, texts));
            }
        });
    }

    /**
     * The field names must match the JSON keys, because Gson fills them by reflection, so renaming
     * a field breaks parsing.
     */
    static class Plan {
        String down_payment;
        String months;
        String monthly;
    }
}
