/*
 * Shows the bound device's live position on an AMap map and polls the server for it every 10
 * seconds while the screen is in the foreground. loadLocation fetches the position. On success,
 * showLocation fills the bottom panel and moveMarker places or moves the car marker; an empty
 * result or a failure shows the offline toast and hides the panel instead. Polling is chained:
 * each request's onFinish queues the next one only while resumed is true, onPause clears queued
 * callbacks, and onResume starts a request when none is in flight. The map view's lifecycle calls
 * are forwarded from the matching activity callbacks.
 */
package com.ixroro.mall.obd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.obd.api.ObdApiClient;
import com.ixroro.mall.obd.model.CurrentLocation;
import com.ixroro.mall.obd.util.ObdActivityLauncher;
import com.ixroro.obd.R;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

@Route(path = "/obd/current_location")
public class CurrentLocationActivity extends BaseActivity2{
    private MapView mapView;
    private AMap aMap;
    private CurrentLocation location;

    private ObdApiClient obdApi;

    private RelativeLayout bottomPanel;
    private TextView plateText;
    private TextView timeText;
    private TextView statusText;
    private TextView speedText;

    /**
     * Built once in onCreate and shown again for each empty result, failure or offline status.
     */
    private Toast offlineToast;

    /**
     * Status value that marks the device as offline.
     */
    private final static String NO_STATUS = "-1";

    /**
     * Created together with the activity, so delayed polls run on the main thread's looper.
     */
    private Handler handler = new Handler();
    private boolean resumed;
    /**
     * True while a location request is in flight.
     */
    private boolean loading;

    private Marker carMarker;

    private MarkerOptions markerOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_location);

        obdApi = new ObdApiClient();

        mapView = (MapView)findViewById(R.id.current_location);
        mapView.onCreate(savedInstanceState);

        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);

        offlineToast = Toast.makeText(this, "信宝盒子连接失败！", Toast.LENGTH_LONG);

        findViews();

        loadLocation(true);
    }

    /**
     * 获取设备实时位置信息
     */
    private void loadLocation(final boolean initial) {
        loading = true;
        // initial is handed to ApiResponseHandler; only the request from onCreate passes true, and
        // later polls pass false.
        obdApi.getRealTimeLocation(new ApiResponseHandler(this, initial) {
            @Override
            public void onSuccess(String response) {
                location = JsonUtil.fromJson(response, CurrentLocation.class);

                // A null parse result, or a location whose isEmpty is true, is handled the same
                // way as a failed request.
                if (location == null || location.isEmpty()) {
                    offlineToast.show();
                    bottomPanel.setVisibility(View.GONE);
                } else {
                    showLocation();
                    moveMarker();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                offlineToast.show();
                bottomPanel.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                // Clearing loading here lets onResume start a fresh request later; the next poll
                // is queued only while resumed, 10000 ms after this one finishes.
                super.onFinish();
                loading = false;
                if (resumed) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadLocation(false);
                        }
                    }, 10000);
                }
            }
        });

    }

    private void showLocation() {
        bottomPanel.setVisibility(View.VISIBLE);
        plateText.setText(location.plateNumber);
        timeText.setText(location.dateTime);
        statusText.setText(location.getStatus());
        speedText.setText(location.speed + "km/h");

        // Status is compared as a string; on "-1" the data is still shown, together with the
        // offline toast.
        if (location.status.equals(NO_STATUS)) {
            //设备离线
            offlineToast.show();
        }
    }

    private void moveMarker() {
        // markerOptions also serves as a first-time flag: the first location centres the camera
        // and adds the marker, and later ones only move the marker without moving the camera.
        if (markerOptions == null) {
            LatLng latLng = location.getAMapLatLng(this);

            //移动地图中心
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));

            markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_car));
            markerOptions.setFlat(true);
            carMarker = aMap.addMarker(markerOptions);
        } else {
            carMarker.setPosition(location.getAMapLatLng(this));
        }

        // direction arrives as text and is parsed to set the rotation of the flat car icon.
        carMarker.setRotateAngle(Float.parseFloat(location.direction));
    }

    private void findViews() {
        bottomPanel = (RelativeLayout)findViewById(R.id.bottom);
        plateText = (TextView)findViewById(R.id.plate_number);
        timeText = (TextView)findViewById(R.id.time);
        statusText = (TextView)findViewById(R.id.status);
        speedText = (TextView)findViewById(R.id.speed);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_current_location, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.action_history_trace) {
            ObdActivityLauncher.toHistoryTrace(this);
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued poll so that no request starts after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        resumed = true;

        // Restarts polling after a pause. On the first resume no request is started here, because
        // onCreate's request is already in flight.
        if (!loading) {
            loadLocation(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        mapView.onPause();
        resumed = false;
        // Cancels the next queued poll; a request already in flight will not queue another,
        // because resumed is now false.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
