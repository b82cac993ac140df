/*
 * Installs the home screen script bundle. A downloaded bundle in FILES_DIR is run through
 * RNFileUtils.decodeToFile into HOME_JS_PATH and then deleted. When there is no download and no
 * home file yet, the bundle packaged in assets is copied there instead. The shared
 * updateInProgress flag is cleared at the end.
 */
package com.ixroro.mall.reactnative.bundle;

import android.content.Context;

import com.ixroro.mall.reactnative.files.HomeBundleConfig;
import com.ixroro.mall.reactnative.files.RNFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 安装首页RN的js包：有下载的新包时解密后替换，否则第一次从assets复制内置包
 */
public class RNBundleInstaller {

    public static void install(Context context) {
        File downloaded = new File(HomeBundleConfig.FILES_DIR, HomeBundleConfig.ANDROID_BUNDLE_NAME);
        File home = new File(HomeBundleConfig.HOME_JS_PATH);
        if (downloaded.exists()) {
            RNFileUtils.decodeToFile(context, downloaded.getAbsolutePath(), home.getAbsolutePath());
            // Deleting the download means the next call keeps the installed file instead of
            // decoding again.
            downloaded.delete();
        } else if (!home.exists()) {
            try (InputStream in = context.getAssets().open(HomeBundleConfig.BUNDLE_ASSET_PATH);
                 OutputStream out = new FileOutputStream(home)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached on every path, including a failed copy, because the IOException is only printed.
        HomeBundleConfig.updateInProgress = false;
    }
}
