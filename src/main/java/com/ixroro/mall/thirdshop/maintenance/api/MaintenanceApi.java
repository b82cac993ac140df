/*
 * Wraps the maintenance, repair, payment and rescue endpoints on top of BaseApi. Each method fills
 * a RequestParams from its arguments and sends it with gGetUrl or gPostUrl to a path that
 * completeUrl turns into a full URL. The response goes only to the caller's handler. The class
 * keeps no fields, and the shown callers create a new instance per request.
 */
package com.ixroro.mall.thirdshop.maintenance.api;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 保养、维修、预约接口
 */
public class MaintenanceApi extends BaseApi {

    /**
     * Every path in this class is completed through ApiUrls.completeMaintenanceUrl, including the
     * Repair, Payment and Rescue ones.
     */
    @Override
    protected String completeUrl(String path) {
        return ApiUrls.completeMaintenanceUrl(path);
    }

    /**
     * Copies the caller's map into fresh params, and a null map gives empty params. Fixed keys
     * such as page and count are put after the copied entries.
     */
    private static RequestParams params(HashMap<String, String> extra) {
        RequestParams params = new RequestParams();
        if (extra != null) {
            for (Map.Entry<String, String> e : extra.entrySet()) {
                params.put(e.getKey(), e.getValue());
            }
        }
        return params;
    }

    /* ---------- 门店 ---------- */

    /** 保养门店品牌 */
    public void loadBrands(AsyncHttpResponseHandler handler) {
        // The brand list takes no parameters.
        gGetUrl(completeUrl("/Maintenance/brands"), handler);
    }

    public void loadSeries(String brand, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("brand", brand);
        // Series for one brand, sent as a single brand param.
        gGetUrl(completeUrl("/Maintenance/series"), params, handler);
    }

    /** 门店列表（排序、位置、距离、区域筛选） */
    public void loadNewShops(int page, int count, String orderBy, String order, String longitude, String latitude,
                             String distance, int area, HashMap<String, String> extra, AsyncHttpResponseHandler handler) {
        // Starts from the extra map, then adds paging, sort field and direction, position,
        // distance and area; page, count and area are sent as ints.
        RequestParams params = params(extra);
        params.put("page", page);
        params.put("count", count);
        params.put("orderBy", orderBy);
        params.put("order", order);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("distance", distance);
        params.put("area", area);
        gGetUrl(completeUrl("/Maintenance/shopList"), params, handler);
    }

    /**
     * Same shopList path as loadNewShops, but with only the extra map and int coordinates.
     */
    public void loadShopsByRegion(int latitude, int longitude, HashMap<String, String> extra, AsyncHttpResponseHandler handler) {
        RequestParams params = params(extra);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        gGetUrl(completeUrl("/Maintenance/shopList"), params, handler);
    }

    public void loadShopsByFilter(int latitude, int longitude, HashMap<String, String> extra, AsyncHttpResponseHandler handler) {
        // Sends exactly the same request as loadShopsByRegion.
        loadShopsByRegion(latitude, longitude, extra, handler);
    }

    public void loadShopsInCity(int page, int count, HashMap<String, String> extra, AsyncHttpResponseHandler handler) {
        // Used by the city shop list, whose extra map carries city and, when known, latitude and
        // longitude.
        RequestParams params = params(extra);
        params.put("page", page);
        params.put("count", count);
        gGetUrl(completeUrl("/Maintenance/shopList"), params, handler);
    }

    /** 维修门店列表 */
    public void getShopList(int page, int count, HashMap<String, String> extra, AsyncHttpResponseHandler handler) {
        // Same shape as loadShopsInCity but against the repair shop list; RepairShopListActivity
        // uses it.
        RequestParams params = params(extra);
        params.put("page", page);
        params.put("count", count);
        gGetUrl(completeUrl("/Repair/shopList"), params, handler);
    }

    /** 门店保养项目与报价 */
    public void getShopQuote(String shopID, String myAutoID, String autoModelID, String drivingDistance, AsyncHttpResponseHandler handler) {
        // A quote for one shop and car, identified by car ID, model ID and driving distance.
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        params.put("myAutoID", myAutoID);
        params.put("autoModelID", autoModelID);
        params.put("drivingDistance", drivingDistance);
        gGetUrl(completeUrl("/Maintenance/shopQuote"), params, handler);
    }

    /** 推荐保养项目 */
    public void getMaintenanceItems(String autoModelID, String drivingDistance, String source, String queryKey, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("autoModelID", autoModelID);
        params.put("drivingDistance", drivingDistance);
        params.put("source", source);
        // queryKey is sent under the key keyword.
        params.put("keyword", queryKey);
        gGetUrl(completeUrl("/Maintenance/items"), params, handler);
    }

    public void getGoodsPrice(String goodsID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("goodsID", goodsID);
        gGetUrl(completeUrl("/Maintenance/goodsPrice"), params, handler);
    }

    /* ---------- 介绍 ---------- */

    public void requestGoodsIntroduce(String type, String goodsID, AsyncHttpResponseHandler handler) {
        // This method and fetchGoodsIntroduce share the goodsIntroduce path; they differ in
        // whether goodsID goes with a type or with an itemID.
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("goodsID", goodsID);
        gGetUrl(completeUrl("/Maintenance/goodsIntroduce"), params, handler);
    }

    public void fetchGoodsIntroduce(String itemID, String goodsID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("itemID", itemID);
        params.put("goodsID", goodsID);
        gGetUrl(completeUrl("/Maintenance/goodsIntroduce"), params, handler);
    }

    /**
     * Asks the itemIntroduce path by item group ID, while requestItemIntroduce asks the same path
     * by item ID.
     */
    public void getGoodsIntroduce(String itemGroupID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("itemGroupID", itemGroupID);
        gGetUrl(completeUrl("/Maintenance/itemIntroduce"), params, handler);
    }

    public void requestItemIntroduce(String itemID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("itemID", itemID);
        gGetUrl(completeUrl("/Maintenance/itemIntroduce"), params, handler);
    }

    /* ---------- 预约 ---------- */

    /** 门店可预约时段 */
    public void getReservationMaintainInfo(String shopID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        // ReserveMaintainAndHeadActivity feeds the parsed response's apppintmentDateNew to its
        // time picker.
        gGetUrl(completeUrl("/ReservationMaintain/info"), params, handler);
    }

    public void getServiceTypes(String shopID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        // Service types, advisers and mechanics are each fetched by shopID alone from their own
        // Repair paths.
        gGetUrl(completeUrl("/Repair/serviceType"), params, handler);
    }

    public void getServiceAdvisers(String shopID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        gGetUrl(completeUrl("/Repair/serviceAdviser"), params, handler);
    }

    public void getMechanics(String shopID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        gGetUrl(completeUrl("/Repair/mechanic"), params, handler);
    }

    /** 提交预约（remark 仅“其他”服务类型） */
    public void reserve(String plateNumber, String autoModelID, String drivingDistance, String name, String phone,
                        String shopID, String shopType, String apppintmentDate, String serviceTypeID,
                        String serviceAdviserID, String mechanicID, String VIN, String remark, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("plateNumber", plateNumber);
        params.put("autoModelID", autoModelID);
        params.put("drivingDistance", drivingDistance);
        params.put("name", name);
        params.put("phone", phone);
        params.put("shopID", shopID);
        params.put("shopType", shopType);
        params.put("apppintmentDate", apppintmentDate);
        // serviceTypeID goes out under the key serviceType, the same field ServiceTypeActivity
        // reads type IDs from.
        params.put("serviceType", serviceTypeID);
        params.put("serviceAdviserID", serviceAdviserID);
        params.put("mechanicID", mechanicID);
        params.put("VIN", VIN);
        params.put("remark", remark);
        // The reservation is the only Repair call sent as a POST.
        gPostUrl(completeUrl("/Repair/reserve"), params, handler);
    }

    /* ---------- 订单与支付 ---------- */

    /** 下单可用的优惠券 */
    public void getOrderCoupons(String shopID, String myAutoID, AsyncHttpResponseHandler handler) {
        // Coupons depend on both the shop and the car.
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        params.put("myAutoID", myAutoID);
        gGetUrl(completeUrl("/Maintenance/coupons"), params, handler);
    }

    /** 创建保养订单（items 为项目组 ID，以逗号分隔；payType "online" 在线支付，"inshop" 到店支付） */
    public void createOrder(String shopID, String myAutoID, String itemGroupIDs, String couponID, String name, String phone,
                            String payType, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        params.put("myAutoID", myAutoID);
        // Item group IDs go under the key items as one comma-separated string, so IDs a and b are
        // sent as "a,b"; the caller joins them.
        params.put("items", itemGroupIDs);
        params.put("couponID", couponID);
        params.put("name", name);
        params.put("phone", phone);
        params.put("payType", payType);
        // Order creation is a POST; couponID is sent as given.
        gPostUrl(completeUrl("/Maintenance/createOrder"), params, handler);
    }

    public void getOrderDetail(String orderID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        gGetUrl(completeUrl("/Maintenance/orderDetail"), params, handler);
    }

    /** 订单的支付方式列表 */
    public void fetchPaymentInfo(String orderID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        // Lists how an order can be paid; payWithType then posts the chosen paymentID for that
        // order.
        gGetUrl(completeUrl("/Payment/paymentList"), params, handler);
    }

    /**
     * Posts paymentID and payType for one order to the Payment path.
     */
    public void payWithType(String orderID, String paymentID, String payType, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        params.put("paymentID", paymentID);
        params.put("payType", payType);
        gPostUrl(completeUrl("/Payment/payWithType"), params, handler);
    }

    /** 支付（paymentID 为 "INSHOP" 时到店支付） */
    public void pay(String orderID, String paymentID, String amount, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        params.put("paymentID", paymentID);
        params.put("amount", amount);
        // amount is sent as the caller's string, unchanged.
        gPostUrl(completeUrl("/Maintenance/pay"), params, handler);
    }

    /** 紧急救援 */
    public void sendRescue(String phone, String longitude, String latitude, String address, String description,
                           AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("address", address);
        params.put("description", description);
        // Location and address come as strings and are posted together with the phone and
        // description.
        gPostUrl(completeUrl("/Rescue/emergency"), params, handler);
    }
}
