/*
 * Builds maintenance-record requests and sends them through the base class's GET and POST helpers,
 * with the caller's async handler receiving each reply. Most paths go through completeUrl;
 * getReportUrl instead builds a URL on the maintain-query base and only returns it.
 */
package com.ixroro.aroundservice.maintenance;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.ShopApi;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class MaintenanceApi extends ShopApi {
    @Override
    protected String completeUrl(String url) {
        return ApiUrls.aroundServiceUrl(url);
    }

    /** 按 VIN 查询车辆与查询价格 */
    public void queryMaintenance(String vin, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("VIN", vin);
        gGetUrl(completeUrl("/MaintenanceRecord/query"), params, handler);
    }

    public void submitOrder(String vin, String entry, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/MaintenanceRecord/orderSubmit");
        RequestParams params = new RequestParams();
        params.put("VIN", vin);
        params.put("entry", entry);
        // Submission goes by POST; the query and detail calls use GET.
        gPostUrl(url, params, handler);
    }

    public void getOrderDetail(String orderID, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/MaintenanceRecord/orderDetail");
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        gGetUrl(url, params, handler);
    }

    /**
     * No request is sent here; the built URL string goes back to the caller, keyed by order_id
     * rather than orderID.
     */
    public String getReportUrl(String orderId) {
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        return getRequestUrl(buildQueryUrl("MaintainQueryReport"), params);
    }

    /**
     * Static, so it works without an instance: "MaintainQueryReport" becomes
     * "/Maintainquery/Index/MaintainQueryReport" before ApiUrls.maintainQueryUrl is applied.
     */
    public static String buildQueryUrl(String url) {
        return ApiUrls.maintainQueryUrl("/Maintainquery/Index/" + url);
    }
}
