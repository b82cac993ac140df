/*
 * Polls the OBD current-info endpoint on a Handler loop and hands each parsed OBDCurrentInfo to
 * subclasses through onCurrentInfoUpdated. api is never assigned here, so a subclass must set it
 * (and polling) before calling refreshCurrentInfo. Each success or failure posts the next call,
 * with its delay taken from nextRefreshDelay or nextFailureDelay. Those two lengthen the interval
 * when createTime stays the same or when requests keep failing.
 */
package com.ixroro.mall.obd.activity;

import android.os.Handler;
import android.text.TextUtils;

import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.obd.api.ObdApiClient;
import com.ixroro.mall.obd.model.OBDCurrentInfo;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

/**
 * 定时刷新基类
 */
public abstract class ObdPollActivity extends BaseActivity2 {
    /**
     * 10 s between polls normally; LONG_DELAY is three times that, 30 s.
     */
    protected static final int SHORT_DELAY = 10 * 1000;
    protected static final int LONG_DELAY = 3*SHORT_DELAY;
    protected static final int MAX_RETRY = 3;
    protected OBDCurrentInfo currentInfo;
    protected boolean polling;
    protected Handler handler = new Handler();
    protected ObdApiClient api;
    /**
     * sameCount is how many responses in a row carried the same createTime, starting at 1;
     * failCount is failures since the last good response or the last long wait.
     */
    protected int sameCount = 1, failCount = 0;
    /**
     * Cleared to "" after a long wait, so the next response never matches it and sameCount starts
     * again at 1.
     */
    private String lastCreateTime = "";

    /**
     * 数据多次未更新时延长刷新间隔
     */
    protected int nextRefreshDelay() {
        // Example: createTime T arrives three times; sameCount goes 1, 2, 3, giving 10 s, 10 s,
        // then 30 s. Here it is reset to 1 and lastCreateTime cleared, so the next T counts as
        // new.
        if (sameCount == MAX_RETRY) {
            sameCount = 1;
            lastCreateTime = "";
            return LONG_DELAY;
        }
        return SHORT_DELAY;
    }

    /**
     * 多次失败时延长重试间隔
     */
    protected int nextFailureDelay() {
        // With failures in a row failCount reaches 1, 2, 3, giving 10 s, 10 s, then 30 s, after
        // which it restarts at 0. Any response with a createTime also resets it.
        if (failCount == MAX_RETRY) {
            failCount = 0;
            return LONG_DELAY;
        }
        return SHORT_DELAY;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A poll queued before the pause is dropped, so the resume starts a single new loop.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs on every successful HTTP response before createTime is checked, so currentInfo may be
     * null here.
     */
    protected abstract void onCurrentInfoUpdated();

    /**
     * 刷新车辆的信息
     */
    protected void refreshCurrentInfo(final boolean refresh) {
        api.getCurrentInfo(new ApiResponseHandler(this,refresh) {
            @Override
            public void onSuccess(String content) {
                currentInfo = JsonUtil.fromJson(content, OBDCurrentInfo.class);
                onCurrentInfoUpdated();

                // A body that does not parse or has no createTime is handled like a network
                // failure.
                if (currentInfo == null || TextUtils.isEmpty(currentInfo.createTime)) {
                    scheduleRetry();
                } else {
                    if (currentInfo.createTime.equals(lastCreateTime)) {
                        sameCount++;
                    } else {
                        sameCount = 1;
                    }
                    lastCreateTime = currentInfo.createTime;
                    failCount = 0;
                    // polling is read when the response arrives, so clearing it lets the request
                    // in flight finish without posting another.
                    if(polling){
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshCurrentInfo(false);
                            }
                        }, nextRefreshDelay());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable throwable) {
                super.onFailure(statusCode, headers, content, throwable);
                scheduleRetry();
            }
        });
    }

    private void scheduleRetry() {
        failCount++;
        if(polling) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshCurrentInfo(false);
                }
            }, nextFailureDelay());
        }
    }

}
