/*
 * Sends GET requests for the car comparison screens. Each method fills RequestParams and hands
 * them, with the caller's handler, to gGetUrl, after completeUrl resolves the path through
 * ApiUrls.getAutoUrl.
 */
package com.ixroro.carcompare.api;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 车型对比接口
 */
public class CompareApi extends BaseApi {
    /**
     * 按标签页顺序：基本参数、车系资讯、车系评级、车系口碑
     */
    private static final String[] PATHS = {"/Compare/parameter", "/Compare/news", "/Compare/grade", "/Compare/discuss"};

    @Override
    protected String completeUrl(String path) {
        return ApiUrls.getAutoUrl(path);
    }

    /**
     * @param carExtIds 逗号分隔的车型 extID
     */
    public void requestCompareData(int tabIndex, String carExtIds, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("extID", carExtIds);
        // tabIndex must be 0 to 3 to index PATHS; any other value throws
        // ArrayIndexOutOfBoundsException before a request is sent.
        gGetUrl(completeUrl(PATHS[tabIndex]), params, handler);
    }

    /**
     * 车系口碑列表
     */
    public void requestUserDiscuss(String extID, String seriesName, int page, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("extID", extID);
        params.put("seriesName", seriesName);
        params.put("page", page);
        // The page size is fixed at 15; the caller chooses the page.
        params.put("count", 15);
        gGetUrl(completeUrl("/Compare/userDiscuss"), params, handler);
    }
}
