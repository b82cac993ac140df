/*
 * Wraps the installment-buying endpoints of the site server. Each request method builds a full URL
 * by passing a relative path to completeUrl, which delegates to ApiUrls.getSiteUrl. It then fills
 * RequestParams with its arguments under fixed key names and hands the URL, params and the
 * caller's handler to gGetUrl. No method here reads a response: the handler passed in receives it,
 * so callers such as InstallmentManager decide how to parse the result.
 */
package com.ixroro.mall.thirdshop.installment.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;

public class InstallmentSiteApi extends BaseApi {

    @Override
    protected String completeUrl(String requestUrl) {
        return ApiUrls.getSiteUrl(requestUrl);
    }

    /**
     * Filters one shop's installment series by brand and series, sending the keys shopID, brand
     * and serie exactly as spelled here.
     */
    public void searchShopInstallmentSeries(String shopID, String brand, String serie, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/Site/searchAutoSericeInstallmentList");
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        params.put("brand", brand);
        params.put("serie", serie);
        gGetUrl(url, params, handler);
    }
    /**
     * Asks for one page of installment models for a site. The caller picks the page number and
     * page size; for example, page 2 with count 20 asks for the second block of 20.
     */
    public void searchInstallmentModels(String siteID,
                                        String brand,
                                        String serie,
                                        int page,
                                        int count,
                                        AsyncHttpResponseHandler handler) {
        String url = completeUrl("/Site/searchAutoModelInstallmentList");
        RequestParams params = new RequestParams();
        params.put("siteID", siteID);
        params.put("brand", brand);
        params.put("serie", serie);
        params.put("page", page);
        params.put("count", count);
        gGetUrl(url, params, handler);
    }

    /**
     * Sends only shopID, with no brand, series or paging filter.
     */
    public void getShopSeriesInstallment(String shopID, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/Shop/autoSericesInstallment");
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        gGetUrl(url, params, handler);
    }

    /**
     * Same three keys as searchShopInstallmentSeries, but sent to the shop model endpoint.
     */
    public void getShopModelInstallment(String shopID, String brand, String serie, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/Shop/autoModelInstallment");
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        params.put("brand", brand);
        params.put("serie", serie);
        gGetUrl(url, params, handler);
    }


    /**
     * Brand filter list for a site. InstallmentManager.loadBrands caches its result, so after the
     * first non-empty answer this is not called again.
     */
    public void getFilterBrands(String siteID, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/Filter/filterAutoBrandInstallment");
        RequestParams params = new RequestParams();
        params.put("siteID", siteID);
        gGetUrl(url, params, handler);

    }

    /**
     * Series filter list for one brand within a site. The brand is sent first, but key order in
     * RequestParams does not change the request's meaning.
     */
    public void getFilterSeries(String brand,
                                 String siteID,
                                AsyncHttpResponseHandler handler) {
        String url = completeUrl("/Filter/filterAutoSeriesInstallment");
        RequestParams params = new RequestParams();
        params.put("brand", brand);
        params.put("siteID", siteID);

        gGetUrl(url, params, handler);
    }




    //根据品牌和价格区间，分页查询分期车系列表
    public void searchInstallmentSeriesByPrice(String siteID,
                                       String brand,
                                       String minPrice,
                                       String maxPrice,
                                       int page,
                                       int count,
                                       AsyncHttpResponseHandler handler) {
        // The price bounds go out as the strings given, with no numeric check or ordering check of
        // minPrice against maxPrice.
        String url = completeUrl("/Site/searchAutoSericesInstallmentList");
        RequestParams params = new RequestParams();
        params.put("siteID", siteID);
        params.put("brand", brand);
        params.put("minPrice", minPrice);
        params.put("maxPrice", maxPrice);
        params.put("page", page);
        params.put("count", count);
        gGetUrl(url, params, handler);
    }


}
