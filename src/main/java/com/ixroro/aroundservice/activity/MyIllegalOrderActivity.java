/*
 * Shows the user's illegal-order list in a vertical RecyclerView. onCreate sets the layout, looks
 * up the list view and then builds the adapter, in that order. The adapter first shows a one-item
 * placeholder list. A request to IllegalQueryClient then replaces that list with the returned
 * orders on success, and the placeholder stays if the request fails.
 */
package com.ixroro.aroundservice.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.aroundservice.adapter.IllegalOrderAdapter;
import com.ixroro.aroundservice.api.IllegalQueryClient;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.aroundservice.model.IllegalOrderDetail;
import com.ixroro.mall.activity.BaseActivity2;

import java.util.ArrayList;

import hxqc.mall.R;

/**
 * 我的违章订单
 */
@Route(path = "/OrderDetail/illegal")
public class MyIllegalOrderActivity extends BaseActivity2 {

    private RecyclerView recyclerView;
    private IllegalOrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_illegal_order);
        // Must run before setUpAdapter, which dereferences recyclerView without a null check.
        findViews();
        setUpEvents();
        setUpAdapter();
    }

    private void setUpAdapter() {
        // The guard means the adapter is created and the order request sent only once per activity
        // instance, even if this method is called again.
        if (adapter == null) {
            // The list holds a single default-constructed IllegalOrderDetail until the orders load.
            IllegalOrderDetail illegalOrderDetail = new IllegalOrderDetail();
            ArrayList<IllegalOrderDetail> details = new ArrayList<>();
            details.add(illegalOrderDetail);
            adapter = new IllegalOrderAdapter(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Tells the RecyclerView that its own size does not depend on adapter contents, so it
            // can skip a full relayout when the data changes.
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            // The placeholder data is set right after the adapter is attached, so the list is
            // never shown empty while the request is pending.
            adapter.setData(details);
            IllegalQueryClient.getInstance().requestOrderList(this, "", new Callbacks.ResultCallback<ArrayList<IllegalOrderDetail>>() {
                @Override
                public void onSuccess(ArrayList<IllegalOrderDetail> response) {
                    // Replaces the whole list, placeholder included, with the response.
                    adapter.setData(response);
                }

                @Override
                public void onFailure(boolean isConnectFailure) {
                }
            });
        }
    }

    private void setUpEvents() {
    }

    private void findViews() {
        recyclerView = (RecyclerView) findViewById(R.id.my_illegal_order);
    }
}
