/*
 * Turns server status codes into blocking modal dialogs: handleError stores the context and builds
 * a login dialog for 401 or 402, after running startup initialization again, or a register dialog
 * for 404. showDialog then displays whatever dialog was built, so callers must call handleError
 * before showDialog. Each dialog button ends with release, which drops the shared instance so the
 * next getInstance starts fresh.
 */
package com.ixroro.mall.core.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ixroro.mall.core.account.StartupInitializer;
import com.ixroro.mall.core.views.dialog.AbstractModalDialog;
import com.ixroro.mall.launch.status.LaunchHelper;

/**
 * Model：全局计量状态码处理
 * 分发状态回调
 * <p/>
 */
public class ApiErrorHandler {
    protected static ApiErrorHandler instance;
    /**
     * Holds the last dialog built; a handled code replaces it, other codes leave it as it was.
     */
    AbstractModalDialog dialog;
    /**
     * Set on every handleError call, even for unhandled codes, and read by showDialog and both
     * navigation helpers.
     */
    Context context;

    protected ApiErrorHandler() {
    }

    public static ApiErrorHandler getInstance() {
        if (instance == null) {
            synchronized (ApiErrorHandler.class) {
                if (instance == null) {
                    instance = new ApiErrorHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Clears the dialog and the shared instance, so the next getInstance returns a new handler
     * with no dialog or context.
     */
    public void release() {
        dialog = null;
        instance = null;
    }

    public void handleError(Context context, String content, String title, int statusCode) {
        this.context = context;
        switch (statusCode) {
            case 401:
            case 402:
                new StartupInitializer().onStartup(context);
                showLoginDialog(content, title);
                break;
            // This case falls through to default, which only breaks.
            case 404://引导注册
                showRegisterDialog(content, title);
            default:
                break;
        }
    }

    //引导注册弹出框
    private void showRegisterDialog(final String content, String title) {
        dialog = new AbstractModalDialog(context, content, title) {
            @Override
            protected void onConfirmed() {
                goToRegister();
                release();
            }
        };
        if (dialog.okButton != null) {
            dialog.okButton.setText("去注册");
        }
        // Back and outside taps cannot close it, so the user must press one of the two buttons,
        // and each ends with release.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                release();
            }
        });
        dialog.setTitle(content);
        dialog.setContent(title);
    }


    //登入弹出框计量过期重新登入
    private void showLoginDialog(final String content, String title) {
        dialog = new AbstractModalDialog(context, content, title) {
            @Override
            protected void onConfirmed() {
                goToLogin();
                release();
            }
        };
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // INVISIBLE hides the cancel button but keeps its space; since cancelling is disabled
        // above, confirming is the only way out.
        if (dialog.cancelButton != null) {
            dialog.cancelButton.setVisibility(View.INVISIBLE);
        }
        dialog.setTitle(content);
        dialog.setContent(title);
    }

    public void showDialog() {
        try {
            // Showing is skipped unless the context is an Activity that is not finishing and the
            // dialog is not already visible; any exception from show is printed and swallowed.
            if (dialog != null && context instanceof Activity && !dialog.isShowing() && !((Activity) context).isFinishing()) {
                dialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void goToLogin() {
        LaunchHelper.toLogin(context);
    }

    private void goToRegister() {
        LaunchHelper.toRegister(context, 50);
    }
}
