package com.ixroro.mall.core.base.mvp;

import android.content.Context;

/**
 * 感知上下文
 */
public interface ContextAware {

    /**
     * 绑定当前Activity上下文
     */
    void attachContext(Context context);
}
