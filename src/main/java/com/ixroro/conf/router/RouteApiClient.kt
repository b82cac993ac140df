/*
 * Builds and sends the GET request that asks the server for route data newer than the last stored
 * sync time.
 */
package com.ixroro.conf.router

import android.content.Context
import com.ixroro.conf.httprequest.BaseApiClient
import com.ixroro.conf.httprequest.ConfApiUtil
import com.ixroro.util.Logger
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.AsyncHttpResponseHandler
import com.loopj.android.http.RequestParams

class RouteApiClient : BaseApiClient() {
    override fun completeUrl(control: String): String = ConfApiUtil.getBaseUrl() + control

    /**
     * The request runs asynchronously, and the response goes to handler.
     */
    fun checkUpdate(context: Context, version: String, handler: AsyncHttpResponseHandler) {
        val net = completeUrl("/apis/router")
        val params = RequestParams()
        // This time is stored by updateRouter after a response that has data, so each call asks
        // only for what changed since then.
        params.put("lastTime", RouterPreference(context).getLastTime())
        params.put("appKey", ConfApiUtil.getAppKey())
        params.put("appVersion", version)
        // The params sent and logged are the ones returned by buildParams with the URL and app
        // key, not the raw params.
        val signedParams = buildParams(net, ConfApiUtil.getAppKey(), params)
        getClient().get(net, signedParams, handler)
        Logger.debug("HxRouter", "--  请求--  " + AsyncHttpClient.getUrlWithQueryString(true, net, signedParams))
    }

}
