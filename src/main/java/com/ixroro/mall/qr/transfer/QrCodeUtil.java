/*
 * Builds QR code bitmaps with ZXing's QRCodeWriter, optionally centers a logo on them, and saves
 * them as JPEG files. createQrBitmap and saveQrImageWithLogo both reject null or empty content,
 * then go through encodeQrBitmap. encodeQrBitmap renders black and white pixels and calls
 * overlayLogo only when a logo is given. Encoding errors are caught and turned into a null bitmap,
 * and the save methods report the outcome as a boolean instead of throwing.
 */
package com.ixroro.mall.qr.transfer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.util.FileUtil;
import com.ixroro.util.Logger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码的工具
 * 可选叠加Logo
 */
public class QrCodeUtil {

    /**
     * 生成二维码图片
     *
     * @param contentCode 生成二维码的数据内容
     * @param width       生成二维码的宽度
     * @param height      生成二维码的高度
     * @return The generated QR code.
     */
    public static Bitmap createQrBitmap(final String contentCode, int width,
                                        int height) {
        if (contentCode == null || "".equals(contentCode)) {
            return null;
        }
        return encodeQrBitmap(contentCode, null, width, height);
    }

    public static boolean saveQrImage(Context context, final String contentCode, int width,
                                      int height, String QrPath) {
        // Same as the logo variant, with no logo.
        return saveQrImageWithLogo(context, contentCode, width, height, null, QrPath);
    }

    public static boolean saveQrImageWithLogo(Context context, final String contentCode, int width,
                                              int height, Bitmap logoBitmap, String QrPath) {
        boolean isQrBitmapCreateSuccess = false;
        if (contentCode == null || "".equals(contentCode)) {
            return false;
        }
        // 保存路径
        try {
            String FILE_PATH = PriceFormatter.getFilePath(context, QrPath);
            // An existing file at the path counts as success and is not rewritten, so new content
            // saved to the same path keeps the old image.
            if (FileUtil.isFileExist(FILE_PATH)) {
                isQrBitmapCreateSuccess = true;
                Logger.log("QR_CODE", "file is Exist");
            } else {
                Bitmap qrBitmap = encodeQrBitmap(contentCode, logoBitmap, width, height);
                // A null bitmap from a failed encoding leaves the result false.
                if (qrBitmap != null) {
                    FileOutputStream out = new FileOutputStream(FILE_PATH);
                    try {
                        boolean written = qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                                out);
                        out.close();
                        // The result is whatever compress reports for JPEG at quality 100.
                        isQrBitmapCreateSuccess = written;
                    } finally {
                        out.close();
                    }
                }
            }
        } catch (IOException e) {
            // An I/O failure opening or writing the file leaves the result false.
            e.printStackTrace();
        }
        return isQrBitmapCreateSuccess;
    }

    /**
     * 生成二维码的bitMap
     */
    private static Bitmap encodeQrBitmap(String content,
                                         Bitmap logoBitmap, int width, int height) {
        // 配置参数
        try {
            Map hints = new HashMap();
            // UTF-8 lets non-ASCII content encode. Error correction level H, the highest, leaves
            // room for a logo to cover part of the code.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 设置二维码容错性
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            QRCodeWriter writer = new QRCodeWriter();
            // 生成二维码矩阵信息
            BitMatrix matrix = writer.encode(content,
                    BarcodeFormat.QR_CODE, width, height,
                    hints);
            // 定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
            int[] pixels = new int[width * height];
            // Every pixel is set explicitly, so the background is opaque white.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;// 记录黑块信息
                    } else {
                        pixels[y * width + x] = 0xffffffff;// 记录白块信息
                    }

                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            // The overlay may return null, which then becomes this method's result.
            if (logoBitmap != null)
                bitmap = overlayLogo(bitmap, logoBitmap);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Draws the QR bitmap onto a new bitmap of the same size, then draws the logo on top, centered
     * and scaled to one fifth of the QR width. A null or zero-sized QR bitmap gives null, and a
     * missing or zero-sized logo gives the QR bitmap unchanged. A drawing exception also gives
     * null.
     */
    private static Bitmap overlayLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
        if (qrBitmap == null)
            return null;
        if (logoBitmap == null)
            return qrBitmap;
        int qrWidth = qrBitmap.getWidth();
        int qrHeight = qrBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        if (qrWidth == 0 || qrHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return qrBitmap;
        }
        // 做一个数据安全处理
        // Logo大小为二维码整体大小 1/5
        float scaleSize = 1.0f * qrWidth / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight,
                Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // The scale affects only the logo, because the QR is drawn before it. Scaling about
            // the center and then drawing the logo centered in unscaled coordinates keeps it
            // centered: the 200-pixel logo placed at 150 to 350 lands at 200 to 300, 100 pixels
            // wide.
            canvas.scale(scaleSize, scaleSize, qrWidth / 2, qrHeight / 2);
            canvas.drawBitmap(logoBitmap, (qrWidth - logoWidth) / 2,
                    (qrHeight - logoHeight) / 2, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }
}
