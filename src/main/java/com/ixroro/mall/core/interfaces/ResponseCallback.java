/*
 * Callback contract with one success method taking parsed data of type T and one failure method
 * taking a message.
 */
package com.ixroro.mall.core.interfaces;

/**
 * 请求结果回调：成功给出解析后的数据，失败给出提示文字
 */
public interface ResponseCallback<T> {
    void onSuccess(T data);

    void onFailure(String message);
}
