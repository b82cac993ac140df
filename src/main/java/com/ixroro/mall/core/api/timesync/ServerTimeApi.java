/*
 * Sends a GET for the server time through the base class's gGetUrl and passes the reply to the
 * caller's handler; completeUrl here yields null.
 */
package com.ixroro.mall.core.api.timesync;

import com.ixroro.mall.core.api.BaseApi;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 服务器时间相关
 */
@Deprecated
public class ServerTimeApi extends BaseApi {
    @Override
    protected String completeUrl(String resourceString) {
        return null;
    }

    public void requestServerTime(AsyncHttpResponseHandler responseHandler) {
        gGetUrl("http://203.0.113.17/TimeService/ServerTime", responseHandler);
    }
}
