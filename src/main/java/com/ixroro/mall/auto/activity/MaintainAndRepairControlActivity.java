/*
 * Lists a vehicle's maintenance and repair records as plain text rows. The vehicle id comes from a
 * parcelable vehicle extra or, when that is missing, from a plain id extra. load requests up to 99
 * records of the type returned by getRecordType. An empty result or a failure hides the list and
 * shows the fail view; on failure it also shows a retry button that calls load again.
 */
package com.ixroro.mall.auto.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.api.MyAutoApi;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.auto.model.Record;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;

/**
 * 车辆的维修保养记录
 */
@Route(path = "/MyAuto/MaintainAndRepairControl")
public class MaintainAndRepairControlActivity extends BaseActivity2 {
    private ListView listView;
    private RequestFailView failView;
    /**
     * Stays null when the intent has no extras, and the request is still made.
     */
    private String myAutoID;

    /** 记录类型，空为全部 */
    protected String getRecordType() {
        // An empty string asks for all record types; subclasses override this to narrow the list.
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_record);
        listView = (ListView) findViewById(R.id.repair_record_list);
        failView = (RequestFailView) findViewById(R.id.repair_record_fail);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            MyAuto auto = extras.getParcelable(AutoNavigator.KEY_MY_AUTO);
            // A vehicle object takes precedence, and the plain id extra is read only when the
            // object is missing.
            myAutoID = auto != null ? auto.myAutoID : extras.getString(AutoNavigator.KEY_MY_AUTO_ID);
        }
        load();
    }

    private void load() {
        // Always page 1 with size 99, so records after the 99th are not shown.
        new MyAutoApi().getRepairRecords(myAutoID, getRecordType(), 1, 99, new ApiResponseHandler(this, true, false) {
            @Override
            public void onSuccess(String content) {
                // The TypeToken keeps the list's element type for Gson, so the rows become Record
                // objects.
                ArrayList<Record> records = JsonUtil.fromJson(content, new TypeToken<ArrayList<Record>>() {
                });
                if (records == null || records.isEmpty()) {
                    listView.setVisibility(View.GONE);
                    failView.setVisibility(View.VISIBLE);
                    failView.setEmptyDescription("暂无记录");
                    failView.setRequestViewType(RequestFailView.RequestViewType.empty);
                    return;
                }
                ArrayList<String> rows = new ArrayList<>();
                for (Record r : records) {
                    // The first line has the date, the type label and the shop, and the second has
                    // the content and the formatted amount. Any type other than repair is labelled
                    // maintenance.
                    rows.add(r.date + "  " + ("repair".equals(r.type) ? "维修" : "保养") + "  " + r.shopName + "\n"
                            + r.content + "  " + PriceFormatter.formatPrice(r.amount, true));
                }
                // Both visibilities are reset because this success may follow an earlier failure.
                failView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                listView.setAdapter(new ArrayAdapter<>(MaintainAndRepairControlActivity.this, android.R.layout.simple_list_item_1, rows));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                listView.setVisibility(View.GONE);
                failView.setVisibility(View.VISIBLE);
                failView.setRequestViewType(RequestFailView.RequestViewType.fail);
                // The retry button reruns the same request, and it is set again on each failure.
                failView.setActionButton("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        load();
                    }
                });
            }
        });
    }
}
