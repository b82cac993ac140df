/*
 * Static helpers that measure, format and delete files or whole directory trees.
 */
package com.ixroro.mall.drivingexam.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存文件大小与删除
 */
public class FileUtils {

    /**
     * 文件或目录（含子目录）的字节数
     */
    public static long getFileSize(File file) throws Exception {
        // A missing path throws, and so does a child that vanishes while the tree is being walked.
        if (!file.exists()) throw new Exception("file not found: " + file);
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for an unreadable directory, which then adds nothing.
        if (children != null) {
            for (File child : children) size += getFileSize(child);
        }
        return size;
    }

    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Units step by 1024. For example, 1023 gives 1023B and 1536 gives 1.50KB.
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return df.format(size / 1024d) + "KB";
        if (size < 1024L * 1024 * 1024) return df.format(size / (1024d * 1024)) + "MB";
        return df.format(size / (1024d * 1024 * 1024)) + "GB";
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteFile(String path) {
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        // Children go first because a directory must be empty before it can be deleted. For a
        // plain file, listFiles is null and the file is deleted directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteFile(child);
        }
        file.delete();
    }
}
