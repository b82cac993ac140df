/*
 * Holds fixed names and paths for the home React Native bundle: the copy packed in the APK assets,
 * the downloaded zip and patch names, where an updated home.js is stored, and a shared
 * update-in-progress flag.
 */
package com.ixroro.mall.reactnative.files;

import com.ixroro.mall.config.global.GlobalConfig;

/**
 * 本地js文件apk内变量定义，zip包等.
 */
public class HomeBundleConfig {
    /** android内置路径assets*/
    public static final String BUNDLE_ASSET_PATH = "rn/home.android.js";

    public static final String ANDROID_BUNDLE_NAME = "home.android.js";

    /** js文件名*/
    public static final String BUNDLE_NAME = "home.js";

    /** 启动时的RN Module 默认*/
    public static final String MODULE_NAME = "MallHome1";

    /** 线上包名  mallHomeJS.zip*/
    public static final String ZIP_NAME = "mallHomeJS.zip";

    /** patch名称*/
    public static final String PATCH_NAME = "jsUpdatePatch";

    /** 更新js时使用，新js存的地方*/
    public static final String FILES_DIR = GlobalConfig.application.getFilesDir().getAbsolutePath();
    /**
     * Computed once at class load as the app files directory plus "/home.js", so
     * GlobalConfig.application must be set before this class is first used.
     */
    public static final String HOME_JS_PATH = FILES_DIR + "/" + BUNDLE_NAME;

    /** 是否在更新*/
    public static boolean updateInProgress = false;

}
