/*
 * Thin wrapper over the support library ViewDragHelper for a sliding layout. Each method forwards
 * to the single helper created for the parent. The callback type adds a duration setter on top of
 * ViewDragHelper.Callback. The layout feeds touch events through shouldInterceptTouchEvent and
 * processTouchEvent, starts slides with settleCapturedViewAt or smoothSlideViewTo, and advances
 * them with continueSettling.
 */
package com.ixroro.mall.core.views.SlidingUpView;

import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

/**
 * SlidingUpLayout的拖动助手，基于support库ViewDragHelper。
 * 松手后的滑动使用ViewDragHelper自带的插值器（最长600ms），传入的interpolator不被使用。
 */
public class DragHelper {

    private final ViewDragHelper helper;

    private DragHelper(ViewGroup parent, float sensitivity, DragHelperCallback callback) {
        helper = ViewDragHelper.create(parent, sensitivity, callback);
    }

    public static DragHelper create(ViewGroup parent, float sensitivity, Interpolator interpolator, DragHelperCallback callback) {
        return new DragHelper(parent, sensitivity, callback);
    }

    public void setMinVelocity(float minVelocity) {
        helper.setMinVelocity(minVelocity);
    }

    public int getTouchSlop() {
        return helper.getTouchSlop();
    }

    public int getViewDragState() {
        return helper.getViewDragState();
    }

    /**
     * True while a released or programmatic slide is still moving toward its target.
     */
    public boolean isSettling() {
        return helper.getViewDragState() == ViewDragHelper.STATE_SETTLING;
    }

    /**
     * cancel drops the current drag tracking, while abort also jumps a settling view to its final
     * position and returns to idle.
     */
    public void cancel() {
        helper.cancel();
    }

    public void abort() {
        helper.abort();
    }

    /**
     * 仅支持回到空闲状态（0），等同于abort
     */
    public void setDragState(int state) {
        // Any state other than idle is ignored.
        if (state == ViewDragHelper.STATE_IDLE) {
            helper.abort();
        }
    }

    public boolean shouldInterceptTouchEvent(MotionEvent event) {
        return helper.shouldInterceptTouchEvent(event);
    }

    public void processTouchEvent(MotionEvent event) {
        helper.processTouchEvent(event);
    }

    public boolean smoothSlideViewTo(View child, int finalLeft, int finalTop) {
        return helper.smoothSlideViewTo(child, finalLeft, finalTop);
    }

    public boolean settleCapturedViewAt(int finalLeft, int finalTop) {
        return helper.settleCapturedViewAt(finalLeft, finalTop);
    }

    /**
     * Returns true while more settling is needed; with ViewDragHelper this is usually called from
     * the parent's computeScroll, which invalidates again until it returns false.
     */
    public boolean continueSettling(boolean deferCallbacks) {
        return helper.continueSettling(deferCallbacks);
    }

    public abstract static class DragHelperCallback extends ViewDragHelper.Callback {
        /**
         * 松手滑动的时长（毫秒）
         */
        public void setAnimationDuration(int duration) {
        }
    }
}
