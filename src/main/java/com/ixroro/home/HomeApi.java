/*
 * Wraps the home-page HTTP calls: each method builds a full URL through ApiUrls, fills
 * RequestParams and hands them to the BaseApi GET or POST helper, with the result arriving
 * asynchronously in the given handler. Slideshow URLs come from completeHomeUrl, module URLs from
 * completeApiUrl.
 */
package com.ixroro.home;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;

import java.util.ArrayList;

public class HomeApi extends BaseApi {


    /**
     * Resolves relative paths against the general API base via completeApiUrl.
     */
    @Override
    protected String completeUrl(String url) {
        return ApiUrls.completeApiUrl(url);
    }


    /**
     * 广告页字段
     *
     * @param responseHandler
     */
    public void fetchSlideshow(AsyncHttpResponseHandler responseHandler) {
        String url = ApiUrls.completeHomeUrl("/Home/slideshow");
        RequestParams params = new RequestParams();
        params.put("deviceType", "Android");
        params.put("key", "index_app_v1080x260");
        gGetUrl(url, params, responseHandler);
    }

    /**
     * 广告页字段2(图片取宽图)
     *
     * @param responseHandler
     */
    public void fetchSlideshowWide(AsyncHttpResponseHandler responseHandler) {
        // Same endpoint as fetchSlideshow; only the key differs, and an extra type parameter of 20
        // is sent.
        String url = ApiUrls.completeHomeUrl("/Home/slideshow");
        RequestParams params = new RequestParams();
        params.put("deviceType", "Android");
        params.put("key", "index_app_v1080x436");
        params.put("type", "20");
        gGetUrl(url, params, responseHandler);
    }

    /**
     * 获取首页模块列表
     *
     * @param responseHandler
     */
    public void fetchModuleList(AsyncHttpResponseHandler responseHandler) {
        String url = ApiUrls.completeApiUrl("/moduleConfig/moduleList");
        RequestParams params = new RequestParams();
        gGetUrl(url, params, responseHandler);
    }

    /**
     * 保存模块列表
     *
     * @param moduleList      模块列表名
     * @param responseHandler
     */
    public void saveModuleList(ArrayList<String> moduleList, AsyncHttpResponseHandler responseHandler) {
        String url = ApiUrls.completeApiUrl("/moduleConfig/save");
        RequestParams params = new RequestParams();
        // The whole list goes under one key and travels in the POST form body.
        params.put("moduleList", moduleList);
        gPostUrl(url, params, responseHandler);
    }

}
