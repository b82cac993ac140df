/*
 * Keeps an estimate of server time in seconds, stored in preferences as an offset from device
 * uptime. fetchServerTime asks the server and, on success, stores serverTime minus uptime as the
 * offset and serverTime as the last refresh. currentServerTime adds that offset back to the
 * current uptime. syncIfNeeded starts a fetch when no offset is stored, when the clock reads
 * earlier than the last refresh, or when more than 300 seconds have passed since it. One shared
 * instance comes from getInstance, which uses double-checked locking on the volatile field.
 */
package com.ixroro.mall.core.api.timesync;

import android.os.SystemClock;

import com.ixroro.mall.core.location.tools.PrefsManager;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 服务器时间管理
 */
@Deprecated
public class ServerTimeManager {
    private static volatile ServerTimeManager instance = null;

    /**
     * Counts calls since the last finished request; only the call that raises it to 1 sends a
     * request, and onFinish resets it to 0.
     */
    private int requestCount = 0;
    private ServerTimeApi api;
    private PrefsManager prefs;
    private static final long SYNC_INTERVAL_SECONDS = 60 * 5;
    private static final String DIFF_KEY = "diff_value";
    private static final String REFRESH_KEY = "refresh_record";
    public static ServerTimeManager getInstance(){
        if(instance == null){
            synchronized (ServerTimeManager.class){
                if(instance == null){
                    instance = new ServerTimeManager();
                }
            }
        }
        return instance;
    }
    public ServerTimeManager(){
        api = new ServerTimeApi();
        prefs = PrefsManager.getInstance();
    }

    public void fetchServerTime(){
        this.requestCount += 1;
        // 已有请求进行中时不重复请求
        if(requestCount > 1){
            return;
        }
        api.requestServerTime(new TextHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                TimeResponse response = JsonUtil.fromJson(responseString, TimeResponse.class);
                long serverTime = Long.parseLong(response.time);
                Logger.d("serverTime", serverTime + "");
                setDiff(serverTime);
                setRefreshTime(serverTime);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and failure, so a failed request still lets the
                // next fetch through.
                requestCount = 0;
            }
        });
    }

    public void syncIfNeeded(){
        long now = currentServerTime();
        // Example: a refresh at 1000 and a current time of 1400 give 400 > 300, so a fetch runs. A
        // stored offset of 0 also forces a fetch, and so does a current time of 900 after a
        // refresh at 1000.
        if(now < getRefreshTime() || getDiff() == 0 || now- getRefreshTime() > SYNC_INTERVAL_SECONDS){
            fetchServerTime();
        }
    }

    /**
     * 保存服务器时间与开机时长（秒）的差值
     */
    public void setDiff(long serverTime){
        // Offset in seconds: serverTime 1,700,000 with 500 s of uptime gives a diff of 1,699,500.
        // elapsedRealtime counts from boot and ignores wall-clock changes.
        long diff = serverTime - (SystemClock.elapsedRealtime()/1000);
        prefs.put(DIFF_KEY,diff);
    }

    public long getDiff(){
        return prefs.get(DIFF_KEY,0L);
    }

    public long currentServerTime(){
        // Without a stored offset this returns plain uptime in seconds, because getDiff defaults
        // to 0.
        return SystemClock.elapsedRealtime()/1000 + getDiff();
    }

    public void setRefreshTime(long refreshTime){
        prefs.put(REFRESH_KEY,refreshTime);
    }

    public long getRefreshTime(){
        return prefs.get(REFRESH_KEY,0L);
    }

}
