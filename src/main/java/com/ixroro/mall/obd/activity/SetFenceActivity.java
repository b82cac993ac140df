/*
 * Lets the user pick a fence centre and radius on a map and returns them to the caller. Starting
 * values come from the intent extras, and when no centre is given the vehicle's live location is
 * fetched. The centre changes through a search screen (onActivityResult) and the radius through
 * the seek bar callbacks, and both paths redraw via showFence, which keeps one circle and one
 * marker on the map. Confirm is accepted only with both a centre and a place name; everything then
 * goes back as RESULT_OK extras.
 */
package com.ixroro.mall.obd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.obd.api.ObdApiClient;
import com.ixroro.mall.obd.model.CurrentLocation;
import com.ixroro.mall.obd.util.OBDUtil;
import com.ixroro.mall.obd.util.ObdActivityLauncher;
import com.ixroro.mall.obd.view.FenceRadiusSeekBar;
import com.ixroro.obd.R;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.ScreenUtils;

/**
 * 围栏设置-地图选点：搜索地点、拖动选择半径，结果返回 lat_lng、place、address、radius
 */
public class SetFenceActivity extends BaseActivity2 implements View.OnClickListener, FenceRadiusSeekBar.RadiusChangeListener {

    /**
     * Radius in metres, used when the caller passes no radius or "0".
     */
    private static final int DEFAULT_RADIUS = 500;

    private MapView mapView;
    private AMap aMap;
    private Circle circle;
    private Marker marker;
    private TextView placeView, addressView;

    /**
     * Current selection. latLng stays null until a location or search result arrives, and both
     * showFence and onClick check it.
     */
    private LatLng latLng;
    private String place, address;
    private int radius;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_fence);
        mapView = (MapView) findViewById(R.id.map);
        // The MapView must receive onCreate before getMap is used; the lifecycle overrides below
        // forward the matching calls.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);

        latLng = getIntent().getParcelableExtra(ObdActivityLauncher.LAT_LNG);
        place = getIntent().getStringExtra(ObdActivityLauncher.PLACE);
        address = getIntent().getStringExtra(ObdActivityLauncher.ADDRESS);
        String radiusText = getIntent().getStringExtra(ObdActivityLauncher.RADIUS);
        // Example: the extra "1000" gives 1000, while null, empty or "0" gives 500.
        radius = TextUtils.isEmpty(radiusText) || "0".equals(radiusText) ? DEFAULT_RADIUS : Integer.parseInt(radiusText);

        placeView = (TextView) findViewById(R.id.place);
        addressView = (TextView) findViewById(R.id.address);
        placeView.setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
        FenceRadiusSeekBar seekBar = (FenceRadiusSeekBar) findViewById(R.id.fence_radius);
        seekBar.setRadiusChangeListener(this);
        seekBar.setRadius(radius);

        if (latLng == null) {
            // 新建围栏时以车辆当前位置为中心
            new ObdApiClient().getRealTimeLocation(new ApiResponseHandler(this) {
                @Override
                public void onSuccess(String response) {
                    CurrentLocation location = JsonUtil.fromJson(response, CurrentLocation.class);
                    // latLng is checked again because a search result may have set it while the
                    // request was in flight, and the user's choice then wins over the vehicle
                    // position.
                    if (location != null && !location.isEmpty() && latLng == null) {
                        latLng = location.getAMapLatLng(SetFenceActivity.this);
                        showFence();
                    }
                }
            });
        } else {
            showFence();
        }
        showPlace();
    }

    private void showPlace() {
        placeView.setText(TextUtils.isEmpty(place) ? "搜索围栏位置" : place);
        addressView.setText(address);
    }

    private void showFence() {
        // There is nothing to draw until a centre exists, for example while the location request
        // is pending.
        if (latLng == null) {
            return;
        }
        // The circle and marker are created once and then moved on later calls, so repeated
        // redraws never stack overlays.
        if (circle == null) {
            circle = aMap.addCircle(new CircleOptions().fillColor(getResources().getColor(R.color.fence_range)).strokeWidth(0.0F));
            marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_fence_1)).setFlat(true));
        }
        circle.setCenter(latLng);
        circle.setRadius(radius);
        marker.setPosition(latLng);
        // Fits the camera to the box around the circle from OBDUtil.boundsAround, with 80 dp of
        // padding, so the whole fence is visible.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(OBDUtil.boundsAround(radius, latLng), ScreenUtils.dpToPx(this, 80.0F)));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.place) {
            // Search opens only once a centre exists, because the current point is passed to it.
            if (latLng != null) {
                ObdActivityLauncher.toFenceSearch(this, latLng, place, address);
            }
        } else if (latLng == null || TextUtils.isEmpty(place)) {
            ToastUtil.showToast(this, "请选择围栏位置");
        } else {
            Intent data = new Intent();
            data.putExtra(ObdActivityLauncher.LAT_LNG, latLng);
            data.putExtra(ObdActivityLauncher.PLACE, place);
            // A null address is sent back as an empty string; place is already known to be
            // non-empty here.
            data.putExtra(ObdActivityLauncher.ADDRESS, address == null ? "" : address);
            data.putExtra(ObdActivityLauncher.RADIUS, radius);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ObdActivityLauncher.REQUEST_FENCE_SEARCH && resultCode == RESULT_OK && data != null) {
            PoiItem poi = data.getParcelableExtra(FenceSearchActivity.EXTRA_POI_ITEM);
            // A search result replaces centre, place and address together, and then both the text
            // and the fence are redrawn.
            latLng = new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
            place = poi.getTitle();
            address = poi.getSnippet();
            showPlace();
            showFence();
        }
    }

    @Override
    public void onTrackingStart() {
    }

    @Override
    public void onRadiusChanged(int radius) {
        // While the user drags, only the circle radius changes; the camera stays put until
        // onTrackingStop calls showFence to refit it.
        this.radius = radius;
        if (circle != null) {
            circle.setRadius(radius);
        }
    }

    @Override
    public void onTrackingStop(int radius) {
        this.radius = radius;
        showFence();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
