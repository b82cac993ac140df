/*
 * Shows a route to a destination passed as a parcelable extra: its name, its address, the
 * straight-line distance from the saved location, and local weather. A button opens a maps app for
 * navigation. When the intent asks for it, the dialler opens with a given number on first
 * creation. Without a destination, only a message is shown.
 */
package com.ixroro.mall.amap.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.ixroro.aroundservice.api.IllegalQueryClient;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.amap.model.SelfServiceWeatherModel;
import com.ixroro.mall.amap.model.WeatherModel;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.core.model.auto.PickupPointT;

import hxqc.mall.R;

/**
 * Dscription: 到目的地的路线：起点为当前定位，终点为 extra "shop_amap"，显示直线距离与当地天气；
 * map_operator 1 时直接拨打 call_text；导航交给手机上的地图应用
 */
@Route(path = "/Common/RouteAmap")
public class AMapRouteNActivity extends BaseActivity2 {
    /**
     * Null when the extra is missing; all code after the early return relies on it being set.
     */
    private PickupPointT destination;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap_route);
        destination = getIntent().getParcelableExtra("shop_amap");
        final String callText = getIntent().getStringExtra("call_text");
        TextView nameText = (TextView) findViewById(R.id.route_name);
        TextView addressText = (TextView) findViewById(R.id.route_address);
        TextView distanceText = (TextView) findViewById(R.id.route_distance);
        if (destination == null) {
            nameText.setText("未获取到目的地位置");
            // Returning here skips the distance, dialling, the navigation button and the weather
            // request.
            return;
        }
        nameText.setText(destination.name);
        addressText.setText(destination.address);

        LocationHelper location = new LocationHelper(this);
        // Distance is shown only when both latitudes are present; the longitudes are parsed as
        // well, and a non-numeric value throws NumberFormatException.
        if (!TextUtils.isEmpty(location.getLatitude()) && !TextUtils.isEmpty(destination.latitude)) {
            LatLng start = new LatLng(Double.parseDouble(location.getLatitude()), Double.parseDouble(location.getLongitude()));
            LatLng end = new LatLng(Double.parseDouble(destination.latitude), Double.parseDouble(destination.longitude));
            float meters = AMapUtils.calculateLineDistance(start, end);
            // Converts metres to kilometres with one decimal place, so 12345 m shows as 12.3.
            distanceText.setText(String.format("距您 %.1f 公里", meters / 1000));
        }
        // A null savedInstanceState limits dialling to first creation, so recreation does not open
        // the dialler again. ACTION_DIAL only fills in the number for the user to call.
        if (savedInstanceState == null && !TextUtils.isEmpty(callText) && getIntent().getIntExtra("map_operator", 0) == 1) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callText)));
        }
        findViewById(R.id.route_navigate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a geo URI with the name as an encoded query, and starts it only if some
                // app can handle it, which avoids ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + destination.latitude + "," + destination.longitude + "?q=" + Uri.encode(destination.name)));
                if (intent.resolveActivity(getPackageManager()) != null) startActivity(intent);
            }
        });

        final TextView weatherText = (TextView) findViewById(R.id.route_weather);
        // Weather is requested by the current city name, and a failure leaves the weather text
        // unchanged.
        IllegalQueryClient.getInstance().requestWeather(this, location.getCityName(), new Callbacks.ResultCallback<WeatherModel>() {
            @Override
            public void onSuccess(WeatherModel response) {
                SelfServiceWeatherModel weather = response.message;
                if (weather != null)
                    weatherText.setText(weather.city + "  " + weather.weather + "  " + weather.temperature + "  " + weather.wind);
            }

            @Override
            public void onFailure(boolean isConnectFailure) {
            }
        });
    }
}
