/*
 * Shows the diagnosis history as a paged RecyclerView list. loadData asks
 * ObdApiClient.diagnosisHistory for the base class's current page, and onDataReceived parses the
 * JSON array, rebuilding the adapter on page 1 or appending on later pages. An empty first page
 * shows the empty view; a short or empty later page turns off load-more.
 */
package com.ixroro.mall.obd.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.adapter.DividerItemDecoration;
import com.ixroro.mall.core.refresh.RecyclerRefreshFragment;
import com.ixroro.mall.obd.adapter.HistoricalReportAdapter;
import com.ixroro.mall.obd.api.ObdApiClient;
import com.ixroro.mall.obd.model.HistoricalReportModel;
import com.ixroro.obd.R;
import com.ixroro.util.ScreenUtils;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

public class HistoricalReportFragment extends RecyclerRefreshFragment {
    /**
     * Replaced by the parsed list on page 1 and shared with the adapter, so later appends show
     * after notifyDataSetChanged.
     */
    private ArrayList<HistoricalReportModel> reports = new ArrayList<>();
    private HistoricalReportAdapter reportAdapter;
    /**
     * Created in onAttach; loadData dereferences it, so it must not run before the fragment is
     * attached.
     */
    private ObdApiClient api;

    @Override
    public void loadData(boolean refresh) {
        api.diagnosisHistory(page, createResponseHandler(refresh));
    }

    @Override
    protected void onDataReceived(String content) {
        // Clearing first means an empty first page leaves reports empty and falls through to
        // showEmptyView.
        if (page == 1) {
            reports.clear();
        }

        // A body that does not parse gives null and is treated like an empty page.
        ArrayList<HistoricalReportModel> data = JsonUtil.fromJson(content, new TypeToken<ArrayList<HistoricalReportModel>>() {
        });

        if (data != null && data.size() > 0) {
            refreshFrame.setVisibility(View.VISIBLE);
            failView.setVisibility(View.GONE);
            if (page == 1) {
                reports = data;
                reportAdapter = new HistoricalReportAdapter(hostActivity, reports);
                recyclerView.setAdapter(reportAdapter);
            } else {
                reports.addAll(data);
                reportAdapter.notifyDataSetChanged();
            }
            // A full page of 15, the size diagnosisHistory requests, may mean more remain; 14 or
            // fewer turns load-more off.
            refreshHelper.setLoadMoreEnabled(data.size() >= 15);
        } else if (reports == null || reports.size() == 0) {
            showEmptyView();
        } else {
            refreshHelper.setLoadMoreEnabled(false);
        }
    }

    @Override
    protected String getEmptyMessage() {
        return "暂无数据";
    }

    @Override
    public String getPageTitle() {
        return "历史报告";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        api = new ObdApiClient();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.addItemDecoration(new DividerItemDecoration(
                hostActivity,
                getResources().getColor(R.color.tag_background),
                ScreenUtils.dpToPx(hostActivity, 16.0F)));
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setVerticalFadingEdgeEnabled(false);
    }
}
