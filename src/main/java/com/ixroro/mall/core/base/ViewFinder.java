package com.ixroro.mall.core.base;

import android.support.annotation.IdRes;
import android.view.View;

/**
 * 控件相关
 */
public interface ViewFinder {


    /**
     * 获取包含这个布局的实例下的布局
     *
     */
    <R extends View> R findView(@IdRes int id);

    /**
     * @param viewOrActivity View（如itemView、convertView）或Activity
     */
    <R extends View> R findView(Object viewOrActivity, @IdRes int id);


}
