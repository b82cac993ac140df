/*
 * Builds every used-car HTTP request. Each public method packs its arguments into loopj
 * RequestParams under the server's field names and sends them through BaseApi, and completeUrl
 * turns each path into a full URL. Queries go through the private get helper, while sellCar,
 * offsale and exchange are posted with gPostUrl. Callers receive the raw response through the
 * handler they pass in and parse it themselves.
 */
package com.ixroro.mall.usedcar.api;

import android.text.TextUtils;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.ixroro.mall.photolibrary.model.ImageItem;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

/**
 * 二手车接口
 */
public class UsedCarApi extends BaseApi {

    /**
     * Prefixes relative paths such as "/UsedCar/carList" through ApiUrls.fullUrl; every request in
     * this class passes through it.
     */
    @Override
    protected String completeUrl(String url) {
        return ApiUrls.fullUrl(url);
    }

    /**
     * A null params becomes an empty RequestParams, so endpoints without arguments (hot keywords,
     * brands, cities) can pass null.
     */
    private void get(String path, RequestParams params, AsyncHttpResponseHandler handler) {
        gGetUrl(completeUrl(path), params == null ? new RequestParams() : params, handler);
    }

    /**
     * 车源列表
     *
     * @param filters 筛选条件 key:id
     */
    public void getCarList(String city, String keyword, Map<String, String> filters, int page, int count, AsyncHttpResponseHandler handler) {
        // Filter entries are copied in first, so each filter key becomes its own query field next
        // to city, keyword, page and count. A filter with one of those four names would be
        // overwritten by the later put.
        RequestParams params = new RequestParams(filters);
        params.put("city", city);
        params.put("keyword", keyword);
        // page is 1-based as CarListFragment uses it; count is the page size.
        params.put("page", page);
        params.put("count", count);
        get("/UsedCar/carList", params, handler);
    }

    /**
     * 车源详情
     */
    public void getCarDetail(String carSourceNo, AsyncHttpResponseHandler handler) {
        get("/UsedCar/carDetail", new RequestParams("car_source_no", carSourceNo), handler);
    }

    /**
     * 热门搜索词
     */
    public void getHotKeywords(AsyncHttpResponseHandler handler) {
        get("/UsedCar/hotKeywords", null, handler);
    }

    /**
     * 筛选条件(价格、车龄、变速箱等)
     */
    public void getFilterData(AsyncHttpResponseHandler handler) {
        get("/UsedCar/filterData", null, handler);
    }

    /**
     * 城市列表
     */
    public void getCities(AsyncHttpResponseHandler handler) {
        get("/UsedCar/cities", null, handler);
    }

    /**
     * 品牌列表
     */
    public void getBrands(AsyncHttpResponseHandler handler) {
        get("/UsedCar/brands", null, handler);
    }

    /**
     * Uses the same series endpoint as getSeriesByName and getSeriesForValuation; the three differ
     * only in the query fields sent.
     */
    public void getSeries(String brandId, AsyncHttpResponseHandler handler) {
        get("/UsedCar/series", new RequestParams("brand_id", brandId), handler);
    }

    /**
     * Looks up series by brand name instead of brand id.
     */
    public void getSeriesByName(String brandName, AsyncHttpResponseHandler handler) {
        get("/UsedCar/series", new RequestParams("brand_name", brandName), handler);
    }

    /**
     * Sends valuation=1 alongside brand_id.
     */
    public void getSeriesForValuation(String brandId, AsyncHttpResponseHandler handler) {
        get("/UsedCar/series", new RequestParams("brand_id", brandId, "valuation", "1"), handler);
    }

    /**
     * 估价
     */
    public void requestValuation(String brandId, String seriesId, String modelId, String city, String licensingDate,
                                 String range, String valuationModelId, AsyncHttpResponseHandler handler) {
        get("/UsedCar/valuation", new RequestParams("brand_id", brandId, "serie_id", seriesId, "model_id", modelId, "city", city,
                "first_on_card", licensingDate, "range", range, "valuation_model_id", valuationModelId), handler);
    }

    /**
     * 卖家在售车辆
     */
    public void requestSellerCars(String mobile, AsyncHttpResponseHandler handler) {
        get("/UsedCar/sellerCars", new RequestParams("mobile", mobile), handler);
    }

    /**
     * 我发布的车辆
     */
    public void getMySellCars(String mobile, AsyncHttpResponseHandler handler) {
        get("/UsedCar/mySellCars", new RequestParams("mobile", mobile), handler);
    }

    /**
     * 发布卖车信息，已添加的照片按格位以 image1~image5 文件提交
     */
    public void sellCar(Map<String, String> info, List<ImageItem> photos, AsyncHttpResponseHandler handler) {
        // The info map supplies the text fields; the photos are added after it as file parts.
        RequestParams params = new RequestParams(info);
        // Field names follow each photo's position, not the number of photos sent. With slots 1
        // and 3 filled and slot 2 empty, the files go as image1 and image3, and no image2 is sent.
        for (int i = 0; i < photos.size(); i++) {
            // Slots without a source path are skipped.
            if (TextUtils.isEmpty(photos.get(i).sourcePath)) continue;
            try {
                params.put("image" + (i + 1), new File(photos.get(i).sourcePath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        gPostUrl(completeUrl("/UsedCar/sellCar"), params, handler);
    }

    public void getOffsaleReasons(AsyncHttpResponseHandler handler) {
        get("/UsedCar/offsaleReasons", null, handler);
    }

    /**
     * 下架
     */
    public void offsale(String carSourceNo, String reasonIds, AsyncHttpResponseHandler handler) {
        // reasonIds is the comma-joined id string built by UndercarriageActivity, sent in the
        // reason field.
        gPostUrl(completeUrl("/UsedCar/offsale"), new RequestParams("car_source_no", carSourceNo, "reason", reasonIds), handler);
    }

    /**
     * 质保项目
     */
    public void getQA(String carSourceNo, AsyncHttpResponseHandler handler) {
        get("/UsedCar/qa", new RequestParams("car_source_no", carSourceNo), handler);
    }

    /**
     * 检测标准
     */
    public void getQaStandard(AsyncHttpResponseHandler handler) {
        get("/UsedCar/qaStandard", null, handler);
    }

    /**
     * 分期方案
     */
    public void getInstalment(String carSourceNo, String downPayment, AsyncHttpResponseHandler handler) {
        get("/UsedCar/instalment", new RequestParams("car_source_no", carSourceNo, "down_payment", downPayment), handler);
    }

    /**
     * 购车须知
     */
    public void getReadme(AsyncHttpResponseHandler handler) {
        get("/UsedCar/readme", null, handler);
    }

    /**
     * 置换申请
     */
    public void exchange(Map<String, String> info, AsyncHttpResponseHandler handler) {
        // Every map entry is posted unchanged as a form field.
        gPostUrl(completeUrl("/UsedCar/exchange"), new RequestParams(info), handler);
    }
}
