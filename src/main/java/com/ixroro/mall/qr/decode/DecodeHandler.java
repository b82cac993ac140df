/*
 * Decodes camera frames on the thread whose looper runs this handler. A decode message brings a
 * raw frame, which decodeFrame rotates and turns into a luminance source through the activity's
 * CameraManager, then scans with ZXing's MultiFormatReader. The outcome goes to the activity's
 * handler as decode_succeeded, with the Result plus a thumbnail bundle, or as decode_failed. A
 * quit message stops the looper, and any message handled after that is ignored.
 */
package com.ixroro.mall.qr.decode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ixroro.mall.core.R;
import com.ixroro.mall.qr.android.CaptureActivity;

import java.io.ByteArrayOutputStream;
import java.util.Map;

/**
 * 解码处理器
 */
public final class DecodeHandler extends Handler {

    private static final String TAG = DecodeHandler.class.getSimpleName();
    private final CaptureActivity activity;
    private final MultiFormatReader reader;
    /**
     * Once false, handleMessage ignores every message.
     */
    private boolean running = true;

    /**
     * 构造函数
     *
     * @param activity 解码所在的activity
     * @param hints    提示信息
     */
    DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
        reader = new MultiFormatReader();
        reader.setHints(hints);
        this.activity = activity;
    }

    /**
     * Stores a JPEG thumbnail (quality 50) of the luminance source and the ratio of thumbnail
     * width to source width; a 200-pixel-wide thumbnail of a 400-pixel source gives 0.5.
     */
    private static void putBarcodeExtras(PlanarYUVLuminanceSource result, Bundle bundle) {
        int[] bValues = result.renderThumbnail();
        int iWidth = result.getThumbnailWidth();
        int iHeight = result.getThumbnailHeight();
        Bitmap barcodeBitmap = Bitmap.createBitmap(bValues, 0, iWidth, iWidth, iHeight,
                Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        barcodeBitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        bundle.putByteArray("barcode_bitmap", byteArrayOutputStream.toByteArray());
        float scaleFactor = (float) iWidth / result.getWidth();
        bundle.putFloat("barcode_scaled_factor", scaleFactor);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (R.id.decode == message.what) {
            // arg1 and arg2 are the frame width and height, in the layout CameraPreviewCallback
            // uses when it packs the resolution x and y.
            decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
        } else if (R.id.quit == message.what) {
            // Cleared before quitting so that any message still queued is dropped.
            running = false;
            Looper.myLooper().quit();
        }

    }

    /**
     * 对于帧数据的解码的操作
     */
    private void decodeFrame(byte[] data, int width, int height) {
        long start = System.currentTimeMillis();
        Result rawResult = null;
        // 将帧数据旋转90度
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rotates the luminance plane 90° clockwise. Only the first width*height bytes are
                // moved; the rest of rotatedData stays zero. With width 4 and height 3, source (x=0,
                // y=0) lands at index 2.
                rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // Width and height are passed swapped because the rotated frame is height pixels wide and
        // width pixels tall.
        PlanarYUVLuminanceSource source = activity.getCameraManager().buildLuminanceSource(rotatedData, height, width);

        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                // A ReaderException means no code was found in this frame, so rawResult stays null
                // and a decode_failed message follows.
                rawResult = reader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                // continue
            } finally {
                // Resetting in finally clears the reader's state so the next frame starts fresh,
                // whether or not this one decoded.
                reader.reset();
            }

        }

        Handler handler = activity.getHandler();
        // A null source also ends in the failure branch, and with no activity handler the outcome
        // is dropped without a message.
        if (rawResult != null) {
            long end = System.currentTimeMillis();
            if (handler != null) {
                Message message = Message.obtain(handler, R.id.decode_succeeded, rawResult);
                Bundle bundle = new Bundle();
                // source is non-null here, since rawResult can only be set inside the source
                // check.
                putBarcodeExtras(source, bundle);
                message.setData(bundle);
                message.sendToTarget();
            }
        } else {
            if (handler != null) {
                Message message = Message.obtain(handler, R.id.decode_failed);
                message.sendToTarget();
            }
        }
    }
}
