/*
 * Fetches the inspection standard entries and lists each entry's text, and tapping any row opens a
 * dialog showing every entry.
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
import com.ixroro.mall.usedcar.model.Detail;
import com.ixroro.mall.usedcar.views.QaStandardDialog;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

/**
 * 检测标准，点击条目弹出全部明细
 */
@Route(path = "/used_car/qa_standard")
public class QAStandardActivity extends BaseActivity3 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_car_list);
        setTitle("检测标准");
        final ListView listView = (ListView) findViewById(R.id.list_view);
        new UsedCarApi().getQaStandard(new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String response) {
                final ArrayList<Detail> details = JsonUtil.fromJson(response, new TypeToken<ArrayList<Detail>>() {
                });
                // If the response cannot be parsed, the list stays empty and has no click handler.
                if (details == null) return;
                ArrayList<String> texts = new ArrayList<>();
                // One text line per entry, in server order.
                for (Detail detail : details) texts.add(detail.detail_text);
                listView.setAdapter(new ArrayAdapter<>(QAStandardActivity.this, android.R.layout.simple_list_item_1, texts));
                listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                        // The tapped position is not used, so the dialog always receives the whole
                        // list.
                        new QaStandardDialog(QAStandardActivity.this).showDetails(details);
                    }
                });
            }
        });
    }
}
