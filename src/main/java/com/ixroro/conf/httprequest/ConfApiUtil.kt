/*
 * Reads the config API values from AppKeyConfig; the IV is the secret's first eight characters, or
 * the whole secret if it is shorter.
 */
package com.ixroro.conf.httprequest

/**
 * 配置接口的地址、key，以及返回内容的 3DES 密钥（应用 secret）与向量（secret 前8位）
 */
object ConfApiUtil {
    fun getBaseUrl() = AppKeyConfig.getUrl()

    fun getAppKey() = AppKeyConfig.getAppKey()

    fun getDesKey() = AppKeyConfig.getAppSecret()

    fun getDesIv() = AppKeyConfig.getAppSecret().take(8)
}
