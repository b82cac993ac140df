/*
 * Lists gas stations near the device's location with their prices and shows the local weather
 * above the list. One LocationHelper supplies both the city name for the weather request and the
 * coordinates for the station request. The two requests run independently. The station callback
 * replaces the stations field and builds text rows in the same order, which lets a tapped row
 * index straight into that field to open a route to the station.
 */
package com.ixroro.aroundservice.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.aroundservice.api.IllegalQueryClient;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.amap.model.GasResultModel;
import com.ixroro.mall.amap.model.GasStationModel;
import com.ixroro.mall.amap.model.SelfServiceWeatherModel;
import com.ixroro.mall.amap.model.WeatherModel;
import com.ixroro.mall.amap.utils.AMapSwitchUtils;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.core.model.auto.PickupPointT;

import java.util.ArrayList;

import hxqc.mall.R;

/**
 * 周边加油站：按当前定位列出附近加油站与油价，顶部显示当地天气，点击去路线页
 */
@Route(path = "/AroundService/AMap")
public class AroundServiceListOnMapActivity extends BaseActivity2 {
    private ListView listView;
    private RequestFailView failView;
    /**
     * Starts empty and is replaced on each successful station response; the click handler reads it
     * by row position.
     */
    private ArrayList<GasStationModel> stations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_around_service_list_on_map);
        listView = (ListView) findViewById(R.id.around_service_list);
        failView = (RequestFailView) findViewById(R.id.request_fail_view);
        final TextView weatherText = (TextView) findViewById(R.id.around_service_weather);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions match indexes here because the rows are built from this same list
                // in order.
                GasStationModel station = stations.get(position);
                PickupPointT point = new PickupPointT();
                point.name = station.tipName();
                point.address = station.tipAddress();
                point.tel = station.tipPhoneNumber();
                // The route target takes coordinates as strings, so the numbers are converted
                // here.
                point.latitude = String.valueOf(station.tipLatitude());
                point.longitude = String.valueOf(station.tipLongitude());
                AMapSwitchUtils.toAMapN(AroundServiceListOnMapActivity.this, point);
            }
        });

        LocationHelper location = new LocationHelper(this);
        IllegalQueryClient.getInstance().requestWeather(this, location.getCityName(), new Callbacks.ResultCallback<WeatherModel>() {
            @Override
            public void onSuccess(WeatherModel response) {
                SelfServiceWeatherModel weather = response.message;
                // The weather line stays unchanged when the response carries no message.
                if (weather != null)
                    weatherText.setText(weather.city + "  " + weather.weather + "  " + weather.temperature + "  洗车" + weather.washIndex);
            }

            @Override
            public void onFailure(boolean isConnectFailure) {
            }
        });
        IllegalQueryClient.getInstance().requestGasStations(this, location.getLatitude(), location.getLongitude(), 1, new Callbacks.ResultCallback<GasResultModel>() {
            @Override
            public void onSuccess(GasResultModel response) {
                // A missing list becomes an empty one, so the empty check and the loop below need
                // no null test.
                stations = response.data == null ? new ArrayList<GasStationModel>() : response.data;
                // An empty result shows the fail view in its "empty" form with its own text and
                // leaves the list without an adapter.
                if (stations.isEmpty()) {
                    failView.setEmptyDescription("附近没有加油站");
                    failView.setRequestViewType(RequestFailView.RequestViewType.empty);
                    failView.setVisibility(View.VISIBLE);
                    return;
                }
                ArrayList<String> rows = new ArrayList<>();
                for (GasStationModel s : stations) {
                    // A station with no price entry gets no price line at all, rather than a line
                    // of nulls.
                    String prices = s.price == null ? "" : "\n92# " + s.price.E93 + "  95# " + s.price.E97 + "  0# " + s.price.E0;
                    // For example a station "A" 300 meters away shows "A  300米" over its address,
                    // then the price line if any.
                    rows.add(s.name + "  " + s.distance + "米\n" + s.address + prices);
                }
                listView.setAdapter(new ArrayAdapter<>(AroundServiceListOnMapActivity.this, android.R.layout.simple_list_item_1, rows));
            }

            @Override
            public void onFailure(boolean isConnectFailure) {
                // A failed request shows the fail view in its "fail" form; the empty text set
                // above is used only for the empty case.
                failView.setRequestViewType(RequestFailView.RequestViewType.fail);
                failView.setVisibility(View.VISIBLE);
            }
        });
    }
}
