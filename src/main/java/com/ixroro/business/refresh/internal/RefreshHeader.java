/*
 * Contract for a pull-down header. It is fed pull and scroll progress, is told when refreshing
 * starts, and returns its View through getView.
 */
package com.ixroro.business.refresh.internal;

import android.view.View;

public interface RefreshHeader {

    void onStartRefresh();

    /**
     * @param animationEndCallback when animation end, callback
     */
    void setAnimationEndCallback(AnimationEndCallback animationEndCallback);

    void onScroll(float state, float currentSpeed);

    void onPullScroll(float pullRatio, float y, float dy);

    void onPullBack(float pullRatio, float y, float dy);

    View getView();
}
