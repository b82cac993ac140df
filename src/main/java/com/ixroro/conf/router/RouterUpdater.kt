/*
 * Requests route updates, decrypts the text reply with the configured DES key and IV, and parses
 * it into a RouteResponse. When data is present, it stores the reply's lastTime and saves all the
 * routes. That sync time feeds the next request.
 */
package com.ixroro.conf.router

import android.content.Context
import com.ixroro.conf.httprequest.ConfApiUtil
import com.ixroro.conf.httprequest.Des3Cipher
import com.ixroro.util.JsonUtil
import com.ixroro.util.Logger
import com.loopj.android.http.TextHttpResponseHandler
import cz.msebera.android.httpclient.Header

fun updateRouter(context: Context, version: String) {
    RouteApiClient().checkUpdate(context, version, object : TextHttpResponseHandler() {
        override fun onSuccess(statusCode: Int, headers: Array<out Header>, responseString: String) {
            // If decryption throws, string keeps this initial value and still reaches fromJson.
            // The null-safe chain below then decides whether anything is saved.
            var string = ""
            try {
                string = Des3Cipher.decrypt(ConfApiUtil.getDesKey(), ConfApiUtil.getDesIv(), responseString).toString()
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("HxRouter", e.toString())
            }
            Logger.debug("HxRouter", string)
            val router = JsonUtil.fromJson(string, RouteResponse::class.java)

            // Nothing is stored unless both the parsed response and its data are non-null, so the
            // saved lastTime only moves forward with saved routes.
            router?.data?.let {
                RouterPreference(context).setLastTime(router.lastTime)
                ModelQueries.saveAll(router.data, RouterConstants::class.java)
            }
        }

        // Failures are ignored, and the stored lastTime stays unchanged, so the next call repeats
        // the same request.
        override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {

        }
    })
}
