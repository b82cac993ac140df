/*
 * Sends the signed GET request that checks whether a newer release exists. The version name and
 * app key come from the caller, and the reply goes to the given handler.
 */
package com.ixroro.conf.version

import com.ixroro.conf.httprequest.BaseApiClient
import com.ixroro.conf.httprequest.ConfApiUtil
import com.ixroro.util.Logger
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.AsyncHttpResponseHandler
import com.loopj.android.http.RequestParams

/**
 * 更新
 */

class UpdateApiClient : BaseApiClient() {
    override fun completeUrl(control: String): String = ConfApiUtil.getBaseUrl() + control

    fun checkUpdate(versionName: String, appKey: String, handler: AsyncHttpResponseHandler) {


        val net = completeUrl("/apis/release/version")


        val params = RequestParams()
        params.put("appVersion", versionName)
        // The platform is fixed to Android, so the server answers for this platform only.
        params.put("os", "Android")
        params.put("appKey", appKey)

        // The signed params are both sent and logged, so the log shows the real query.
        val signedParams = buildParams(net, appKey, params)
        getClient().get(net, signedParams, handler)

        Logger.debug("ApiClient", "--  请求--  " + AsyncHttpClient.getUrlWithQueryString(true, net, signedParams))
    }


}
