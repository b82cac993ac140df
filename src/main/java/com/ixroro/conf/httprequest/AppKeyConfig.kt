/*
 * Process-wide holder for the config service URL, app key and app secret. Each starts as an empty
 * string and stays empty until its setter runs, so reads made before setup return "".
 */
package com.ixroro.conf.httprequest

/**
 * 配置服务的地址与应用 key/secret（Manifest 中 CONF_APP_KEY、CONF_APP_SECRET）
 */
object AppKeyConfig {
    private var url = ""
    private var appKey = ""
    private var appSecret = ""

    fun setUrl(url: String) {
        this.url = url
    }

    fun getUrl() = url

    fun setAppKey(appKey: String) {
        this.appKey = appKey
    }

    fun getAppKey() = appKey

    fun setAppSecret(appSecret: String) {
        this.appSecret = appSecret
    }

    fun getAppSecret() = appSecret
}
