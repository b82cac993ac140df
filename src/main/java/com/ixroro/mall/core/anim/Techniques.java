/*
 * Each named effect builds an AnimatorSet of property animators for a target view;
 * AnimationBuilder sets its duration and starts it.
 */
package com.ixroro.mall.core.anim;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 动画效果
 */
public enum Techniques {
    /**
     * 缩小并向下移出，同时淡出
     */
    ZoomOutDown {
        @Override
        AnimatorSet build(View target) {
            AnimatorSet set = new AnimatorSet();
            // Fade, shrink and drop play at once. The drop is half the view's height at build
            // time, e.g. 100px for a 200px view, and a view not yet laid out has height 0 and does
            // not move.
            set.playTogether(
                    ObjectAnimator.ofFloat(target, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(target, "scaleX", 1f, 0.1f),
                    ObjectAnimator.ofFloat(target, "scaleY", 1f, 0.1f),
                    ObjectAnimator.ofFloat(target, "translationY", 0f, target.getHeight() / 2f));
            return set;
        }
    };

    abstract AnimatorSet build(View target);
}
