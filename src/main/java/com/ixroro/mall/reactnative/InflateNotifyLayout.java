/*
 * A LinearLayout that sets its own parameters to fill its parent and, when Android finishes
 * inflating its XML children, logs before and after the base step and then notifies an optional
 * listener that the page has loaded.
 */
package com.ixroro.mall.reactnative;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixroro.util.Logger;

/**
 * 用于rn加载完成页面的通知
 */
public class InflateNotifyLayout extends LinearLayout {
    public static String TAG = "bsdiff_rn";
    private OnInflateFinishListener inflateFinishListener;

    /**
     * Holds a single listener; a later call replaces the earlier one, and passing null turns
     * notification off.
     */
    public void setInflateFinishListener(OnInflateFinishListener inflateFinishListener) {
        this.inflateFinishListener = inflateFinishListener;
    }

    public InflateNotifyLayout(Context context) {
        super(context);
        init();
    }

    public InflateNotifyLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onFinishInflate() {
        Logger.debug(TAG,"onInflateFinish-1-界面刷新完成");
        super.onFinishInflate();
        Logger.debug(TAG,"onInflateFinish-2-界面刷新完成");
        // The listener fires only if it was set before inflation finished; an unset listener gets
        // no later or repeated call.
        if (inflateFinishListener != null) {
            inflateFinishListener.onInflateFinish();
        }
    }

    public interface OnInflateFinishListener {
        void onInflateFinish();
    }
}
