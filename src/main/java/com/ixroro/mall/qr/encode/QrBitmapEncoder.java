/*
 * Encodes a string as a QR code Bitmap with ZXing's MultiFormatWriter at a requested 300 by 300.
 * It copies the resulting BitMatrix into opaque black pixels on a transparent background. Null or
 * empty input returns null, and an encoding error is thrown to the caller.
 */
package com.ixroro.mall.qr.encode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class QrBitmapEncoder {

    /**
     * 生成二维码图片
     *
     * @param data 生成二维码的数据内容
     */
    public static Bitmap createQrBitmap(String data) throws WriterException {
        Bitmap bitmap = null;
        if (data == null || data.equals("")) {
            return null;
        }// 如果传入的数据为空，返回为空值
        MultiFormatWriter qrCodeWriter = new MultiFormatWriter();
        //根据传入的数据编码，生成矩阵

        int width = 300;

        int high = 300;

        BitMatrix encode = qrCodeWriter.encode(data, BarcodeFormat.QR_CODE, width, high);

        // Sizes the pixel array and bitmap from the matrix's actual dimensions.
        width = encode.getWidth();
        high = encode.getHeight();
        //二维矩阵转为一维像素数组（一直横着排）
        int[] pixels = new int[width * high];
        for (int y = 0; y < high; y++) {
            for (int x = 0; x < width; x++) {
                // Unset modules stay 0, which in ARGB_8888 is fully transparent.
                if (encode.get(x, y))
                    pixels[y * width + x] = 0xff000000;
            }
        }
        bitmap = Bitmap.createBitmap(width, high, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, high);
        return bitmap;
    }
}
