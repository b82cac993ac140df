/*
 * Plays one Techniques effect on a view. create picks the effect, setDuration and setOnEndListener
 * adjust the builder, and start builds a new AnimatorSet for the target, applies the duration and
 * starts it. Since each start builds its own set, one builder can be started on several views.
 */
package com.ixroro.mall.core.anim;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;

/**
 * 按Techniques在View上播放动画：create(技巧).setDuration(..).setOnEndListener(..).start(view)
 */
public class AnimationBuilder {

    private final Techniques technique;
    /**
     * One second unless setDuration is called.
     */
    private long duration = 1000L;
    private AnimationEndListener endListener;

    private AnimationBuilder(Techniques technique) {
        this.technique = technique;
    }

    public static AnimationBuilder create(Techniques technique) {
        return new AnimationBuilder(technique);
    }

    public AnimationBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder setOnEndListener(AnimationEndListener endListener) {
        this.endListener = endListener;
        return this;
    }

    public void start(View target) {
        AnimatorSet set = technique.build(target);
        set.setDuration(duration);
        if (endListener != null) {
            // Added only when a listener is set; the adapter passes on just the end event.
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    endListener.onAnimationEnd(animation);
                }
            });
        }
        set.start();
    }

    public interface AnimationEndListener {
        void onAnimationEnd(Animator animation);
    }
}
