/*
 * Base for API wrappers. Subclasses turn a path into a full address with completeUrl and send it
 * through gGetUrl or gPostUrl. Those log the request, attach the login token header and pass the
 * call to the client from ApiHttpClient, wrapping the handler in a ForwardingResponseHandler along
 * with url and params. Client offers a plain and a forced-multipart post over the same path, and
 * getDESRequestParams packs text parameters into one encrypted "data" field.
 */
package com.ixroro.mall.core.api;

import android.content.Context;
import android.text.TextUtils;

import com.ixroro.mall.config.global.GlobalConfig;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.crypto.DesCipher;
import com.ixroro.util.Logger;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

/**
 * 接口请求基类：子类用 completeUrl 补全地址，经 gGetUrl/gPostUrl 发出请求。
 * 已登录时每个请求带上 header "token"。
 */
public abstract class BaseApi {
    protected static final String TAG = "BaseApi";

    /** 提交已处理好的参数（加密后的参数、文件） */
    protected final Client client = new Client();

    protected abstract String completeUrl(String url);

    protected AsyncHttpClient getClient() {
        return ApiHttpClient.getInstance().getClient();
    }

    /** 登录用户的 token header，未登录时为空 */
    protected Header[] getHeaders() {
        Context context = GlobalConfig.context;
        String token = context == null ? null : AccountManager.getInstance().getToken(context);
        // Read on every request, so login or logout applies to the next call; an empty array adds
        // no header.
        return TextUtils.isEmpty(token) ? new Header[0] : new Header[]{new BasicHeader("token", token)};
    }

    protected void gGetUrl(String url, AsyncHttpResponseHandler handler) {
        gGetUrl(url, null, handler);
    }

    protected void gGetUrl(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        Logger.debug(TAG, "GET " + getRequestUrl(url, params));
        getClient().get(GlobalConfig.context, url, getHeaders(), params, new ForwardingResponseHandler(url, params, handler));
    }

    protected void gPostUrl(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        Logger.debug(TAG, "POST " + url + " " + params);
        getClient().post(GlobalConfig.context, url, getHeaders(), params, null, new ForwardingResponseHandler(url, params, handler));
    }

    /**
     * 加密参数：已放入的文本参数拼成 query 串，用 DesCipher 加密后作为 "data" 提交。
     * 文件在此之后放入返回的参数，不经加密
     */
    protected RequestParams getDESRequestParams(String url, RequestParams params) {
        // The returned params hold only "data"; the original params are not sent.
        RequestParams rp = new RequestParams();
        try {
            // params.toString() is the library's query-string form, e.g. a=1&b=2, and that string
            // is what gets encrypted.
            rp.put("data", DesCipher.encrypt(params.toString()));
        } catch (Exception e) {
            // An encryption failure becomes an unchecked exception naming the url, so no
            // unencrypted request goes out.
            throw new IllegalStateException("DES " + url, e);
        }
        return rp;
    }

    protected class Client {
        public void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
            gPostUrl(url, params, handler);
        }

        /** 始终以 multipart 提交，没有文件时也是 */
        public void postMultipart(String url, RequestParams params, AsyncHttpResponseHandler handler) {
            // Sets a flag on the caller's params object, so reusing that object keeps it
            // multipart.
            params.setForceMultipartEntityContentType(true);
            gPostUrl(url, params, handler);
        }
    }

    /** 带参数的完整 GET 地址 */
    public String getRequestUrl(String url, RequestParams params) {
        return AsyncHttpClient.getUrlWithQueryString(true, url, params);
    }
}
