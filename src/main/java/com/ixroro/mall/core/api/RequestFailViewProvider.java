/*
 * Lazily builds one centered RequestFailView and returns that same instance on every later call;
 * it starts hidden, so callers decide when to show it.
 */
package com.ixroro.mall.core.api;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * Model: 请求失败View提供器
 *
 */
public class RequestFailViewProvider {
    RequestFailView failView;

    public View getFailView(Context context) {
        // Only the context of the first call builds the view; contexts passed later are not used.
        if (failView == null) {
            failView = new RequestFailView(context);
            failView.setVisibility(View.GONE);
            failView.setGravity(Gravity.CENTER);
        }
        return failView;
    }

    public View getFailViewWithMessage(Context context, String message) {
        return getFailView(context);
    }
}
