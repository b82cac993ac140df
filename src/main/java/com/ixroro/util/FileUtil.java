/*
 * Small file helpers: an existence check, whole-file UTF-8 read and write, and readAll, the
 * package-private byte reader used by readFileToString and AssetFileHelper. I/O failures are
 * printed and reported as null or false instead of being thrown.
 */
package com.ixroro.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件读写
 */
public class FileUtil {

    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }

    /** 读取文件全部内容（UTF-8），失败返回 null */
    public static String readFileToString(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return new String(readAll(in), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 写入文件（UTF-8），父目录不存在时创建 */
    public static boolean writeStringToFile(Context context, String path, String content) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            // The mkdirs result is ignored; if the directory can't be made, opening the file below
            // fails and the method returns false.
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads in 8 KB chunks until read reports no more data; the in-memory buffer grows to the
        // size of the whole stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
