// Stand-in for the device camera (android.hardware.Camera preview frames): there is no camera here,
// so the frame it hands to the preview callback is one put in with showFrame (e.g. a picture of a
// QR code), as a luminance (Y) plane like the camera's NV21 preview. No frame: no callback.
package com.ixroro.mall.qr.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

public class PreviewCamera {
    private static byte[] frame;
    private static Point frameSize;
    private static PreviewCamera opened;

    private Camera.PreviewCallback pending;
    private boolean previewing;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static PreviewCamera open() {
        opened = new PreviewCamera();
        return opened;
    }

    /** Puts a picture in front of the camera; a waiting one-shot callback gets it. */
    public static void showFrame(Bitmap picture) {
        int w = picture.getWidth(), h = picture.getHeight();
        byte[] y = new byte[w * h * 3 / 2];
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int c = picture.getPixel(i, j);
                y[j * w + i] = (byte) ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000);
            }
        }
        frame = y;
        frameSize = new Point(w, h);
        if (opened != null) opened.deliver();
    }

    public static void clearFrame() {
        frame = null;
        frameSize = null;
    }

    public Point getPreviewSize() {
        return frameSize == null ? new Point(640, 480) : new Point(frameSize);
    }

    public void startPreview() {
        previewing = true;
        deliver();
    }

    public void stopPreview() {
        previewing = false;
        pending = null;
    }

    public void release() {
        stopPreview();
        if (opened == this) opened = null;
    }

    public void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
        pending = callback;
        deliver();
    }

    private void deliver() {
        if (!previewing || pending == null || frame == null) return;
        final Camera.PreviewCallback callback = pending;
        final byte[] data = frame;
        pending = null;
        // a camera hands frames at its frame rate, not at once
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onPreviewFrame(data, null);
            }
        }, 50);
    }
}
