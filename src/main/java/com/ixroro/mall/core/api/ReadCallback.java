/*
 * Builds an ApiResponseHandler with its second constructor argument fixed to false, for read-only
 * requests.
 */
package com.ixroro.mall.core.api;

import android.content.Context;

/**
 * 只读数据的请求回调：不显示加载框
 */
public abstract class ReadCallback extends ApiResponseHandler {
    public ReadCallback(Context context) {
        super(context, false);
    }
}
