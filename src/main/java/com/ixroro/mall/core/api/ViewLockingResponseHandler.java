/*
 * Disables a given view while a request runs and enables it again when the request finishes. Each
 * constructor hands its options to the matching ApiResponseHandler constructor, then stores and
 * disables the view. onFinish runs the base finish logic before enabling the view again.
 */
package com.ixroro.mall.core.api;

import android.content.Context;
import android.view.View;

/**
 * Model: 联网页面，锁定某个View
 *
 */
public abstract class ViewLockingResponseHandler extends ApiResponseHandler {
    /**
     * Must be non-null, since every constructor calls setEnabled on it at once.
     */
    View targetView;

    public ViewLockingResponseHandler(Context context, View targetView) {
        super(context);
        this.targetView = targetView;
        this.targetView.setEnabled(false);
    }

    public ViewLockingResponseHandler(Context context, String failMessage, View targetView) {
        super(context, failMessage);
        this.targetView = targetView;
        this.targetView.setEnabled(false);
    }

    public ViewLockingResponseHandler(Context context, boolean showLoading, View targetView) {
        super(context, showLoading);
        this.targetView = targetView;
        this.targetView.setEnabled(false);
    }

    public ViewLockingResponseHandler(Context context, boolean loadAll, int timeoutSeconds, View targetView) {
        super(context, loadAll, timeoutSeconds);
        this.targetView = targetView;
        this.targetView.setEnabled(false);
    }

    public ViewLockingResponseHandler(Context context, boolean loadAll, boolean json, View targetView) {
        super(context, loadAll, json);
        this.targetView = targetView;
        this.targetView.setEnabled(false);
    }

    public ViewLockingResponseHandler(Context context, boolean loadAll, boolean json, boolean displayOnParseFailed, View targetView) {
        super(context, loadAll, json, displayOnParseFailed);
        this.targetView = targetView;
        this.targetView.setEnabled(false);
    }

    /**
     * The view is enabled again after success or failure, as long as onFinish is reached; super
     * runs first so the base finish work completes before the view can be used again.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        targetView.setEnabled(true);
    }

}
