/*
 * Copies named asset files into the app's files directory. with() wraps a Context, and copyToFiles
 * does the work, reading each asset whole through FileUtil.readAll.
 */
package com.ixroro.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 将 assets 下的文件复制到应用的 files 目录
 */
public class AssetFileHelper {
    private final Context context;

    private AssetFileHelper(Context context) {
        this.context = context;
    }

    public static AssetFileHelper with(Context context) {
        return new AssetFileHelper(context);
    }

    /**
     * 逐个复制，目标已存在的跳过；某个文件复制失败不影响其余文件
     */
    public void copyToFiles(String... names) {
        for (String name : names) {
            File dest = new File(context.getFilesDir(), name);
            // Only existence is checked, so a file that is already there is never refreshed from
            // assets.
            if (dest.exists()) {
                continue;
            }
            try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(dest)) {
                out.write(FileUtil.readAll(in));
            } catch (IOException e) {
                Logger.error("AssetFileHelper", "copy " + name + " failed: " + e);
                // Removes a partly written file so that the next call, which skips existing files,
                // tries the copy again.
                dest.delete();
            }
        }
    }
}
