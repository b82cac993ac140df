/*
 * Refresh header that draws a CircularProgressDrawable in a centred ImageView. Pulling grows the
 * arc and the arrow, and refreshing starts the spin. onScroll with state 0 stops the spin and
 * reports the end through the callback RefreshLayout installs, which resets the layout.
 */
package com.ixroro.business.refresh.internal.header.circle;

import android.content.Context;
import android.support.v4.widget.CircularProgressDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixroro.business.refresh.internal.AnimationEndCallback;
import com.ixroro.business.refresh.internal.RefreshHeader;

/**
 * 彩色圆圈的刷新头部：下拉时按进度画弧，刷新时转圈
 */
public class ColorCircleHeader extends FrameLayout implements RefreshHeader {
    private final CircularProgressDrawable progress;
    private AnimationEndCallback animationEndCallback;

    public ColorCircleHeader(Context context) {
        super(context);
        progress = new CircularProgressDrawable(context);
        progress.setStyle(CircularProgressDrawable.DEFAULT);
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(progress);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setColorSchemeColors(int... colors) {
        progress.setColorSchemeColors(colors);
    }

    @Override
    public void onStartRefresh() {
        progress.start();
    }

    @Override
    public void setAnimationEndCallback(AnimationEndCallback animationEndCallback) {
        this.animationEndCallback = animationEndCallback;
    }

    @Override
    public void onScroll(float state, float currentSpeed) {
        // Only a running spinner is stopped, so the callback fires once per refresh rather than on
        // every zero-state call.
        if (state == 0 && progress.isRunning()) {
            progress.stop();
            if (animationEndCallback != null) animationEndCallback.onAnimationEnd();
        }
    }

    @Override
    public void onPullScroll(float pullRatio, float y, float dy) {
        // Arc length follows the pull, capped at 0.8 of a circle. A ratio of 0.5 gives an end trim
        // of 0.4 and an arrow scale of 0.5; a ratio of 1 gives 0.8 and the full arrow.
        progress.setStartEndTrim(0f, Math.min(0.8f, pullRatio * 0.8f));
        progress.setArrowEnabled(true);
        progress.setArrowScale(Math.min(1f, pullRatio));
    }

    @Override
    public void onPullBack(float pullRatio, float y, float dy) {
        // Pull-back redraws with the shrinking ratio, the same way as a pull.
        onPullScroll(pullRatio, y, dy);
    }

    @Override
    public View getView() {
        return this;
    }
}
