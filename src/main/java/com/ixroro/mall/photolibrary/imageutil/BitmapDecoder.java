/*
 * Decodes an image file into a reduced RGB_565 bitmap, shrinking each side by the fixed factor
 * PhotoSettings.SAMPLE_SIZE regardless of the width and height passed in.
 */
package com.ixroro.mall.photolibrary.imageutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * image decoder
 */
public class BitmapDecoder {

    /**
     * 获得缩率图
     */
    public static Bitmap decodeThumbnail(String path, int maxWidth, int maxHeight) throws IOException {
        BufferedInputStream bufferedInputStream;
        BitmapFactory.Options optionsInSampleSize = new BitmapFactory.Options();
        // Gives the decoder a 100 KB scratch buffer.
        optionsInSampleSize.inTempStorage = new byte[100 * 1024];
        optionsInSampleSize.inPreferredConfig = Bitmap.Config.RGB_565;
        // Divides each side by 8, so a 4000x3000 photo decodes to 500x375 at two bytes per pixel.
        optionsInSampleSize.inSampleSize = PhotoSettings.SAMPLE_SIZE;
        optionsInSampleSize.inJustDecodeBounds = false;
        optionsInSampleSize.inPurgeable = true;
        optionsInSampleSize.inInputShareable = true;

        bufferedInputStream = new BufferedInputStream(new FileInputStream(new File(path)));
        try {
            return BitmapFactory.decodeStream(bufferedInputStream, null, optionsInSampleSize);
        } finally {
            bufferedInputStream.close();
        }
    }


}
