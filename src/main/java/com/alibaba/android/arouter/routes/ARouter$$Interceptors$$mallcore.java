/*
 * Puts the PermissionInterceptor class into the interceptor map under Integer key 1. Only the
 * class is stored, so whatever reads the map must create the instance.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.ixroro.mall.config.router.PermissionInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$mallcore implements IInterceptorGroup {

    @Override
    public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
        interceptors.put(1, PermissionInterceptor.class);
    }
}
