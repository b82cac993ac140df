/*
 * Lists the warranty options for a car. QAAdapter reports a tap through onQaSelected, which clears
 * every other item's checked flag, shows the chosen name in the header text and redraws the list.
 * After any tap, exactly one item is checked.
 */
package com.ixroro.mall.usedcar.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.adapter.QAAdapter;
import com.ixroro.mall.usedcar.api.UsedCarApi;
import com.ixroro.mall.usedcar.model.QA;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

/**
 * 质保项目，单选
 */
@Route(path = "/used_car/qa")
public class QAActivity extends BaseActivity3 implements QAAdapter.OnQaSelectListener {

    private ArrayList<QA> qaList;
    private QAAdapter adapter;
    private TextView selectedView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_car_list);
        setTitle("质保");
        selectedView = (TextView) findViewById(R.id.title_explain_text);
        final ListView listView = (ListView) findViewById(R.id.list_view);
        new UsedCarApi().getQA(getIntent().getStringExtra(BaseCarDetailActivity.CAR_SOURCE_NO), new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String response) {
                qaList = JsonUtil.fromJson(response, new TypeToken<ArrayList<QA>>() {
                });
                // This activity serves as both the context and the selection listener.
                adapter = new QAAdapter(QAActivity.this, QAActivity.this, qaList);
                listView.setAdapter(adapter);
            }
        });
    }

    @Override
    public void onQaSelected(int position) {
        // For example, tapping position 2 of 4 leaves only item 2 checked.
        for (int i = 0; i < qaList.size(); i++) qaList.get(i).isChecked = i == position;
        selectedView.setText("已选: " + qaList.get(position).item_name);
        adapter.notifyDataSetChanged();
    }
}
