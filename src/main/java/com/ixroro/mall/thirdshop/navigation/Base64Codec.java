/*
 * Converts between files, bitmaps and Base64 text, using Android's Base64 and bitmap classes.
 * readFile loads a whole file into bytes, encodeBitmap compresses a bitmap to PNG before encoding,
 * and the decode and scale helpers hand straight to BitmapFactory and Bitmap.
 */
package com.ixroro.mall.thirdshop.navigation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Base64 编解码: 文件、图片与字符串之间
 */
public class Base64Codec {

    public static String encode(byte[] data) {
        // Null gives an empty string; NO_WRAP keeps the output on one line with no line breaks.
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * 读出整个文件; 读不到时返回 null
     */
    public static byte[] readFile(String path) {
        File file = new File(path);
        // The buffer is sized from the file length before the file is opened; the int cast limits
        // this to files under 2 GB.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int offset = 0;
            // Loops because read may return fewer bytes than asked; it stops when the buffer is
            // full or read returns 0 or -1.
            for (int n; offset < data.length && (n = in.read(data, offset, data.length - offset)) > 0; ) offset += n;
            return data;
        } catch (IOException e) {
            // A missing or unreadable file raises an IOException here and yields null.
            return null;
        }
    }

    public static String encodeBitmap(Bitmap bitmap) {
        if (bitmap == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return encode(out.toByteArray());
    }

    /**
     * 本地图片路径解码为 Bitmap
     */
    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // Passing true asks for filtering while scaling, which smooths the resized image.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
