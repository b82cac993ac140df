/*
 * Base class for config API clients. Subclasses turn a control name into a full URL through
 * completeUrl. buildParams stamps the caller's params with a seconds timestamp and an MD5
 * signature. All instances share one AsyncHttpClient held in the companion.
 */
package com.ixroro.conf.httprequest

import android.net.Uri
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.RequestParams
import java.security.MessageDigest

/**
 * 配置接口请求：参数带时间戳与签名 md5(接口路径 + appKey + timestamp + appSecret)
 */
abstract class BaseApiClient {

    abstract fun completeUrl(control: String): String

    fun buildParams(url: String, appKey: String, params: RequestParams): RequestParams {
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        params.put("timestamp", timestamp)
        // Only the URL's path is signed, not the host or query, followed by appKey, timestamp and
        // the secret read from AppKeyConfig, so the secret must be set first; e.g. path "/api/x",
        // key "k", time 100 signs "/api/xk100" plus the secret.
        params.put("sign", md5(Uri.parse(url).path + appKey + timestamp + AppKeyConfig.getAppSecret()))
        return params
    }

    fun getClient(): AsyncHttpClient = client

    /**
     * Each digest byte becomes two lowercase hex digits, giving 32 characters.
     */
    private fun md5(text: String): String =
            MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { String.format("%02x", it) }

    companion object {
        private val client = AsyncHttpClient()
    }
}
