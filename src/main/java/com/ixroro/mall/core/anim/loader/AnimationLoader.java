/*
 * Static wrapper that inflates a tween Animation from an anim resource id with AnimationUtils.
 */
package com.ixroro.mall.core.anim.loader;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * 从anim资源加载补间动画
 */
public class AnimationLoader {

    public static Animation loadAnimation(Context context, int animRes) {
        return AnimationUtils.loadAnimation(context, animRes);
    }
}
