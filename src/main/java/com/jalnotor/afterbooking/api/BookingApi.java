/*
 * Wraps the HTTP calls for booking. Each method builds a URL, fills RequestParams and sends a GET
 * or POST through the inherited gGetUrl or gPostUrl, and the reply goes to the caller's handler.
 * Relative paths pass through completeUrl to the maintenance base, while some calls build mall or
 * user URLs directly. Most optional filters are sent only when non-empty.
 */
package com.jalnotor.afterbooking.api;

import android.text.TextUtils;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.ShopApi;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class BookingApi extends ShopApi {
    /**
     * With this override, any completeUrl call in this class resolves against the maintenance base
     * URL.
     */
    @Override
    protected String completeUrl(String path) {

        return ApiUrls.buildMaintainUrl(path);
    }

    public void getShopDetail(String shopID, AsyncHttpResponseHandler handler) {
        // Built on the mall base, so completeUrl is bypassed for this call.
        String url = ApiUrls.buildMallUrl("/Shop");
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        params.put("deviceType", "Android");
        gGetUrl(url, params, handler);
    }

    public void getReservationShops(int page, int count, String apppintmentDate, String brand,
                                    String siteName, String latitude, String longitude, String siteID,
                                    String myAutoID, String shopID, String outside, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/Filter/reservationShop");
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("count", count);
        // TextUtils.isEmpty is true for both null and "", so either value leaves the parameter out
        // of the request.
        if (!TextUtils.isEmpty(apppintmentDate)) {
            params.put("apppintmentDate", apppintmentDate);
        }
        if (!TextUtils.isEmpty(brand)) {
            params.put("brand", brand);
        }
        if (!TextUtils.isEmpty(latitude)) {
            params.put("latitude", latitude);
        }
        if (!TextUtils.isEmpty(longitude)) {
            params.put("longitude", longitude);
        }
        if (!TextUtils.isEmpty(siteID)) {
            // The site id is sent under the key "area" here, while getFilteredShops sends it as
            // "siteID".
            params.put("area", siteID);
        }
        if (!TextUtils.isEmpty(myAutoID)) {
            params.put("myAutoID", myAutoID);
        }
        if (!TextUtils.isEmpty(shopID)) {
            params.put("shopID", shopID);
        }
        if (!TextUtils.isEmpty(outside)) {
            params.put("outside", outside);
        }
        gGetUrl(url, params, handler);
    }

    public void getFilteredShops(String apppintmentDate, String brand, String siteName, String siteID,
                                 String myAutoID, String shopID, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/Filter/reservationShop");
        RequestParams params = new RequestParams();
        // A fixed page 1 with count 999 asks for the whole filtered list in a single request.
        params.put("page", 1);
        params.put("count", 999);
        if (!TextUtils.isEmpty(apppintmentDate)) {
            params.put("apppintmentDate", apppintmentDate);
        }
        if (!TextUtils.isEmpty(brand)) {
            params.put("brand", brand);
        }
        if (!TextUtils.isEmpty(siteID)) {
            params.put("siteID", siteID);
        }
        if (!TextUtils.isEmpty(myAutoID)) {
            params.put("myAutoID", myAutoID);
        }
        if (!TextUtils.isEmpty(shopID)) {
            params.put("shopID", shopID);
        }
        gGetUrl(url, params, handler);
    }

    public void createReservation(String plateNumber, String name, String phoneNumber, String shopID,
                                  String apppintmentDate,
                                  String autoModel, String VIN, String remark, String myAutoID,
                                  AsyncHttpResponseHandler handler) {
        String url = completeUrl("/ReservationMaintain/created");
        RequestParams params = new RequestParams();
        // Required fields are put without an emptiness check, unlike the optional ones below.
        params.put("plateNumber", plateNumber);
        params.put("name", name);
        params.put("phone", phoneNumber);
        params.put("shopID", shopID);
        params.put("myAutoID", myAutoID);
        params.put("apppintmentDate", apppintmentDate);
        // serviceType is always sent as -1.
        params.put("serviceType", -1);
        if (!TextUtils.isEmpty(autoModel)) {
            params.put("autoModel", autoModel);
        }
        if (!TextUtils.isEmpty(VIN)) {
            params.put("VIN", VIN);
        }
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        gPostUrl(url, params, handler);
    }


    public void getBrands(String shopId, AsyncHttpResponseHandler handler) {
        // Built on the user base URL.
        String url = ApiUrls.buildUserUrl("/MyAuto/brands");
        RequestParams params = new RequestParams();
        params.put("shopID", shopId);
        gGetUrl(url, params, handler);
    }

    public void getOrderDetail(String orderID, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/Order/reservationMaintainDetail");
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        gGetUrl(url, params, handler);
    }

    /**
     * 提交积分商品兑换订单
     */
    public void submitScoreGoods(String sGoodsID, String shopID, String myAutoID,
                                 AsyncHttpResponseHandler handler) {
        // Posted to the mall base.
        String url = ApiUrls.buildMallUrl("/ScoreGoods/multiOrderSubmit");
        RequestParams params = new RequestParams();
        params.put("sGoodsID", sGoodsID);
        params.put("myAutoID", myAutoID);
        params.put("shopID", shopID);
        gPostUrl(url, params, handler);
    }

    public void getScoreBill(String myAutoID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Page 1 with count 1 asks for only the first bill entry, and type is always 0.
        params.put("page", 1);
        params.put("myAutoID", myAutoID);
        params.put("count", 1);
        params.put("type", 0);
        String url = ApiUrls.buildUserUrl("/Bill/scoreBill");
        gGetUrl(url, params, handler);
    }

    /**
     * 获取门店的积分商品
     */
    public void getScoreGoods(String myAutoId, String shopID, AsyncHttpResponseHandler handler) {
        String url = ApiUrls.buildMallUrl("/ScoreGoods/filter");
        // itemType is seeded through the map constructor, and the later put calls add to the same
        // params, so the request carries all five keys.
        Map<String, String> map = new HashMap<>();
        map.put("itemType", "20");
        RequestParams params = new RequestParams(map);
        params.put("shop", shopID);
        params.put("myAutoID", myAutoId);
        params.put("page", 1);
        params.put("count", 999);

        gGetUrl(url, params, handler);
    }
}
