/*
 * Shop API calls: each path is completed by ApiUrls.getShopUrl and sent through BaseApi's gGetUrl
 * with the handler the caller supplies.
 */
package com.ixroro.mall.core.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Map;

/**
 * 门店接口
 */
public class ShopApi extends BaseApi {
    @Override
    protected String completeUrl(String url) {
        return ApiUrls.getShopUrl(url);
    }

    /**
     * 门店列表（分页），extraParams 为筛选条件（区域、经纬度等）
     */
    public void getShopList(int page, int count, Map<String, String> extraParams, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("count", count);
        // extraParams may be null. Each entry is put after page and count, so an entry keyed page
        // or count overwrites the paging value.
        if (extraParams != null) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        gGetUrl(completeUrl("/Shop/shopList"), params, handler);
    }
}
