/*
 * Downscales a bitmap and writes it as a JPEG file, never enlarging it.
 */
package com.ixroro.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片处理
 */
public class BitmapUtil {

    /**
     * 等比缩小到 maxWidth x maxHeight 以内，按 quality 压缩为 JPEG 保存到 path
     */
    public static boolean compressAndSave(Bitmap bitmap, int maxWidth, int maxHeight, String path, int quality) {
        // The tighter of the two ratios wins, capped at 1: fitting 4000x3000 into 1280x1280 gives
        // min(0.32, 0.4267) = 0.32, so the result is 1280x960.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        // Math.max keeps each side at least 1 pixel after truncation.
        Bitmap scaled = scale < 1f ? Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true) : bitmap;
        try (OutputStream out = new FileOutputStream(path)) {
            return scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Only the scaled copy is recycled; the caller's bitmap stays usable.
            if (scaled != bitmap) {
                scaled.recycle();
            }
        }
    }
}
