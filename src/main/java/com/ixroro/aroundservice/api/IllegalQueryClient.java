/*
 * Sends the around-service requests (violation lookup and photos, supported cities, traffic rules,
 * orders, gas stations, weather) and turns each JSON reply into a model for a ResultCallback. Each
 * public method fills RequestParams and picks GET for lookups or POST for placing and cancelling
 * orders. It resolves the path through completeUrl and hands the call to gGetUrl or gPostUrl with
 * a handler built by the private handler method. The handler parses into either a plain class or a
 * TypeToken type, and reports a null parse or a transport error through onFailure with a
 * connection flag. One shared instance is kept in a static field.
 */
package com.ixroro.aroundservice.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixroro.aroundservice.model.IllegalOrderDetail;
import com.ixroro.aroundservice.model.IllegalQueryResultInfo;
import com.ixroro.aroundservice.model.TrafficCity;
import com.ixroro.aroundservice.model.TrafficControlRule;
import com.ixroro.mall.amap.model.GasResultModel;
import com.ixroro.mall.amap.model.WeatherModel;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.ixroro.mall.core.model.ImageModel;
import com.ixroro.util.JsonUtil;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.conn.HttpHostConnectException;

/**
 * 周边服务接口：违章查询、代办下单、订单、限行、附近加油站与天气
 */
public class IllegalQueryClient extends BaseApi {
    private static IllegalQueryClient instance;

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static IllegalQueryClient getInstance() {
        if (instance == null) instance = new IllegalQueryClient();
        return instance;
    }

    @Override
    protected String completeUrl(String url) {
        // Every path below, such as "/AroundService/weather", goes through
        // ApiUrls.aroundServiceUrl to get the full address, so each method writes only the path.
        return ApiUrls.aroundServiceUrl(url);
    }

    /** 违章照片 */
    public void requestIllegalImage(Context context, String xh, Callbacks.ResultCallback<ImageModel> callback) {
        RequestParams params = new RequestParams();
        // xh is a single violation sequence number, the same value carried in
        // IllegalQueryResultInfo.xh.
        params.put("xh", xh);
        gGetUrl(completeUrl("/AroundService/illegalImage"), params, handler(context, ImageModel.class, callback));
    }

    /** 支持违章查询的城市 */
    public void requestCityList(Context context, Callbacks.ResultCallback<TrafficCity> callback) {
        // No query parameters are sent, and the whole city list comes back as one TrafficCity.
        gGetUrl(completeUrl("/AroundService/illegalCity"), new RequestParams(), handler(context, TrafficCity.class, callback));
    }

    /** 按车牌与城市查违章 */
    public void queryIllegal(Context context, String plateNumber, String cityID, Callbacks.ResultCallback<ArrayList<IllegalQueryResultInfo>> callback) {
        RequestParams params = new RequestParams();
        params.put("plateNumber", plateNumber);
        params.put("cityID", cityID);
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so the reply
        // is parsed as a list of IllegalQueryResultInfo; a plain Class could not express
        // ArrayList<IllegalQueryResultInfo>.
        gGetUrl(completeUrl("/AroundService/illegalQuery"), params,
                handler(context, new TypeToken<ArrayList<IllegalQueryResultInfo>>() {}.getType(), callback));
    }

    /** 城市某日的限行规则，date 为 yyyy-MM-dd */
    public void requestTrafficControl(Context context, String cityID, String date, Callbacks.ResultCallback<TrafficControlRule> callback) {
        RequestParams params = new RequestParams();
        params.put("cityID", cityID);
        // date is sent as given; the yyyy-MM-dd format is not checked here.
        params.put("date", date);
        gGetUrl(completeUrl("/AroundService/trafficControl"), params, handler(context, TrafficControlRule.class, callback));
    }

    /** 违章代办下单，xhs 为逗号分隔的违章序号 */
    public void submitIllegalOrder(Context context, String plateNumber, String xhs, String contactName, String contactPhone, Callbacks.ResultCallback<IllegalOrderDetail> callback) {
        RequestParams params = new RequestParams();
        params.put("plateNumber", plateNumber);
        // xhs joins several xh values with commas, e.g. "a1,b2" for two violations, so one order
        // covers them all.
        params.put("xhs", xhs);
        params.put("contactName", contactName);
        params.put("contactPhone", contactPhone);
        // This creates an order, so it is a POST; the reply is the new order as
        // IllegalOrderDetail.
        gPostUrl(completeUrl("/AroundService/illegalOrder"), params, handler(context, IllegalOrderDetail.class, callback));
    }

    /** 驾照换证(15)、车辆年检(16)下单 */
    public void submitServiceOrder(Context context, int serviceType, String plateNumber, String autoVariety, String contactName, String contactPhone, Callbacks.ResultCallback<IllegalOrderDetail> callback) {
        RequestParams params = new RequestParams();
        // The numeric codes 15 and 16 match AroundServicePayLauncher.TYPE_LICENSE and
        // TYPE_INSPECTION and the values of IllegalOrderDetail.type.
        params.put("serviceType", serviceType);
        params.put("plateNumber", plateNumber);
        params.put("autoVariety", autoVariety);
        params.put("contactName", contactName);
        params.put("contactPhone", contactPhone);
        gPostUrl(completeUrl("/AroundService/serviceOrder"), params, handler(context, IllegalOrderDetail.class, callback));
    }

    /** 我的周边服务订单，serviceType 为空时全部 */
    public void requestOrderList(Context context, String serviceType, Callbacks.ResultCallback<ArrayList<IllegalOrderDetail>> callback) {
        RequestParams params = new RequestParams();
        // The serviceType key is put even when the value is empty.
        params.put("serviceType", serviceType);
        gGetUrl(completeUrl("/AroundService/orderList"), params,
                handler(context, new TypeToken<ArrayList<IllegalOrderDetail>>() {}.getType(), callback));
    }

    public void requestOrderDetail(Context context, String orderID, Callbacks.ResultCallback<IllegalOrderDetail> callback) {
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        gGetUrl(completeUrl("/AroundService/orderDetail"), params, handler(context, IllegalOrderDetail.class, callback));
    }

    public void cancelOrder(Context context, String orderID, String reason, Callbacks.ResultCallback<IllegalOrderDetail> callback) {
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        params.put("reason", reason);
        // Cancelling is a POST carrying the reason text, and the reply is parsed as the order.
        gPostUrl(completeUrl("/AroundService/cancelOrder"), params, handler(context, IllegalOrderDetail.class, callback));
    }

    /** 违法扣车须知 */
    public void requestConfiscateNotice(Context context, String cityID, Callbacks.ResultCallback<TrafficControlRule> callback) {
        RequestParams params = new RequestParams();
        params.put("cityID", cityID);
        // The notice reply is parsed into the same TrafficControlRule shape as the traffic-control
        // reply.
        gGetUrl(completeUrl("/AroundService/confiscateNotice"), params, handler(context, TrafficControlRule.class, callback));
    }

    /** 附近加油站 */
    public void requestGasStations(Context context, String latitude, String longitude, int page, Callbacks.ResultCallback<GasResultModel> callback) {
        RequestParams params = new RequestParams();
        params.put("lat", latitude);
        params.put("lon", longitude);
        // page selects which page of nearby stations to fetch; the coordinates are sent as the
        // strings given, under the keys lat and lon.
        params.put("page", page);
        gGetUrl(completeUrl("/AroundService/gasStation"), params, handler(context, GasResultModel.class, callback));
    }

    /** 城市天气 */
    public void requestWeather(Context context, String city, Callbacks.ResultCallback<WeatherModel> callback) {
        RequestParams params = new RequestParams();
        params.put("city", city);
        gGetUrl(completeUrl("/AroundService/weather"), params, handler(context, WeatherModel.class, callback));
    }

    /**
     * Builds the handler used by every request. type may be a Class or a TypeToken type, and T
     * must match it, because the parsed value goes to a callback typed for T.
     */
    private <T> ApiResponseHandler handler(Context context, final Type type, final Callbacks.ResultCallback<T> callback) {
        return new ApiResponseHandler(context, true) {
            @Override
            public void onSuccess(String content) {
                T result = JsonUtil.fromJson(content, type);
                // A reply that parses to null is reported as onFailure(false), a failure that is
                // not a connection problem.
                if (result != null) callback.onSuccess(result);
                else callback.onFailure(false);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // super.onFailure runs first, so the base handler's own failure handling still
                // happens before the callback.
                super.onFailure(statusCode, headers, responseString, throwable);
                // The flag is true when the host refused the connection (HttpHostConnectException)
                // or no HTTP status was received (statusCode 0); a server error code alone gives
                // false.
                callback.onFailure(throwable instanceof HttpHostConnectException || statusCode == 0);
            }
        };
    }
}
