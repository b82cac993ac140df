/*
 * DialogFragment base that keeps the host activity, stores a style number for subclasses and can
 * show itself from an activity.
 */
package com.ixroro.mall.core.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * DialogFragment基类：可设置窗口样式，直接在Activity上显示
 */
public class BaseDialogFragment extends DialogFragment {

    protected Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached on attach, so it is null before attachment.
        activity = getActivity();
    }

    /**
     * 窗口样式编号。子类在 onCreateDialog 里自建窗口（已去标题并设好内容），所以它不是
     * DialogFragment 的 STYLE_*：那些会在内容之后再请求窗口特性而出错。
     */
    protected int dialogStyle;

    public void setDialogStyle(int style) {
        dialogStyle = style;
    }

    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void show(Activity activity) {
        // The activity must be a FragmentActivity or the cast fails; the simple class name is used
        // as the fragment tag.
        show(((FragmentActivity) activity).getSupportFragmentManager(), getClass().getSimpleName());
    }
}
