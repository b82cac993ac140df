/*
 * Measures and empties the app's internal cache directory, and also its external cache directory
 * when external storage is mounted. getTotalCacheSize adds up both trees with the recursive
 * getFolderSize and turns the byte count into text with formatFileSize. clearCache removes both
 * trees with the recursive deleteDir.
 */
package com.ixroro.mall.main.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
    /**
     * 获取总缓存大小，包括内存缓存和外存缓存
     */
    public static String getTotalCacheSize(Context c) throws Exception {
        long cacheSize = getFolderSize(c.getCacheDir());

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(c.getExternalCacheDir());
        }

        // A total below 1024 bytes formats to an empty string.
        return formatFileSize(cacheSize);
    }

    /**
     * 清理缓存
     */
    public static void clearCache(Context c) {
        // deleteDir removes the cache directory itself as well as everything under it.
        deleteDir(c.getCacheDir());

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(c.getExternalCacheDir());
        }
    }

    /**
     * 递归删除目录
     *
     * @param dir 要删除的目录或文件
     * @return 是否删除成功
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // Children are deleted first because a directory must be empty before File.delete
            // succeeds. The first failure stops the walk and returns false, leaving the remaining
            // entries in place.
            for (String childName : children) {
                boolean success = deleteDir(new File(dir, childName));
                if (!success) {
                    return false;
                }
            }
        }
        // A plain file skips the loop and is deleted directly, and a null argument returns false.
        return dir != null && dir.delete();
    }

    /**
     * 循环获取文件夹大小
     *
     * @param file File实例
     * @return long 单位为字节
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // listFiles returns null when the path is not a readable directory. The loop then
            // throws, and the catch logs it and returns the sum gathered so far.
            File[] fileList = file.listFiles();
            for (File child : fileList) {
                if (child.isDirectory()) {
                    size += getFolderSize(child);
                } else {
                    size += child.length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return size;
    }

    // 格式化单位
    public static String formatFileSize(double fileS) {
        String fileSizeString = "";
        // Each step uses binary units. For example, 1536 bytes is 1.5 KB, which prints as
        // "1.50KB", and anything under 1024 bytes returns "".
        if (fileS < 1024) {
            return fileSizeString;
        } else if (fileS < 1048576) {
            double kSize = fileS / 1024;
            // Going through Double.toString makes HALF_UP rounding apply to the printed decimal
            // digits, not to the binary value of the double.
            fileSizeString = new BigDecimal(Double.toString(kSize)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        } else if (fileS < 1073741824) {
            double mSize = fileS / 1048576;
            fileSizeString = new BigDecimal(Double.toString(mSize)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        } else if (fileS < 1099511627776L) {
            double gSize = fileS / 1073741824;
            fileSizeString = new BigDecimal(Double.toString(gSize)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        } else {
            double tSize = fileS / 1099511627776L;
            fileSizeString = new BigDecimal(tSize).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        }
        return fileSizeString;
    }
}
