/*
 * Process-wide singleton that holds the shop being shown on the shop pages: its ID, an int from
 * value that pages read, and the shop once it is loaded. setShopID clears the cached shop when the
 * ID changes. requestThirdPartShop answers from that cache or loads the shop through AreaApi.
 * onDestroy drops the cache once the page counter, which callers maintain, has reached zero.
 * Because a cached shop is returned synchronously, a handler can run before requestThirdPartShop
 * returns.
 */
package com.ixroro.mall.thirdshop.control;

import android.content.Context;

import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.model.ThirdPartShop;
import com.ixroro.util.JsonUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 店铺详情各页面共用的店铺数据: 当前店铺ID、来源与请求到的店铺。
 */
public class ShopDetailsController {
    private static ShopDetailsController instance;

    /**
     * 打开着的店铺页面数
     */
    public int page = 0;
    private String shopID;
    private int from;
    private ThirdPartShop thirdPartShop;
    private final AreaApi api = new AreaApi();

    public interface ThirdPartShopHandler {
        void onSucceed(ThirdPartShop thirdPartShop);

        void onFailed(boolean result);
    }

    public static ShopDetailsController getInstance() {
        // Created on first use and then reused, so every caller shares the same ID, from value and
        // cached shop.
        if (instance == null) instance = new ShopDetailsController();
        return instance;
    }

    public String getShopID() {
        return shopID;
    }

    /**
     * A null current ID or a different new ID clears the cache. Setting the same ID again keeps
     * it, so reopening the same shop needs no new request.
     */
    public void setShopID(String shopID) {
        // 换店铺时丢弃上一个店铺的数据
        if (this.shopID == null || !this.shopID.equals(shopID)) thirdPartShop = null;
        this.shopID = shopID;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public ThirdPartShop getThirdPartShop() {
        return thirdPartShop;
    }

    /**
     * 请求当前店铺; 已有本店数据时直接返回
     */
    public void requestThirdPartShop(Context context, final ThirdPartShopHandler handler) {
        if (thirdPartShop != null && thirdPartShop.getShopInfo() != null) {
            handler.onSucceed(thirdPartShop);
            return;
        }
        // The ID is captured at request time, so the reply can be checked against whatever ID is
        // current when it arrives.
        final String requestedID = shopID;
        api.requestShopInfo(shopID, new ApiResponseHandler(context, true) {
            @Override
            public void onSuccess(String content) {
                ThirdPartShop shop = JsonUtil.fromJson(content, ThirdPartShop.class);
                // A body that does not parse, or parses without shop info, is reported as a
                // failure and is not cached.
                if (shop == null || shop.getShopInfo() == null) {
                    handler.onFailed(false);
                } else {
                    // 只在店铺ID未变时缓存
                    if (requestedID == null ? shopID == null : requestedID.equals(shopID)) {
                        // Example: setShopID with A, request, then setShopID with B before the
                        // reply. A's shop is still passed to onSucceed but is not cached, so the
                        // cache never holds a shop for the wrong ID.
                        thirdPartShop = shop;
                    }
                    handler.onSucceed(shop);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
                super.onFailure(statusCode, headers, rawJsonData, throwable);
                handler.onFailed(false);
            }
        });
    }

    public void requestShopPromotion(Context context, String shopID, int page, int count, AsyncHttpResponseHandler handler) {
        api.requestShopPromotions(shopID, page, count, handler);
    }

    /**
     * 所有店铺页面都关闭后清除数据
     */
    public void onDestroy() {
        // A counter at or below zero means no shop page is counted as open. It is reset to 0 so a
        // surplus decrement does not carry over, and the cached shop is dropped.
        if (page <= 0) {
            page = 0;
            thirdPartShop = null;
        }
    }
}
