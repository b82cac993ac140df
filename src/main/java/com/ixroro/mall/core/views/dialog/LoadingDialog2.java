/*
 * Reusable holder for a LoadingDialog: show always builds a fresh dialog with the stored style,
 * and dismiss closes it and forgets it.
 */
package com.ixroro.mall.core.views.dialog;

import android.content.Context;

/**
 * 可复用的加载框：先create，需要时show(activity)，结束后dismiss
 */
public class LoadingDialog2 {

    private LoadingDialog dialog;
    private int style = LoadingDialog.MODE_DEFAULT;

    public static LoadingDialog2 create() {
        return new LoadingDialog2();
    }

    public static LoadingDialog2 create(int style) {
        LoadingDialog2 loading = new LoadingDialog2();
        loading.setStyle(style);
        return loading;
    }

    /**
     * 显示模式，见LoadingDialog.MODE_DEFAULT/MODE_QR，其它值按默认样式显示
     */
    public void setStyle(int style) {
        this.style = style;
    }

    public void show(Context context) {
        // Closing any previous dialog first keeps at most one dialog from this holder on screen.
        dismiss();
        dialog = new LoadingDialog(context, style);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a second dismiss does nothing.
        dialog = null;
    }
}
