/*
 * Single-method callback that a refresh header invokes when its animation finishes.
 */
package com.ixroro.business.refresh.internal;

public interface AnimationEndCallback {
    void onAnimationEnd();
}
