/*
 * Base text response handler for API calls. onStart can disable a view and show a ProgressDialog,
 * and onFinish undoes both. 2xx bodies go to the one-argument onSuccess. Failures are logged, then
 * status 0 shows a network toast, 401/402/404 go to ApiErrorHandler, and all others reach the
 * overridable onOtherFailure. The constructors chain to set loading, notice, cancel and timeout
 * options.
 */
package com.ixroro.mall.core.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ixroro.mall.core.model.Error;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 接口回调：2xx 的响应体交给 onSuccess(String)；失败时响应体是 {"code":..,"message":".."}（Error）。
 * 无网络（状态码 0）提示网络错误，401/402 重新登录、404 引导注册（ApiErrorHandler），其余交给 onOtherFailure。
 */
public abstract class ApiResponseHandler extends TextHttpResponseHandler {
    protected static final String TAG = "ApiResponseHandler";
    /**
     * Used for toasts, the error dialog and the loading dialog; the dialog appears only if this is
     * an Activity that is not finishing.
     */
    protected Context mContext;
    /** 请求期间是否显示加载框 */
    protected boolean showLoading = true;
    /** 失败时是否提示 */
    protected boolean showFailNotice = true;
    /** 加载框能否取消 */
    protected boolean cancelable = false;
    /** 加载框文字 */
    protected String loadingText = "加载中...";
    /** 加载框最长显示秒数，0 为不限 */
    protected int timeoutSeconds = 0;
    /**
     * Set in onStart and reset to null by dismissLoading.
     */
    private ProgressDialog loadingDialog;
    /** 请求期间不可点的控件（防重复提交） */
    private View singleClickView;

    public ApiResponseHandler(Context context) {
        this.mContext = context;
    }

    public ApiResponseHandler(Context context, String loadingText) {
        this(context);
        this.loadingText = loadingText;
    }

    public ApiResponseHandler(Context context, boolean showLoading) {
        this(context);
        this.showLoading = showLoading;
    }

    public ApiResponseHandler(Context context, boolean showLoading, int timeoutSeconds) {
        this(context, showLoading);
        this.timeoutSeconds = timeoutSeconds;
    }

    public ApiResponseHandler(Context context, boolean showLoading, boolean showFailNotice) {
        this(context, showLoading);
        this.showFailNotice = showFailNotice;
    }

    public ApiResponseHandler(Context context, boolean showLoading, boolean showFailNotice, boolean cancelable) {
        this(context, showLoading, showFailNotice);
        this.cancelable = cancelable;
    }

    public abstract void onSuccess(String content);

    /** 请求期间禁用 view，结束后恢复，防止重复提交 */
    public ApiResponseHandler setSingleClick(View view) {
        this.singleClickView = view;
        return this;
    }

    /**
     * The library calls this for 2xx; status and headers are dropped.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        onSuccess(responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error(TAG, statusCode + " " + responseString + " " + throwable);
        // Status 0 means no HTTP response arrived, so there is no body to parse.
        if (statusCode == 0) {
            // 无网络、连接失败或超时
            notice("网络连接失败，请检查网络");
            return;
        }
        // May be null; both uses below check before reading message.
        Error error = JsonUtil.fromJson(responseString, Error.class);
        // Passes the server message, or an empty string if none was parsed, then returns, so these
        // codes never also reach onOtherFailure.
        if (statusCode == 401 || statusCode == 402 || statusCode == 404) {
            ApiErrorHandler handler = ApiErrorHandler.getInstance();
            handler.handleError(mContext, "提示", error != null ? error.message : "", statusCode);
            handler.showDialog();
            return;
        }
        onOtherFailure(statusCode, headers, responseString, error);
    }

    /**
     * 其他错误：提示服务器返回的 message
     */
    public void onOtherFailure(int statusCode, Header[] headers, String content, Error error) {
        // Falls back to the status code when there is no message, e.g. a 500 without one shows
        // 请求失败(500).
        notice(error != null && !TextUtils.isEmpty(error.message) ? error.message : "请求失败(" + statusCode + ")");
    }

    private void notice(String text) {
        // showFailNotice false silences every failure toast, including the network one.
        if (showFailNotice && mContext != null) {
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Disabled before the dialog appears, so a second tap during the request cannot resend it;
        // onFinish enables it again.
        if (singleClickView != null) {
            singleClickView.setEnabled(false);
        }
        if (showLoading && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            loadingDialog = new ProgressDialog(mContext);
            loadingDialog.setMessage(loadingText);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show();
            // Only hides the dialog early; the request keeps running and onFinish still follows.
            // E.g. 15 seconds posts after 15000 ms.
            if (timeoutSeconds > 0) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                }, timeoutSeconds * 1000L);
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (singleClickView != null) {
            singleClickView.setEnabled(true);
        }
        // dismissLoading checks isShowing, so a dialog already hidden by the timeout or by cancel
        // is fine.
        dismissLoading();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // 窗口已随页面销毁
            }
        }
        // Cleared in every case so the old dialog is never dismissed twice.
        loadingDialog = null;
    }
}
