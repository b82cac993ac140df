/*
 * Delivers a load's response, or a failure flagged as connection-related.
 */
package com.ixroro.mall.auto.callback;

/**
 * 用于载入过程的回调
 */
public interface ResultListener<T> {
    void onSuccess(T response);

    void onFailure(boolean isConnectFailure);
}
