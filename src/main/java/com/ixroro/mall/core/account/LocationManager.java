/*
 * Provides a location to one callback at a time, choosing a cached fix, a fixed mock coordinate
 * resolved by AMap reverse geocoding, or a live AMap location request. startLocation stores the
 * callback and, on Android 6 and later, asks for coarse location permission first; the host must
 * pass the permission result to onRequestPermissionResult to continue. Each successful fix is
 * written into LocationHelper in both GCJ-02 and BD-09 coordinates and kept in lastLocation, so
 * later requests return at once. A live request stops the client and clears the callback after its
 * first callback.
 */
package com.ixroro.mall.core.account;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ixroro.mall.config.global.GlobalConfig;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.core.location.MapCoordinateConverter;
import com.ixroro.util.Logger;

/**
 * 融合高德地图定位 mock 数据
 */
public class LocationManager implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Request code for the permission dialog; the host's permission result with this code must be
     * forwarded to onRequestPermissionResult.
     */
    public static final int REQUEST_PERMISSION_CODE = 1111;

    private static final String TAG = LocationManager.class.getSimpleName();

    private AMapLocationClient locationClient = null;
    /**
     * Only the latest caller of startLocation is kept; unRegisterListener nulls it after a live
     * callback.
     */
    private LocationCallback callback;

    // 地图Mock相关变量
    private boolean mockEnabled;
    private LatLng mockLatLng;

    /**
     * Last successful live or mock location; once set, requestLocation answers from it without
     * starting the client again.
     */
    private AMapLocation lastLocation;

    private static LocationManager instance;

    protected LocationManager(Context context) {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
        }
    }

    /**
     * Lazily creates the shared instance; the first caller's context builds the client, and later
     * contexts are ignored until destroy resets the instance.
     */
    public static LocationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Order matters: cache, then mock, then live location. With a cached fix but a null listener,
     * the cache branch is skipped and the mock or live branch runs instead.
     */
    private void requestLocation(LocationCallback listener) {
        Logger.d(TAG, "requestLocation");
        // 已有高德定位信息时，直接返回缓存的定位信息
        if (lastLocation != null && listener != null) {
            Logger.d(TAG, "has history location data， AMapLocation : " + lastLocation.toString());
            listener.onLocationSuccess(lastLocation);
        } else if (mockEnabled) {
            Logger.d(TAG, "mockLocation");
            startMockLocation();

        } else if (locationClient != null) {
            Logger.d(TAG, "has no history location data , location first!!!");
            // Options and the listener must be set before startLocation, or fixes would not reach
            // onLocationChanged.
            configureLocationOption();
            locationClient.startLocation();
        }
    }

    public void startLocation(@NonNull Activity activity, LocationCallback callback) {
        Logger.d(TAG, "startLocation");
        this.callback = callback;

        // Below Android 6 location permission is granted at install, so the runtime check is only
        // needed from M on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 权限检测
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_PERMISSION_CODE);
                Logger.i(TAG, "return");
                // Nothing is requested yet; the flow resumes only when onRequestPermissionResult
                // is called.
                return;
            }
        }

        requestLocation(callback);
    }

    /**
     * Reverse-geocodes a fixed coordinate within a 200 m radius; the answer arrives asynchronously
     * in onRegeocodeSearched, not through the location client.
     */
    private void startMockLocation() {
        GeocodeSearch search = new GeocodeSearch(GlobalConfig.context);
        search.setOnGeocodeSearchListener(this);
        mockLatLng = new LatLng(26.2307604567, 107.5140094757);
        search.getFromLocationAsyn(
                new RegeocodeQuery(new LatLonPoint(mockLatLng.latitude, mockLatLng.longitude),
                        200, GeocodeSearch.AMAP)
        );
        Logger.d(TAG, "mockData query...");
    }

    public void onRequestPermissionResult(int requestCode, String permissions[], int[] grantResults) {
        Logger.i(TAG, "onRequestPermissionResult");
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // grantResults is not read, so the request continues with the stored callback whether
            // or not permission was granted.
            requestLocation(callback);
        }
    }

    /**
     * Stops and clears the callback, destroys the client and drops the singleton so the next
     * getInstance builds a fresh client; old references must not be reused.
     */
    public void destroy() {
        unRegisterListener();
        locationClient.onDestroy();
        instance = null;
    }

    public void stopLocation() {
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stopLocation();
        }
    }

    private void unRegisterListener() {
        Logger.d(TAG, "unRegisterListener");
        stopLocation();
        if (callback != null) {
            callback = null;
        }
    }

    /**
     * Asks for continuous high-accuracy fixes every 2000 ms with address data, but
     * onLocationChanged unregisters after the first callback, so one fix is delivered per request.
     */
    private void configureLocationOption() {
        // 初始化定位
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否只定位一次
        option.setOnceLocation(false);
        // 设置是否返回地址信息
        option.setNeedAddress(true);
        // 设置是否GPS优先
        option.setGpsFirst(true);
        // 设置定位间隔,单位毫秒
        option.setInterval(2000);
        // 设置是否允许模拟位置
        option.setMockEnable(true);
        locationClient.setLocationListener(this);
        locationClient.setLocationOption(option);
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        Logger.d(TAG, "onLocationChange");
        // Callbacks arriving after the listener was cleared are ignored, yet the client is still
        // stopped below.
        if (callback != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                // 可在其中解析amapLocation获取相应内容。
                Logger.d(TAG, "locationType : " + aMapLocation.getLocationType() + " \n AMapLocation : " + aMapLocation.toString());
                // A successful fix with both city and district empty reports neither success nor
                // error and is not cached.
                if (!TextUtils.isEmpty(aMapLocation.getCity()) || !TextUtils.isEmpty(aMapLocation.getDistrict())) {

                    double lat = aMapLocation.getLatitude();
                    double lon = aMapLocation.getLongitude();
                    String province = aMapLocation.getProvince();
                    // City falls back to district, e.g. an empty city with district X gives city
                    // X.
                    String city = TextUtils.isEmpty(aMapLocation.getCity()) ? aMapLocation.getDistrict() : aMapLocation.getCity();
                    String district = aMapLocation.getDistrict();

                    LocationHelper helper = new LocationHelper(GlobalConfig.application);
                    // Coordinates are stored as strings by concatenation, e.g. 30.5 becomes
                    // "30.5".
                    helper.setLatitude(lat + "");
                    helper.setLongitude(lon + "");
                    // 来自高德地图的经纬度需要转换
                    LatLng bdLatLng = MapCoordinateConverter.gcj02ToBd09(lat, lon);
                    helper.setBdLatitude(bdLatLng.latitude + "");
                    helper.setBdLongitude(bdLatLng.longitude + "");
                    helper.setProvince(province);
                    helper.setCity(city);
                    helper.setDistrict(district);
                    helper.setValid(true);

                    lastLocation = aMapLocation;

                    callback.onLocationSuccess(aMapLocation);
                }

            } else {
                //定位失败,可通过ErrCode（错误码）信息来确定失败的原因
                Logger.i(TAG, "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                callback.onLocationError(aMapLocation);
            }
        }
        // Runs for success, error and ignored fixes alike, so each live request yields at most one
        // callback.
        unRegisterListener();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        Logger.d(TAG, "mockLocation search result code : " + rCode);
        // Only result code 1000 builds the mock location; any other code gives the caller no
        // callback.
        if (rCode == 1000) {
            Logger.i(TAG, "mockLocation success");
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            // Builds a synthetic location from the geocoded address, with coordinates taken from
            // mockLatLng rather than from the query result.
            AMapLocation location = new AMapLocation("MockProvider");
            location.setProvince(regeocodeAddress.getProvince());
            location.setCity(regeocodeAddress.getCity());
            location.setDistrict(regeocodeAddress.getDistrict());
            location.setAddress(regeocodeAddress.getFormatAddress());
            location.setLatitude(mockLatLng.latitude);
            location.setLongitude(mockLatLng.longitude);

            LocationHelper helper = new LocationHelper(GlobalConfig.application);
            helper.setLatitude(mockLatLng.latitude + "");
            helper.setLongitude(mockLatLng.longitude + "");
            // 来自高德地图的经纬度需要转换
            LatLng bdLatLng = MapCoordinateConverter.gcj02ToBd09(mockLatLng.latitude, mockLatLng.longitude);
            helper.setBdLatitude(bdLatLng.latitude + "");
            helper.setBdLongitude(bdLatLng.longitude + "");

            helper.setProvince(regeocodeAddress.getProvince());
            helper.setCity(regeocodeAddress.getCity());
            helper.setDistrict(regeocodeAddress.getDistrict());

            lastLocation = location;

            // Unlike the live path, the callback stays registered afterwards.
            callback.onLocationSuccess(location);
        }
    }

    /**
     * Only reverse geocoding is issued, so forward geocode results are not expected.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Success may carry a cached, mock or live location; errors come only from failed live fixes.
     */
    public interface LocationCallback {
        void onLocationSuccess(com.amap.api.location.AMapLocation aMapLocation);

        void onLocationError(com.amap.api.location.AMapLocation aMapLocation);
    }
}
