/*
 * Lists the drive cycles of one month in a paged ListView and opens a trace's detail when a row is
 * tapped. The current month is chosen in onViewCreated and can be changed with selectMonth, which
 * restarts paging at page 1. loadData sends selectedMonth and page to getDriveCycleList, and
 * onDataReceived rebuilds the adapter on page 1 or appends on later pages.
 */
package com.ixroro.mall.obd.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.refresh.ListRefreshFragment;
import com.ixroro.mall.obd.adapter.HistoryTraceAdapter;
import com.ixroro.mall.obd.api.ObdApiClient;
import com.ixroro.mall.obd.model.HistoryTrace;
import com.ixroro.mall.obd.util.ObdActivityLauncher;
import com.ixroro.obd.R;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class HistoryTraceFragment extends ListRefreshFragment implements AdapterView.OnItemClickListener {
    private static final int MONTH_PAD_LIMIT = 9;
    /**
     * Sent to the server as year-MM; set in onViewCreated, so loadData sends null if it runs
     * before the view exists.
     */
    public String selectedMonth;
    private ArrayList<HistoryTrace> traces = new ArrayList<>();
    private HistoryTraceAdapter adapter;
    private ObdApiClient api;

    @Override
    public void loadData(boolean refresh) {
        api.getDriveCycleList(selectedMonth, page, createResponseHandler(refresh));
    }

    @Override
    protected void onDataReceived(String content) {
        if (page == 1) {
            traces.clear();
        }

        // A body that does not parse gives null and is treated like an empty page.
        ArrayList<HistoryTrace> data = JsonUtil.fromJson(content, new TypeToken<ArrayList<HistoryTrace>>() {
        });

        if (data != null && data.size() > 0) {
            refreshFrame.setVisibility(View.VISIBLE);
            failView.setVisibility(View.GONE);
            if (page == 1) {
                traces = data;
                adapter = new HistoryTraceAdapter(getActivity(), traces);
                listView.setAdapter(adapter);
            } else {
                traces.addAll(data);
                adapter.notifyDataSetChanged();
            }
            // 30 matches the fixed count in getDriveCycleList; a full page keeps load-more on, a
            // shorter one ends it.
            refreshHelper.setLoadMoreEnabled(data.size() >= 30);
        } else if (traces == null || traces.size() == 0) {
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
        return "历史轨迹列表";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        api = new ObdApiClient();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes traces directly, which is the same list the adapter holds after a
        // page-1 load.
        ObdActivityLauncher.toHistoryTraceDetail((Context) getActivity(), traces.get(position).driveCycleID);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added.
        int month = calendar.get(Calendar.MONTH) + 1;
        // Months up to 9 get a leading zero: 3 becomes "-03", while 10 stays "-10", so the month
        // always has two digits.
        if (month > MONTH_PAD_LIMIT) {
            selectedMonth = year + "-" + month;
        } else {
            selectedMonth = year + "-0" + month;
        }
        listView.setOnItemClickListener(this);
    }

    public void selectMonth(String month) {
        // month must be non-null; choosing the month already shown does nothing, so no duplicate
        // request is sent.
        if (!month.equals(selectedMonth)) {
            // Resetting page to 1 makes onDataReceived clear the old month's traces before showing
            // the new ones.
            page = 1;
            selectedMonth = month;
            loadData(true);
        }
    }

    @Override
    protected void showEmptyView() {
        // The base call runs first so this text and icon are applied after it.
        super.showEmptyView();
        failView.setEmptyDescription("当月暂无行车轨迹", R.mipmap.ic_no_trace);
    }
}
