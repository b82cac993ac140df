/*
 * The same 6 px progress bar overlay as ProgressWebView, kept at the visible top while scrolling.
 * No chrome client is installed, so nothing here changes the bar's progress or visibility.
 * getProgressbar exposes it so the caller can drive it.
 */
package com.ixroro.mall.core.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.ixroro.mall.core.R;

public class ProgressWebViewV2 extends WebView {

    public ProgressWebViewV2(Context context) {
        super(context);
        initProgressBar();
    }

    /**
     * Returns the bar built in the constructor; callers set its progress and visibility.
     */
    public ProgressBar getProgressbar() {
        return progressBar;
    }

    public ProgressWebViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgressBar();
    }

    private ProgressBar progressBar;

    void initProgressBar() {
        progressBar = new ProgressBar(getContext(),
                null, android.R.attr.progressBarStyleHorizontal);
        // The bar is full width and 6 px high, and starts at the content origin.
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 6, 0, 0);

        progressBar.setLayoutParams(layoutParams);
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        addView(progressBar);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Follows the scroll offset, since children placed with AbsoluteLayout params scroll with
        // the page content.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
