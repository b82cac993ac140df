/*
 * Response handler that always asks for the loading dialog while the call runs; subclasses still
 * implement onSuccess(String).
 */
package com.ixroro.mall.core.api;

import android.content.Context;

/**
 * 请求期间显示加载框的回调
 */
public abstract class DialogResponseHandler extends ApiResponseHandler {
    public DialogResponseHandler(Context context) {
        super(context, true);
    }
}
