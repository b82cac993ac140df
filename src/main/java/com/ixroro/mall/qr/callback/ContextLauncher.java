/*
 * Single callback that receives a Context and decides what to start from it.
 */
package com.ixroro.mall.qr.callback;

import android.content.Context;

/**
 * 控制context启动行为的接口
 */
public interface ContextLauncher {
    void start(Context context);
}
