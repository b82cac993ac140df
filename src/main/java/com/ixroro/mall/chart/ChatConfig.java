/*
 * Holds the chat page constants: the site and setting ids sent in the chat parameters, the cookie
 * domain, and BASE_URL, copied once from ApiUrls.host when the class loads.
 */
package com.ixroro.mall.chart;

import com.ixroro.mall.core.api.ApiUrls;

/**
 * description: 聊天配置
 */
public class ChatConfig {
    public static final String SITE_ID = "YOUR_SITE_ID";
    public static final String SETTING_ID = "YOUR_SETTING_ID";
    /**
     * 配置域名
     */
    public static String DOMAIN = ".chat-domain.example";

    /**
     * 配置链接
     */
    public static String BASE_URL = ApiUrls.host;
}
