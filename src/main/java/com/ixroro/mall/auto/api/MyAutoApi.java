/*
 * Builds request parameters for the user's-car and car-catalogue endpoints and sends them through
 * BaseApi, each path under "/MyAuto" resolved by ApiUrls.completeMyAutoUrl. Lookups for brands,
 * series, models, car lists, details, VIN queries and repair records use GET. Delete and save use
 * POST. Each method only fills RequestParams and passes the caller's handler through, with no
 * parsing here.
 */
package com.ixroro.mall.auto.api;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 品牌车型数据API接口管理
 */
public class MyAutoApi extends BaseApi {

    /**
     * Prefix added to every method path before completeUrl resolves the full address.
     */
    private final String basePath = "/MyAuto";

    @Override
    protected String completeUrl(String methodName) {
        return ApiUrls.completeMyAutoUrl(methodName);
    }

    /**
     * 品牌
     *
     * @param shopID   shopID
     * @param callback callback
     */
    public void getBrands(String shopID, AsyncHttpResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        // The shop id limits which brands the server returns.
        gGetUrl(completeUrl(basePath + "/brands"), params, callback);
    }

    /**
     * 车系列表（通过品牌ID）
     *
     * @param brandID  品牌ID
     * @param callback callback
     */
    @Deprecated
    public void getSeriesByBrandId(String brandID, AsyncHttpResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("brandID", brandID);
        // Sends only brandID to "/seriess", the same endpoint getSeriesByBrand uses with more
        // parameters.
        gGetUrl(completeUrl(basePath + "/seriess"), params, callback);
    }

    /**
     * 车系列表（通过品牌名称）
     *
     * @param brandName 品牌名称
     * @param callback  callback
     */
    @Deprecated
    public void getSeriesByBrandName(String shopID, String brandName, AsyncHttpResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        params.put("brand", brandName);
        // Sends only the shop and brand name, with no brandID.
        gGetUrl(completeUrl(basePath + "/seriess"), params, callback);
    }

    /**
     * 车系列表（通过品牌名称和品牌ID）
     *
     * @param brandName 品牌名称
     * @param brandID   品牌ID
     * @param callback  callback
     */
    public void getSeriesByBrand(String shopID, String brandName, String brandID,
                                 AsyncHttpResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        params.put("brand", brandName);
        params.put("brandID", brandID);
        // Sends the shop, brand name and brand ID together to the same "/seriess" path as the
        // deprecated series lookups.
        gGetUrl(completeUrl(basePath + "/seriess"), params, callback);
    }

    /**
     * 车型列表（通过品牌ID和车系ID）
     *
     * @param brandID  品牌ID
     * @param seriesID 车系ID
     * @param callback callback
     */
    @Deprecated
    public void getModelsBySeriesId(String brandID, String seriesID, AsyncHttpResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("brandID", brandID);
        params.put("seriesID", seriesID);
        // Sends brand and series IDs to "/model", while getModelList uses "/modelN".
        gGetUrl(completeUrl(basePath + "/model"), params, callback);
    }

    /**
     * 车型列表（通过品牌名称和车系名称）
     *
     * @param brandName  品牌名称
     * @param seriesName 车系名称
     * @param callback   callback
     */
    @Deprecated
    public void getModelsBySeries(String shopID, String brandName, String seriesName,
                                  AsyncHttpResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        params.put("brand", brandName);
        params.put("series", seriesName);
        // Sends the shop and names only, with no IDs.
        gGetUrl(completeUrl(basePath + "/model"), params, callback);
    }

    /**
     * 车型列表（通过品牌名称、品牌ID和车系名称、车系ID）
     *
     * @param brandName  品牌名称
     * @param brandID    品牌ID
     * @param seriesName 车系名称
     * @param seriesID   车系ID
     * @param callback   callback
     */
    @Deprecated
    public void getModelsBySeriesIds(String shopID, String brandName, String brandID, String seriesName,
                                     String seriesID, AsyncHttpResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        params.put("brand", brandName);
        params.put("brandID", brandID);
        params.put("series", seriesName);
        params.put("seriesID", seriesID);
        // Same five parameters as getModelList, sent to "/model".
        gGetUrl(completeUrl(basePath + "/model"), params, callback);
    }

    /**
     * 车型列表(N)
     *
     * @param shopID   shopID
     * @param brand    brand
     * @param brandId  brandId
     * @param series   series
     * @param seriesID seriesID
     * @param callback callback
     */
    public void getModelList(String shopID, String brand, String brandId, String series,
                             String seriesID, AsyncHttpResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        params.put("brand", brand);
        params.put("brandID", brandId);
        params.put("series", series);
        params.put("seriesID", seriesID);
        // The only model lookup here that is not deprecated, and it calls "/modelN" with names and
        // IDs for both brand and series.
        gGetUrl(completeUrl(basePath + "/modelN"), params, callback);
    }

    /**
     * 我的车辆列表
     *
     * @param filter 筛选条件（"false" 为全部车辆，或 JSON 条件）
     */
    public void getAutoList(int page, int count, String filter, AsyncHttpResponseHandler callback) {
        RequestParams params = new RequestParams();
        // Page and count are sent as given, and filter carries the condition described in the
        // method comment.
        params.put("page", page);
        params.put("count", count);
        params.put("filter", filter);
        gGetUrl(completeUrl(basePath + "/autoList"), params, callback);
    }

    /**
     * 车辆详情
     */
    public void getAutoDetail(String myAutoID, AsyncHttpResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("myAutoID", myAutoID);
        // Looks up one car by its myAutoID.
        gGetUrl(completeUrl(basePath + "/autoDetail"), params, callback);
    }

    /**
     * 按车架号查询车辆
     */
    public void queryAuto(String VIN, AsyncHttpResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("VIN", VIN);
        // The VIN is sent under the key "VIN", matching the parameter name saveAuto uses.
        gGetUrl(completeUrl(basePath + "/queryAuto"), params, callback);
    }

    /**
     * 删除车辆
     */
    public void deleteAuto(String myAutoID, AsyncHttpResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("myAutoID", myAutoID);
        // A state-changing call, so it is posted instead of sent as a query.
        gPostUrl(completeUrl(basePath + "/delete"), params, callback);
    }

    /**
     * 添加或修改车辆（myAutoID 为空时添加）
     */
    public void saveAuto(String myAutoID, String plateNumber, String VIN, String engineNum, String brand, String brandID,
                         String series, String seriesID, String autoModel, String autoModelID, String drivingDistance,
                         AsyncHttpResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("myAutoID", myAutoID);
        params.put("plateNumber", plateNumber);
        params.put("VIN", VIN);
        params.put("engineNum", engineNum);
        params.put("brand", brand);
        params.put("brandID", brandID);
        params.put("series", series);
        params.put("seriesID", seriesID);
        params.put("autoModel", autoModel);
        params.put("autoModelID", autoModelID);
        params.put("drivingDistance", drivingDistance);
        // All eleven fields go in one POST, and the server tells add from update by whether
        // myAutoID is empty.
        gPostUrl(completeUrl(basePath + "/save"), params, callback);
    }

    /**
     * 维修保养记录（type 为空时全部，"maintenance" 保养，"repair" 维修）
     */
    public void getRepairRecords(String myAutoID, String type, int page, int count, AsyncHttpResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("myAutoID", myAutoID);
        params.put("type", type);
        params.put("page", page);
        params.put("count", count);
        // The type parameter picks the record kind, and page and count page through the results.
        gGetUrl(completeUrl(basePath + "/repairRecord"), params, callback);
    }
}
