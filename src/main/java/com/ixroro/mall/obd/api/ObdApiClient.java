/*
 * Builds the requests for the OBD backend. Each method resolves its path through completeUrl,
 * fills RequestParams, and passes them with the caller's response handler to gGetUrl for queries
 * or gPostUrl for changes. Most device-scoped calls send the serial cached in obdSn when the
 * client is built, while updateMaintenanceOilConfig and getCurrentInfo read it from ObdPreferences
 * on every call instead. Several optional arguments are left out of the request when empty or
 * negative. Results arrive only through the handler; no method returns data.
 */
package com.ixroro.mall.obd.api;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.ixroro.mall.config.global.GlobalConfig;
import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.ixroro.mall.obd.util.ObdPreferences;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * OBD相关Api
 */
public class ObdApiClient extends BaseApi {
    /**
     * Read once from preferences when the client is built; methods using this field keep sending
     * that value even if a different serial is stored later.
     */
    private String obdSn = new ObdPreferences(GlobalConfig.application).getObdSn();

    @Override
    protected String completeUrl(String relativeUrl) {
        return ApiUrls.obdUrl(relativeUrl);
    }

    /**
     * 同意保养请求
     *
     * @param totalDistance 最近保养后了行驶总里程:公里
     * @param handler       回调
     */
    public void confirmMaintenance(String totalDistance, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/ObdBinding/OBDConfirmMaintenance");
        RequestParams params = new RequestParams();
        // Uses the cached serial; totalDistance is sent as the caller's string without checks.
        params.put("obdSN", obdSn);
        params.put("totalDistance", totalDistance);
        gPostUrl(url, params, handler);
    }


    /**
     * 创建OBD订单
     *
     * @param consigneeName 联系人
     * @param phoneNum      联系人电话
     * @param province      省
     * @param city          市
     * @param district      区
     * @param address       详细地址
     * @param handler       回调
     */
    public void createOrder(String consigneeName,
                            String phoneNum,
                            String province,
                            String city,
                            String district,
                            String address,
                            int count,
                            AsyncHttpResponseHandler handler) {
        String url = completeUrl("/buyobd/orderCreate");
        RequestParams params = new RequestParams();
        // The goods ID is fixed, the same as in prepareOrder; count comes from the caller here,
        // while prepareOrder always sends 1.
        params.put("obdGoodsID", "10000");
        params.put("consigneeName", consigneeName);
        params.put("phoneNum", phoneNum);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("address", address);
        params.put("count", count);
        gPostUrl(url, params, handler);
    }

    /**
     * 查询OBD快递信息
     *
     * @param expressID      快递公司主键
     * @param trackingNumber 运单号
     * @param handler        回调
     */
    public void queryExpressInfo(String expressID, String trackingNumber, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/buyobd/expressInfo");
        RequestParams params = new RequestParams();
        params.put("expressID", expressID);
        params.put("trackingNumber", trackingNumber);
        // Sent as a GET with no serial; the shipment is identified only by express company key and
        // tracking number.
        gGetUrl(url, params, handler);
    }

    /**
     * 删除设备绑定的车辆
     *
     * @param obdSN   obd序列号
     * @param handler 回调
     */
    public void deleteBindingDevice(String obdSN, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/ObdBinding/deleteOBDDevice");
        RequestParams params = new RequestParams();
        // The serial here comes from the caller, not from obdSn, so a device other than the cached
        // one can be unbound.
        params.put("obdSN", obdSN);
        gPostUrl(url, params, handler);
    }

    /**
     * 汽车实时位置
     *
     * @param handler 回调
     */
    public void getRealTimeLocation(AsyncHttpResponseHandler handler) {
        String url = completeUrl("/ActualLocation/carRealTimeLocation");
        RequestParams params = new RequestParams();
        // Location is looked up by the cached serial alone.
        params.put("obdSN", obdSn);
        gGetUrl(url, params, handler);
    }

    /**
     * 获取今日油价
     *
     * @param prov    省份
     * @param handler 回调
     */
    public void queryOilPrice(String prov, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/Obd/queryOilPrice");
        RequestParams params = new RequestParams();
        // The serial is optional here: with none stored, the price is still queried by province
        // alone.
        if (!TextUtils.isEmpty(obdSn)) {
            params.put("obdSN", obdSn);
        }
        params.put("prov", prov);
        gGetUrl(url, params, handler);
    }

    /**
     * 行车统计
     *
     * @param type    1 日统计 2 周统计 3 月统计
     * @param date    日，月：yyyy-MM-dd；周：开始时间|结束时间（2015-10-05|2015-10-11）
     * @param handler 回调
     */
    public void queryTravelStatistics(String type, String date, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/Obd/travelStatistics");
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("date", date);
        // type and date are passed through unchecked, so the caller must follow the formats listed
        // above.
        params.put("obdSN", obdSn);
        gGetUrl(url, params, handler);
    }

    /**
     * 上传保养油量、周期、里程、油号
     *
     * @param lastMaintenanceMileage 最近保养里程(-0.01为不修改)
     * @param maintenanceCycle       保养周期:公里(-1为默认不修改)
     * @param totalDistance          行驶总里程:公里(-0.01为不修改)
     * @param oilType                油号
     * @param actualPrice            总价
     * @param handler                回调
     */
    public void updateMaintenanceOilConfig(final float lastMaintenanceMileage, final int maintenanceCycle, final float totalDistance, String oilType, String actualPrice, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/ObdBinding/OBDMaintenanceOilConfig");
        RequestParams params = new RequestParams();
        // Reads the serial fresh from preferences instead of using the cached obdSn.
        params.put("obdSN", new ObdPreferences(GlobalConfig.application).getObdSn());
        // Negative values are omitted: -0.01 fails the >= 0 test, while 0 is sent. Example:
        // (-0.01, -1, 5000.0, "", null) sends only the serial and totalDistance.
        if (lastMaintenanceMileage >= 0f) {
            params.put("lastMaintenanceMileage", lastMaintenanceMileage);
        }
        // The int cycle is widened to float for this test; -1 is omitted, 0 and above are sent.
        if (maintenanceCycle >= 0f) {
            params.put("maintenanceCycle", maintenanceCycle);
        }
        if (totalDistance >= 0f) {
            params.put("totalDistance", totalDistance);
        }
        // Empty or null strings are left out instead of sent as blank values.
        if (!TextUtils.isEmpty(oilType)) {
            params.put("oilType", oilType);
        }
        if (!TextUtils.isEmpty(actualPrice)) {
            params.put("actualPrice", actualPrice);
        }

        gPostUrl(url, params, handler);
    }

    /**
     * 查询车辆的当前状态信息
     * 状态信息包括:
     * (1)当前实时车辆状态信息:RealDataResponse
     * (2)今日行驶总里程信息:driveMileage;
     * (3)今日驾驶总耗油量信息:oilVolume;
     * (4)今日行程信息(驾驶开始),tripResponseList
     *
     * @param handler 回调
     */
    public void getCurrentInfo(AsyncHttpResponseHandler handler) {
        String url = completeUrl("/Obd/obdCurrentInfo");
        RequestParams params = new RequestParams();
        // Like updateMaintenanceOilConfig, reads the serial on each call, so repeated polling
        // picks up a serial stored after this client was created.
        params.put("obdSN", new ObdPreferences(GlobalConfig.application).getObdSn());
        gGetUrl(url, params, handler);
    }

    /**
     * 查询行程详情
     *
     * @param tripID  行程主键
     * @param handler 回调
     */
    public void getDriveCycleDetail(String tripID, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/DriveBehavior/driveCycleDetail");
        RequestParams params = new RequestParams();
        params.put("obdSN", obdSn);
        // The trip key is sent under the name driveCycleID.
        params.put("driveCycleID", tripID);
        gGetUrl(url, params, handler);
    }

    /**
     * 获取行程列表
     *
     * @param month   请求月份
     * @param handler 获取回调
     */
    public void getDriveCycleList(String month, final int page, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/DriveBehavior/driveCycleList");
        RequestParams params = new RequestParams();
        params.put("month", month);
        params.put("obdSN", obdSn);
        params.put("page", page);
        // Page size is fixed at 30; HistoryTraceFragment keeps loading more only when a page
        // returns at least 30 items, so the two numbers must change together.
        params.put("count", 30);
        gGetUrl(url, params, handler);
    }

    /**
     * 获取车辆安防配置
     */
    public void getSecurityConfig(AsyncHttpResponseHandler handler) {
        String url = completeUrl("/Security/getSecurityConfig");
        RequestParams params = new RequestParams();
        // Read and write of the security settings both key on the cached serial.
        params.put("obdSN", obdSn);
        gGetUrl(url, params, handler);
    }

    /**
     * 设置车辆安防配置
     */
    public void setSecurityConfig(String key, String value, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/Security/setSecurityConfig");
        RequestParams params = new RequestParams();
        params.put("obdSN", obdSn);
        // The caller's key and value are sent as configID and configValue.
        params.put("configID", key);
        params.put("configValue", value);
        gPostUrl(url, params, handler);
    }

    /**
     * 增加一个电子围栏
     */
    public void addFence(String fenceName, LatLng amap, LatLng gps, int radius, String addressName, String addressDetailName,
                         boolean inAlert, boolean outAlert, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/ElectronFence/addFence");
        RequestParams params = new RequestParams();
        params.put("obdSN", obdSn);
        params.put("fenceName", fenceName);
        // amap and gps are dereferenced, so both must be non-null; each point is sent as its own
        // longitude/latitude pair with the _amap or _gps suffix.
        params.put("lng_amap", amap.longitude);
        params.put("lat_amap", amap.latitude);
        params.put("lng_gps", gps.longitude);
        params.put("lat_gps", gps.latitude);
        params.put("radius", radius);
        params.put("addressName", addressName);
        params.put("addressDetailName", addressDetailName);
        // Each alert flag is sent as the number 20 when true and 10 when false; updateFence uses
        // the same mapping.
        if (inAlert) {
            params.put("inAlert", 20);
        } else {
            params.put("inAlert", 10);
        }
        if (outAlert) {
            params.put("outAlert", 20);
        } else {
            params.put("outAlert", 10);
        }
        gPostUrl(url, params, handler);
    }

    /**
     * 删除一个电子围栏
     */
    public void deleteFence(String fenceID, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/ElectronFence/deleteFence");
        RequestParams params = new RequestParams();
        params.put("obdSN", obdSn);
        // Only the serial and fenceID are sent.
        params.put("fenceID", fenceID);
        gPostUrl(url, params, handler);
    }

    /**
     * 准备创建订单
     *
     * @param handler 准备订单回调
     */
    public void prepareOrder(AsyncHttpResponseHandler handler) {
        String url = completeUrl("/buyobd/orderPrepare");
        RequestParams params = new RequestParams();
        // Sends the same fixed goods ID as createOrder with a count of 1.
        params.put("obdGoodsID", "10000");
        params.put("count", 1);
        gGetUrl(url, params, handler);
    }

    /**
     * 查询电子围栏
     */
    public void queryFences(AsyncHttpResponseHandler handler) {
        String url = completeUrl("/ElectronFence/queryFence");
        RequestParams params = new RequestParams();
        params.put("obdSN", obdSn);
        // Fences are queried by the cached serial only.
        gGetUrl(url, params, handler);
    }

    /**
     * 更新一个电子围栏
     */
    public void updateFence(String fenceID, String fenceName, LatLng amap, LatLng gps, int radius, String addressName, String addressDetailName,
                            boolean inAlert, boolean outAlert, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/ElectronFence/updateFence");
        RequestParams params = new RequestParams();
        params.put("obdSN", obdSn);
        // Same fields and alert encoding as addFence, plus fenceID to pick the fence to change.
        params.put("fenceID", fenceID);
        params.put("fenceName", fenceName);
        params.put("lng_amap", amap.longitude);
        params.put("lat_amap", amap.latitude);
        params.put("lng_gps", gps.longitude);
        params.put("lat_gps", gps.latitude);
        params.put("radius", radius);
        params.put("addressName", addressName);
        params.put("addressDetailName", addressDetailName);
        if (inAlert) {
            params.put("inAlert", 20);
        } else {
            params.put("inAlert", 10);
        }
        if (outAlert) {
            params.put("outAlert", 20);
        } else {
            params.put("outAlert", 10);
        }
        gPostUrl(url, params, handler);
    }

    /**
     * 第一次上电绑定OBD设备
     *
     * @param obdCode  要绑定的OBD设备的编码
     * @param myAutoID 用户车库编码
     * @param handler  回调
     */
    public void addBindingDevice(String obdCode, String myAutoID, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/ObdBinding/addOBDBindingDevice");

        RequestParams params = new RequestParams();
        // Sends no obdSN; the device is identified only by obdCode and linked to myAutoID.
        params.put("obdCode", obdCode);
        params.put("myAutoID", myAutoID);
        gPostUrl(url, params, handler);
    }

    /**
     * 如果绑定的用户车辆不存在,更新其为用户当前使用或者关注的车辆
     *
     * @param myAutoID 用户车库编码
     * @param handler  回调
     */
    public void updateBindingDevice(String myAutoID, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/ObdBinding/updateOBDBindingDevice");
        RequestParams params = new RequestParams();
        // Uses the cached serial, so it targets the device this client was built with.
        params.put("obdSN", obdSn);
        params.put("myAutoID", myAutoID);
        gPostUrl(url, params, handler);
    }

    /**
     * 查询OBD设备列表
     *
     * @param handler 回调
     */
    public void queryObdDeviceList(AsyncHttpResponseHandler handler) {
        String url = completeUrl("/Obd/queryOBDDeviceList");
        RequestParams params = new RequestParams();
        // Sends an empty parameter set; not even the serial is included.
        gGetUrl(url, params, handler);
    }

    public void carDiagnosis(String diagnosisID, AsyncHttpResponseHandler handler){
        String url = completeUrl("/Diagnose/carDiagnosis");
        RequestParams params = new RequestParams();
        params.put("obdSN",obdSn);
        // diagnosisID is optional; when empty only the serial is sent.
        if(!TextUtils.isEmpty(diagnosisID)){
            params.put("diagnosisID",diagnosisID);
        }
        gGetUrl(url,params,handler);
    }

    public void diagnosisHistory(int page, AsyncHttpResponseHandler responseHandler){
        String url = completeUrl("/Diagnose/diagnosisHistory");
        RequestParams params = new RequestParams();
        params.put("obdSN", obdSn);
        params.put("page", page);
        // Page size 15 matches the threshold HistoricalReportFragment uses to decide whether
        // another page may exist.
        params.put("count", 15);
        gGetUrl(url, params, responseHandler);
    }

    /**
     * 订单详情
     * @param orderID 订单ID
     * @param handler 回调
     */
    public void getOrderDetail(String orderID, AsyncHttpResponseHandler handler){
        String url = completeUrl("/buyobd/orderDetail");
        RequestParams params = new RequestParams();
        // Order calls carry only the order ID, no serial.
        params.put("orderID", orderID);
        gGetUrl(url, params, handler);
    }

    /**
     * 取消订单
     * @param orderID 订单ID
     * @param reason 取消原因
     * @param handler 回调
     */
    public void cancelOrder(String orderID, String reason, AsyncHttpResponseHandler handler){
        String url = completeUrl("/buyobd/orderCancel");
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        // reason is sent as given, with no empty check.
        params.put("reason", reason);
        gPostUrl(url, params, handler);
    }
}
