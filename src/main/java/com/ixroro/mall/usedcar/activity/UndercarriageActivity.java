/*
 * Lets the user pick one or more unlisting reasons and submit them for a car. Reasons load from
 * the API into a list shared with the adapter, and each tap toggles that reason's isSelect flag in
 * place. Submit joins the selected ids into one comma-separated string and sends it to the offsale
 * call, together with the car source number from the launching intent.
 */
package com.ixroro.mall.usedcar.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.adapter.OffsaleReasonAdapter;
import com.ixroro.mall.usedcar.api.UsedCarApi;
import com.ixroro.mall.usedcar.model.OffsaleReason;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

/**
 * 下架车辆，选择下架原因后提交
 */
@Route(path = "/used_car/undercarriage")
public class UndercarriageActivity extends BaseActivity3 implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Backing list handed to the adapter by reference, so it is filled with addAll rather than
     * reassigned; a new list would not reach the adapter.
     */
    private ArrayList<OffsaleReason> reasons = new ArrayList<>();
    private OffsaleReasonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_car_list);
        setTitle("下架原因");
        ListView listView = (ListView) findViewById(R.id.list_view);
        adapter = new OffsaleReasonAdapter(this, reasons);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        findViewById(R.id.submit).setVisibility(View.VISIBLE);
        findViewById(R.id.submit).setOnClickListener(this);
        new UsedCarApi().getOffsaleReasons(new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String response) {
                ArrayList<OffsaleReason> list = JsonUtil.fromJson(response, new TypeToken<ArrayList<OffsaleReason>>() {
                });
                // A null parse result adds nothing, but the list is still refreshed.
                if (list != null) reasons.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggles rather than sets, so a second tap deselects, and several reasons can be selected
        // at once.
        reasons.get(position).isSelect = !reasons.get(position).isSelect;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> ids = new ArrayList<>();
        // Ids are collected in list order; for example, selected reasons with ids 2 and 5 are sent
        // as "2,5".
        for (OffsaleReason reason : reasons) if (reason.isSelect) ids.add(reason.id);
        // With nothing selected, no request is made.
        if (ids.isEmpty()) {
            ToastUtil.showToast(this, "请选择下架原因");
            return;
        }
        new UsedCarApi().offsale(getIntent().getStringExtra(BaseCarDetailActivity.CAR_SOURCE_NO), TextUtils.join(",", ids), new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String response) {
                ToastUtil.showToast(UndercarriageActivity.this, "下架成功");
                // The picker closes only after the server accepts; on failure this code leaves the
                // screen open with the selection kept.
                finish();
            }
        });
    }
}
