/*
 * Sends scanned text as the content parameter in a GET to the scan lookup endpoint, and the
 * response goes to the caller's handler.
 */
package com.ixroro.mall.qr.scanner;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 查询扫到的二维码内容
 */
public class ScanApi extends BaseApi {

    @Override
    protected String completeUrl(String url) {
        // Uses ApiUrls.fullUrl, not buildUrl as PaymentApi does.
        return ApiUrls.fullUrl(url);
    }

    public void getScanInfo(String content, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("content", content);
        gGetUrl(completeUrl("/QRCode/scan"), params, handler);
    }
}
