/*
 * Client for the point-store endpoints. completeUrl maps each path through ApiUrls.pointStoreUrl.
 * Each method then builds a fresh RequestParams, fills in the server's key names and passes them
 * with the caller's handler to the inherited gGetUrl or gPostUrl. The caller's handler receives
 * the response. submitOrder is the only method here that posts; the rest use GET.
 */
package com.ixroro.mall.pointstore.api;

import android.text.TextUtils;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Map;

public class PointStoreApi extends BaseApi {

    @Override
    protected String completeUrl(String path) {
        // All relative paths below go through this override, so changing the base here moves every
        // endpoint in this class.
        return ApiUrls.pointStoreUrl(path);
    }

    /**
     * 积分商城商品筛选
     *
     * @param score      筛选条件
     * @param tag        车系
     * @param myAutoId   我的车辆id
     * @param site       区域
     * @param keyword    关键字
     * @param longitude  经度
     * @param latitude   纬度
     * @param page       分页
     * @param numPerPage 每页数量
     * @param handler
     */
    public void filterGoods(Map<String, String> score, String tag, String myAutoId, String site,
                            String keyword, String longitude, String latitude,
                            int page, int numPerPage, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/ScoreGoods/filter");
        // The selected filter conditions from the score map become the base params, and the fixed
        // keys below are added on top of them.
        RequestParams params = new RequestParams(score);
        params.put("myAutoID", myAutoId);
        params.put("series", tag);
        params.put("siteID", site);
        params.put("keyword", keyword);
        // 未指定区域时按经纬度定位
        if (TextUtils.isEmpty(site)) {
            params.put("longitude", longitude);
            params.put("latitude", latitude);
        }
        // page and count go as ints; the server's page numbering is set by the caller.
        params.put("page", page);
        params.put("count", numPerPage);
        gGetUrl(url, params, handler);
    }

    /**
     * 推荐商品
     */
    public void recommendGoods(String myAutoId, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/ScoreGoods/recommend");
        RequestParams params = new RequestParams();
        // The auto id argument is sent under the key "series".
        params.put("series", myAutoId);
        gGetUrl(url, params, handler);
    }

    /**
     * 积分筛选参数
     *
     * @param siteId  区域
     */
    public void getFilterArguments(final String project, String siteId, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/ScoreGoods/filterArgument");
        RequestParams params = new RequestParams();
        params.put("siteID", siteId);
        // The project argument is sent under the key "brand".
        params.put("brand", project);
        gGetUrl(url, params, handler);
    }

    /**
     * Same endpoint as getFilterArguments, but sends brand and project as separate keys along with
     * the site.
     */
    public void getFilterArgumentsByProject(String brands, String projects, String siteId, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/ScoreGoods/filterArgument");
        RequestParams params = new RequestParams();
        params.put("siteID", siteId);
        params.put("project", projects);
        params.put("brand", brands);
        gGetUrl(url, params, handler);
    }

    //获取商品详细信息
    public void getGoodsDetail(String goodsId, String siteId, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/ScoreGoods/detail");
        RequestParams params = new RequestParams();
        params.put("sGoodsID", goodsId);
        // The site id is sent under the key "shopID".
        params.put("shopID", siteId);
        gGetUrl(url, params, handler);
    }

    //积分订单预览
    public void prepareOrder(String goodsId, String siteId, String quantity, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/ScoreGoods/orderPrepare");
        RequestParams params = new RequestParams();
        params.put("sGoodsID", goodsId);
        params.put("shopID", siteId);
        // The quantity argument is sent under the key "myAutoID", as in submitOrder.
        params.put("myAutoID", quantity);
        gGetUrl(url, params, handler);
    }


    //提交积分订单
    public void submitOrder(String goodsId, String siteId, String quantity, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/ScoreGoods/orderSubmit");
        RequestParams params = new RequestParams();
        params.put("sGoodsID", goodsId);
        params.put("shopID", siteId);
        params.put("myAutoID", quantity);
        // POST, unlike the other requests in this class.
        gPostUrl(url, params, handler);
    }

    //获取订单详情
    public void getOrderDetail(String orderId, AsyncHttpResponseHandler handler) {
        String url = completeUrl("/ScoreGoods/orderDetail");
        RequestParams params = new RequestParams();
        params.put("orderID", orderId);
        gGetUrl(url, params, handler);
    }

    /**
     * 获取免费抽奖次数
     */
    public void getFreeLotteryCount(AsyncHttpResponseHandler handler) {
        // No query values; the empty params object is still passed to gGetUrl.
        RequestParams params = new RequestParams();
        gGetUrl(completeUrl("/ScoreGoods/freeLotteryCount"), params, handler);
    }
}
