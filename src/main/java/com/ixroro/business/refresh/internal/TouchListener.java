package com.ixroro.business.refresh.internal;

import android.view.MotionEvent;

/**
 * Receives touch stages: down, scroll moves with per-axis distances, intercept results and flings
 * with velocities.
 */
public interface TouchListener {
    /**
     * The user interface is down.
     */
    void onDown(MotionEvent event);

    /**
     * @param distanceX On scroll x axis distance.
     * @param distanceY On scroll y axis distance.
     */
    void onScrollMove(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onIntercept(MotionEvent event, boolean ret);

    void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
