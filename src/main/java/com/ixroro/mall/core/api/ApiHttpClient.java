/*
 * Holds one shared AsyncHttpClient, built lazily through a holder class, with a fixed user agent
 * and 15000 ms connect and response timeouts.
 */
package com.ixroro.mall.core.api;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Model: HTTP 请求客户端
 */
public class ApiHttpClient {
    protected final static String TAG = "ApiClient";
    public final static String USER_AGENT = "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:38.0) Gecko/20100101 Firefox/38.0" + " HXMall Android";
    /**
     * Both timeouts are read only when the shared client is built, so changing them after the
     * first getInstance call does not affect it.
     */
    public static int connectTimeout = 15000;//15秒链接超时
    public static int socketTimeout = 15000;//15秒socket超时
    protected AsyncHttpClient client;


    private ApiHttpClient() {
        client = new AsyncHttpClient();
        client.setConnectTimeout(connectTimeout);
        client.setResponseTimeout(socketTimeout);
        client.setUserAgent(USER_AGENT);
    }

    public static ApiHttpClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public AsyncHttpClient getClient() {
        return client;
    }

    /*单例内部类*/
    private static class SingletonHolder {
        /**
         * The holder class loads on the first getInstance call, and JVM class initialization runs
         * this construction once even under concurrent calls.
         */
        private static final ApiHttpClient INSTANCE = new ApiHttpClient();
    }


}
