/*
 * Wraps another AsyncHttpResponseHandler and passes every callback it gets on to that delegate
 * with the same arguments. Success and failure go straight to the delegate. Progress, start,
 * finish and the pre- and post-processing hooks first run this handler's own base behaviour and
 * then the delegate's.
 */
package com.ixroro.mall.core.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpResponse;

/**
 * Model: 转发处理器
 * 将回调转发给被转发类
 */
public class ForwardingResponseHandler extends AsyncHttpResponseHandler {

    String url;
    private AsyncHttpResponseHandler delegate;
    private RequestParams params;

    /**
     * delegate must be non-null, because every overridden callback dereferences it.
     */
    public ForwardingResponseHandler(String url, RequestParams params, AsyncHttpResponseHandler delegate) {
        this.params = params;
        this.url = url;
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        delegate.onSuccess(statusCode, headers, responseBody);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        delegate.onFailure(statusCode, headers, responseBody, error);
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        // Base handling runs before the delegate, so for each hook both handlers see the same
        // values in a fixed order.
        super.onProgress(bytesWritten, totalSize);
        delegate.onProgress(bytesWritten, totalSize);
    }

    @Override
    public void onStart() {
        super.onStart();
        delegate.onStart();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        delegate.onFinish();
    }

    @Override
    public void onPreProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {
        super.onPreProcessResponse(instance, response);
        delegate.onPreProcessResponse(instance, response);
    }

    @Override
    public void onPostProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {
        super.onPostProcessResponse(instance, response);
        delegate.onPostProcessResponse(instance, response);
    }
}
