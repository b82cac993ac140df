/*
 * Builds, creates, checks and recursively deletes files and directories by path.
 */
package com.ixroro.mall.core.location.common.file;

import android.content.Context;

import java.io.File;

/**
 * 文件和目录的创建、删除
 */
public class FileHelper {

    /**
     * 应用外部文件目录下的子目录，没有外部存储时用内部目录
     */
    public static File getDirectory(Context context, String name) {
        File root = context.getExternalFilesDir(null);
        // The directory is only named here, not created; createDirectory creates it.
        return new File(root != null ? root : context.getFilesDir(), name);
    }

    public static boolean createDirectory(String path) {
        File dir = new File(path);
        // True when the path is already a directory or was created with all its parents; false
        // when it exists as a plain file or creation fails.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean delete(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        // listFiles is null for plain files and missing paths, which ends the recursion. Child
        // failures are ignored, but a directory that is not empty then fails its own delete, so
        // false reports anything left behind.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
