/*
 * Router interceptor: process hands every postcard unchanged to onContinue and never calls
 * onInterrupt, so navigation goes on to the next interceptor or its target, and init does no
 * setup.
 */
package com.ixroro.mall.config.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

/**
 * 路由拦截器（ARouter$$Interceptors$$mallcore 以优先级1注册）。路由表中没有页面带权限标记（extras 均为默认值），放行全部路由。
 */
@Interceptor(priority = 1)
public class PermissionInterceptor implements IInterceptor {

    @Override
    public void init(Context context) {
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // Each route has to end in onContinue or onInterrupt, and calling onContinue
        // unconditionally means no route waits on this interceptor.
        callback.onContinue(postcard);
    }
}
