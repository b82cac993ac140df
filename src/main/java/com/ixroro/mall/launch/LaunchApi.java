package com.ixroro.mall.launch;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class LaunchApi extends BaseApi {
    @Override
    protected String completeUrl(String url) {
        return ApiUrls.buildUrl(url);
    }

    public void requestLaunch(String city, int width, int height, AsyncHttpResponseHandler responseHandler) {
        String url = completeUrl("/Home/Launch");
        RequestParams params = new RequestParams();
        params.put("city", city);
        params.put("width", width);
        params.put("hight", height);
        gGetUrl(url, params, responseHandler);
    }
}
