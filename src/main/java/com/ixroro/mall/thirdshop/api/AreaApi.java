/*
 * Builds the HTTP requests of the new-car shop service. Each request method fills a RequestParams
 * with its arguments and sends it through the private get or post helper. Those helpers turn the
 * relative path into a full address with completeUrl before the base class sends it. Methods that
 * take a HashMap copy its entries first via params and then add their fixed fields, so a fixed
 * field replaces a map entry with the same key. A few methods only return a full page address
 * instead of sending a request, and several are aliases that delegate to another method.
 */
package com.ixroro.mall.thirdshop.api;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 4S店(新车商城)接口: 站点、店铺、车型、促销、订单。相对路径经 ApiUrls.getShopUrl 补全。
 */
public class AreaApi extends BaseApi {

    @Override
    protected String completeUrl(String relativeUrl) {
        return ApiUrls.getShopUrl(relativeUrl);
    }

    /**
     * Copies every entry of the map into new params. A null map gives empty params, so callers may
     * pass no filter at all.
     */
    private static RequestParams params(Map<String, String> map) {
        RequestParams params = new RequestParams();
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) params.put(e.getKey(), e.getValue());
        }
        return params;
    }

    /**
     * Every GET in this class goes through here, so the path is completed by completeUrl before
     * gGetUrl sends it; post does the same for gPostUrl.
     */
    private void get(String path, RequestParams params, AsyncHttpResponseHandler handler) {
        gGetUrl(completeUrl(path), params, handler);
    }

    private void post(String path, RequestParams params, AsyncHttpResponseHandler handler) {
        gPostUrl(completeUrl(path), params, handler);
    }

    /********    站点     *********/

    public void requestAreaList(AsyncHttpResponseHandler handler) {
        get("/Area/list", new RequestParams(), handler);
    }

    /**
     * Sends exactly the same request as requestAreaList.
     */
    public void getAreas(AsyncHttpResponseHandler handler) {
        requestAreaList(handler);
    }

    /**
     * 团购汇页面地址
     */
    public String getUrlForCity(String cityName) {
        // A null city gives an empty value, so cityName null yields the completed form of
        // /GroupBuy/index?city= with nothing after it.
        return completeUrl("/GroupBuy/index?city=" + (cityName == null ? "" : cityName));
    }

    public String buildUrl(String baseUrl) {
        // An address starting with http, which includes https, is returned unchanged. Anything
        // else counts as relative, so /a becomes ApiUrls.getShopUrl of /a.
        return baseUrl.startsWith("http") ? baseUrl : completeUrl(baseUrl);
    }

    /**
     * Static, so it calls ApiUrls.getShopUrl directly instead of completeUrl. In this class both
     * give the same address for the same path.
     */
    public static String getPurchaseClauseUrl() {
        return ApiUrls.getShopUrl("/Clause/purchase");
    }

    public static String getClauseUrl(String shopId, String groupGoodsId) {
        // Both IDs are joined into the query string as given, so a null argument appears as the
        // text null.
        return ApiUrls.getShopUrl("/Clause/maintainPackage?shopID=" + shopId + "&groupGoodsID=" + groupGoodsId);
    }

    /********    首页     *********/

    public void requestSlides(String city, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("city", city);
        get("/Index/slides", params, handler);
    }

    public void requestNews(String city, int page, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("city", city);
        params.put("page", page);
        // The page size is fixed at 15 here, unlike the other list calls, which take count as an
        // argument.
        params.put("count", 15);
        get("/Index/news", params, handler);
    }

    /********    店铺     *********/

    /**
     * 站点下的店铺(推荐店铺、店铺列表、筛选)
     */
    public void searchSiteShops(int page, int count, HashMap<String, String> filter, AsyncHttpResponseHandler handler) {
        // Filter entries go in first and page and count are put afterwards, so they replace any
        // filter keys named page or count.
        RequestParams params = params(filter);
        params.put("page", page);
        params.put("count", count);
        get("/Shop/list", params, handler);
    }

    public void searchShops(int page, int count, int type, HashMap<String, String> filter, AsyncHttpResponseHandler handler) {
        RequestParams params = params(filter);
        params.put("page", page);
        params.put("count", count);
        // Differs from searchSiteShops only by the added type, which also replaces a filter key
        // named type. Both call /Shop/list.
        params.put("type", type);
        get("/Shop/list", params, handler);
    }

    /**
     * 店铺信息
     */
    public void requestShopInfo(String shopID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        get("/Shop/info", params, handler);
    }

    public void requestShopPromotions(String shopID, int page, int count, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        params.put("page", page);
        params.put("count", count);
        get("/Shop/promotions", params, handler);
    }

    /**
     * The arguments come as count then page, the reverse of requestShopPromotions, but the query
     * fields are the same.
     */
    public void requestComments(int count, int page, String shopID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        params.put("page", page);
        params.put("count", count);
        get("/Shop/comments", params, handler);
    }

    /**
     * 店铺车型报价
     */
    public void requestCarTypes(String areaID, String shopID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("areaID", areaID);
        params.put("shopID", shopID);
        get("/Shop/models", params, handler);
    }

    public void getInstallmentCarList(String shopID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        get("/Shop/installmentAutos", params, handler);
    }

    /********    车型     *********/

    public void getBrandGroups(String siteID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("siteID", siteID);
        get("/Auto/brands", params, handler);
    }

    /**
     * Same endpoint as getBrandGroups with popular=1 added. getSaleBrands adds sale=1 instead, and
     * requestBrands sends a categoryID with no siteID.
     */
    public void getPopularBrands(String siteID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("siteID", siteID);
        params.put("popular", 1);
        get("/Auto/brands", params, handler);
    }

    public void getSaleBrands(String siteID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("siteID", siteID);
        params.put("sale", 1);
        get("/Auto/brands", params, handler);
    }

    public void requestBrands(String categoryID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("categoryID", categoryID);
        get("/Auto/brands", params, handler);
    }

    public void getSiteSeries(String brandID, String siteID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("brandID", brandID);
        params.put("siteID", siteID);
        get("/Auto/series", params, handler);
    }

    public void getSeriesByBrand(String brandID, String siteID, AsyncHttpResponseHandler handler) {
        // Alias for getSiteSeries with the same arguments in the same order.
        getSiteSeries(brandID, siteID, handler);
    }

    public void requestSeries(String keyword, String brand, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        params.put("brand", brand);
        get("/Auto/seriesGroups", params, handler);
    }

    public void getSeries(int page, int count, HashMap<String, String> filter, AsyncHttpResponseHandler handler) {
        RequestParams params = params(filter);
        params.put("page", page);
        params.put("count", count);
        get("/Auto/filterSeries", params, handler);
    }

    public void getSiteCarTypes(String brandID, String seriesID, String siteID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("brandID", brandID);
        params.put("seriesID", seriesID);
        params.put("siteID", siteID);
        get("/Auto/models", params, handler);
    }

    /**
     * type is put after the filter, so it replaces a filter key named type. searchSiteAutos is the
     * same call without type.
     */
    public void searchAutos(int page, int count, int type, HashMap<String, String> filter, AsyncHttpResponseHandler handler) {
        RequestParams params = params(filter);
        params.put("page", page);
        params.put("count", count);
        params.put("type", type);
        get("/Auto/search", params, handler);
    }

    public void searchSiteAutos(int page, int count, HashMap<String, String> filter, AsyncHttpResponseHandler handler) {
        RequestParams params = params(filter);
        params.put("page", page);
        params.put("count", count);
        get("/Auto/search", params, handler);
    }

    public void requestInstallmentModels(String brand, String series, String city, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("brand", brand);
        params.put("series", series);
        params.put("city", city);
        get("/Installment/models", params, handler);
    }

    /**
     * 限时特价车
     */
    public void requestSeckill(String siteID, int page, int count, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("siteID", siteID);
        params.put("page", page);
        params.put("count", count);
        get("/Seckill/list", params, handler);
    }

    /********    订单     *********/

    public void createCarOrder(HashMap<String, String> carOrderData, String fullname, String phone, String siteCode, String siteName, AsyncHttpResponseHandler handler) {
        // The order form is copied first and the buyer and site fields are added after it. Those
        // four keys therefore always take the argument values.
        RequestParams params = params(carOrderData);
        params.put("fullname", fullname);
        params.put("phone", phone);
        params.put("siteCode", siteCode);
        params.put("siteName", siteName);
        // Order creation goes through post, unlike the lookups above, which use get.
        post("/Order/create", params, handler);
    }

    public void createPromotionOrder(String siteCode, String siteName, String promotionID, String shopID, String fullname, String phone, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("siteCode", siteCode);
        params.put("siteName", siteName);
        params.put("promotionID", promotionID);
        params.put("shopID", shopID);
        params.put("fullname", fullname);
        params.put("phone", phone);
        post("/Order/createPromotion", params, handler);
    }

    /********    保养套餐     *********/

    public void searchMaintenancePackages(int page, int count, HashMap<String, String> filter, AsyncHttpResponseHandler handler) {
        RequestParams params = params(filter);
        params.put("page", page);
        params.put("count", count);
        get("/MaintainPackage/search", params, handler);
    }

    public void getMaintenanceShopGoods(String shopID, String type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        params.put("type", type);
        get("/MaintainPackage/shopGoods", params, handler);
    }

    /**
     * Alias for getMaintenanceShopGoods.
     */
    public void getShopPackages(String shopID, String type, AsyncHttpResponseHandler handler) {
        getMaintenanceShopGoods(shopID, type, handler);
    }

    /**
     * Calls the same /MaintainPackage/shopGoods endpoint as getMaintenanceShopGoods, but sends
     * count instead of type. Here count is passed as a string.
     */
    public void getShopGoodsList(String shopID, String count, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        params.put("count", count);
        get("/MaintainPackage/shopGoods", params, handler);
    }

    public void getOrderPrepare(String shopID, String groupGoodsID, String effectiveDate, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        params.put("groupGoodsID", groupGoodsID);
        params.put("effectiveDate", effectiveDate);
        get("/MaintainPackage/orderPrepare", params, handler);
    }

    public void submitOrder(String shopID, String groupGoodsID, String userID, String autoID, String effectiveDate, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        params.put("groupGoodsID", groupGoodsID);
        params.put("userID", userID);
        // The autoID argument is sent under the key myAutoID.
        params.put("myAutoID", autoID);
        params.put("effectiveDate", effectiveDate);
        post("/MaintainPackage/submitOrder", params, handler);
    }

    public void getMaintainComboOrderDetail(String orderID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        get("/MaintainPackage/orderDetail", params, handler);
    }

    /********    新车、询价、试驾     *********/

    public void requestModelGroups(String brand, String series, String shopID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("brand", brand);
        params.put("series", series);
        params.put("shopID", shopID);
        get("/Auto/modelGroups", params, handler);
    }

    public void requestModelDetail(String extID, String shopID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("extID", extID);
        params.put("shopID", shopID);
        get("/Auto/modelDetail", params, handler);
    }

    public void requestParameters(String extID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("extID", extID);
        get("/Auto/parameters", params, handler);
    }

    /**
     * 询底价
     */
    public void askLeastPrice(HashMap<String, String> form, AsyncHttpResponseHandler handler) {
        // The whole form map becomes the posted params, and a null form posts none.
        post("/Shop/askPrice", params(form), handler);
    }

    /**
     * 预约试驾
     */
    public void bookTestDrive(HashMap<String, String> form, AsyncHttpResponseHandler handler) {
        post("/Shop/testDrive", params(form), handler);
    }

    /********    促销、特价车、订单详情     *********/

    public void requestPromotionDetail(String promotionID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("promotionID", promotionID);
        get("/Promotion/detail", params, handler);
    }

    public void requestSpecialCarDetail(String itemID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("itemID", itemID);
        get("/Seckill/detail", params, handler);
    }

    public void requestShopCarDetail(String itemID, String shopID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("itemID", itemID);
        params.put("shopID", shopID);
        get("/Shop/carDetail", params, handler);
    }

    public void requestOrderDetail(String orderID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        get("/Order/detail", params, handler);
    }

    /********    分期购车     *********/

    /**
     * 贷款方案说明页
     */
    public String getLoanSchemeUrl(String shopID, String itemID) {
        // Builds the same kind of page address as getClauseUrl, but through completeUrl, and joins
        // the IDs as given.
        return completeUrl("/Installment/scheme?shopID=" + shopID + "&itemID=" + itemID);
    }

    /**
     * 预约看车(分期方案)
     */
    public void submitAppointment(HashMap<String, String> form, String phone, String fullname, String sex, AsyncHttpResponseHandler handler) {
        // The form is copied first, then phone, fullname and sex replace any form entries with
        // those keys.
        RequestParams params = params(form);
        params.put("phone", phone);
        params.put("fullname", fullname);
        params.put("sex", sex);
        post("/Installment/appointment", params, handler);
    }
}
