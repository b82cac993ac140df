/*
 * Wraps the message-centre requests: each one builds its parameters and issues a GET on a path
 * resolved through completeUrl.
 */
package com.ixroro.mall.message;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 消息中心接口
 */
public class MessageApi extends BaseApi {
    @Override
    protected String completeUrl(String url) {
        return ApiUrls.buildUrl(url);
    }

    /**
     * 各类消息的最新一条和未读数
     */
    public void getNewestMessages(String token, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The account token is the only query parameter sent.
        params.put("token", token);
        gGetUrl(completeUrl("/Message/newest"), params, handler);
    }
}
