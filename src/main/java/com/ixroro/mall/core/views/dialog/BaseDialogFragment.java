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
        activity = getActivity();
    }

    /**
     * @param style DialogFragment.STYLE_NORMAL / STYLE_NO_TITLE / STYLE_NO_FRAME / STYLE_NO_INPUT
     */
    public void setDialogStyle(int style) {
        setStyle(style, 0);
    }

    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void show(Activity activity) {
        show(((FragmentActivity) activity).getSupportFragmentManager(), getClass().getSimpleName());
    }
}
