/*
 * Loads driving statistics for the current day, week or month and shows them as a chart plus three
 * value panels. Changing the period sets type and reloads. A successful reply replaces models,
 * feeds the chart and fills the panels for the chart's selected entry; later selections arrive
 * through onItemSelected. Failures and empty replies show failView, and its retry repeats the
 * load. Saving a new oil price from the settings screen updates the server and then reloads.
 */
package com.ixroro.mall.obd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.obd.adapter.TravelStatisticsAdapter;
import com.ixroro.mall.obd.api.ObdApiClient;
import com.ixroro.mall.obd.model.OilPrice;
import com.ixroro.mall.obd.model.TravelStatisticsModel;
import com.ixroro.mall.obd.util.ObdActivityLauncher;
import com.ixroro.mall.obd.view.TravelStatisticsChart;
import com.ixroro.mall.obd.view.TravelStatisticsItem;
import com.ixroro.obd.R;
import com.ixroro.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import cz.msebera.android.httpclient.Header;

/**
 * 行车统计：按日、周、月汇总行程
 */
@Route(path = "/obd/travel_statistics")
public class TravelStatisticsActivity extends BaseActivity2 implements RadioGroup.OnCheckedChangeListener,
        TravelStatisticsAdapter.OnItemSelectListener, TravelStatisticsItem.OilPriceSettingListener {

    private ObdApiClient api;
    private TravelStatisticsChart chart;
    private TravelStatisticsItem travelItem, energyItem, driveItem;
    private RequestFailView failView;
    /**
     * Entries of the last successful reply. onItemSelected indexes into this list, so it must be
     * replaced before the chart reports a selection.
     */
    private ArrayList<TravelStatisticsModel> models = new ArrayList<>();
    /**
     * Period code sent to the server: 1 is day, 2 is week and 3 is month; it starts at day.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_statistics);
        api = new ObdApiClient();
        chart = (TravelStatisticsChart) findViewById(R.id.chart);
        travelItem = (TravelStatisticsItem) findViewById(R.id.travel_data);
        energyItem = (TravelStatisticsItem) findViewById(R.id.energy_data);
        driveItem = (TravelStatisticsItem) findViewById(R.id.drive_data);
        failView = (RequestFailView) findViewById(R.id.fail_view);
        energyItem.setOnOilPriceSettingClickListener(this);
        ((RadioGroup) findViewById(R.id.period)).setOnCheckedChangeListener(this);
        loadStatistics();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than week or month counts as day.
        type = checkedId == R.id.week ? 2 : checkedId == R.id.month ? 3 : 1;
        loadStatistics();
    }

    /**
     * 请求当前日/周/月的统计，date 按接口格式：日 yyyy-MM-dd，周 开始|结束，月 yyyy-MM-dd
     */
    private void loadStatistics() {
        // A new formatter is made on each call, and the request date always starts as today in
        // yyyy-MM-dd.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        String date = sdf.format(calendar.getTime());
        final String current;
        if (type == 2) {
            // With Monday as the first day, setting DAY_OF_WEEK to Monday moves back to this
            // week's Monday, even on a Sunday, which goes back six days; adding six days then
            // gives the Sunday.
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            String start = sdf.format(calendar.getTime());
            calendar.add(Calendar.DATE, 6);
            String end = sdf.format(calendar.getTime());
            date = start + "|" + end;
            // The chart receives the range joined by a comma, while the request uses the bar form.
            current = start + "," + end;
        } else if (type == 3) {
            // For a month the request still sends today's full date, but the chart gets only the
            // yyyy-MM prefix, which is the first seven characters.
            current = date.substring(0, 7);
        } else {
            current = date;
        }
        // The period is captured so that a reply arriving after the user has switched period is
        // dropped, for example a day reply that lands once week is selected.
        final int requestType = type;
        api.queryTravelStatistics("" + type, date, new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String response) {
                ArrayList<TravelStatisticsModel> list = JsonUtil.fromJson(response, new TypeToken<ArrayList<TravelStatisticsModel>>() {
                });
                if (requestType != type) {
                    return;
                }
                if (list == null || list.size() == 0) {
                    showEmpty();
                    return;
                }
                failView.setVisibility(View.GONE);
                models = list;
                // Uses the type field, which equals requestType after the check above.
                chart.setData(models, type, current);
                chart.adapter.setListener(TravelStatisticsActivity.this);
                // Fills the panels for whatever entry the chart marks as selected after setData.
                onItemSelected(chart.adapter.selectedIndex);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (requestType != type) {
                    return;
                }
                // Retry reruns loadStatistics for the period that is still selected.
                failView.setActionButton("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadStatistics();
                    }
                });
                failView.setRequestViewType(RequestFailView.RequestViewType.fail);
                failView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showEmpty() {
        // The adapter may not exist yet when the first reply is empty.
        if (chart.adapter != null) {
            chart.adapter.clear();
        }
        travelItem.resetValues();
        energyItem.resetValues();
        driveItem.resetValues();
        failView.setEmptyDescription("暂无行车数据");
        failView.setRequestViewType(RequestFailView.RequestViewType.empty);
        failView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemSelected(int position) {
        TravelStatisticsModel model = models.get(position);
        // Each panel takes four strings in a fixed order: here distance, average speed, top speed
        // and total duration. The next two panels follow the same pattern for energy and for
        // driving events.
        travelItem.setData(new String[]{model.getDistance(), model.getTripSpeedAverage(), "" + model.tripSpeedMaximum, model.getTripDurationTotal()});
        energyItem.setData(new String[]{model.getFuelConsum(), model.getOilCost(), model.getHkFuelConsum(), model.getCarbonEmission()});
        driveItem.setData(new String[]{"" + model.tripDeceleratetimes, "" + model.tripAcceleratetimes, "" + model.tripSharpTurnTimes, "" + model.tripOverSpdTimes});
    }

    @Override
    public void onSettingClick() {
        ObdActivityLauncher.toOilPriceSetting(this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == ObdActivityLauncher.REQUEST_OIL_PRICE_SETTING) {
            OilPrice oilPrice = data.getParcelableExtra(ObdActivityLauncher.OIL_PRICE);
            // Sends the chosen oil type and price, with -1 in the first three arguments, and
            // reloads the current period once the server accepts it.
            api.updateMaintenanceOilConfig(-1, -1, -1, oilPrice.oilType, "" + oilPrice.actualPrice, new ApiResponseHandler(this) {
                @Override
                public void onSuccess(String response) {
                    loadStatistics();
                }
            });
        }
    }
}
