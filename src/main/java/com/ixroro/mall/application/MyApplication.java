/*
 * Application entry point: Tinker's loader builds SampleApplicationLike by class name and forwards
 * lifecycle calls to it.
 */
package com.ixroro.mall.application;

import com.tencent.tinker.loader.app.TinkerApplication;

public class MyApplication extends TinkerApplication {

    public MyApplication() {
        super(7, "com.ixroro.mall.application.SampleApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }


}
