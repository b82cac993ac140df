/*
 * Generic news API client. get and post resolve a path through ApiUrls.completeAutoNewsUrl and
 * parse the reply into the given type for the callback. Unlike IllegalQueryClient, a reply that
 * parses to null is still delivered through onSuccess, and the connection flag is true only when
 * no HTTP status came back.
 */
package com.ixroro.autonews.data;

import android.content.Context;

import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.ixroro.util.JsonUtil;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

import cz.msebera.android.httpclient.Header;

/**
 * 资讯接口：请求资讯服务并把应答解析为 type 交给回调
 */
public class DataStore extends BaseApi {

    @Override
    protected String completeUrl(String path) {
        return ApiUrls.completeAutoNewsUrl(path);
    }

    /**
     * T must match type, since the parsed value goes to a callback typed for T.
     */
    public <T> void get(Context context, String path, RequestParams params, Type type, Callbacks.ResultCallback<T> callback) {
        gGetUrl(completeUrl(path), params, handler(context, type, callback));
    }

    public <T> void post(Context context, String path, RequestParams params, Type type, Callbacks.ResultCallback<T> callback) {
        gPostUrl(completeUrl(path), params, handler(context, type, callback));
    }

    private <T> ApiResponseHandler handler(Context context, final Type type, final Callbacks.ResultCallback<T> callback) {
        return new ApiResponseHandler(context, false) {
            @Override
            public void onSuccess(String content) {
                T result = JsonUtil.fromJson(content, type);
                // A null parse result is passed on as it is, so callbacks must handle a null
                // response.
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The base failure handling runs before the callback.
                super.onFailure(statusCode, headers, responseString, throwable);
                // The flag is true only when statusCode is 0, meaning no HTTP status was received.
                callback.onFailure(statusCode == 0);
            }
        };
    }
}
