/*
 * Owns one preview camera and a shared preview callback, guarding open, close, start, stop and
 * frame requests with the instance lock. Calls must go open, then start, then frame requests. Each
 * request arms a one-shot callback aimed at a given handler and message, and stopping preview
 * resets that target.
 */
package com.ixroro.mall.qr.camera;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;

import com.google.zxing.PlanarYUVLuminanceSource;

/**
 * 摄像头管理：打开摄像头、开始/停止预览、按请求取一帧预览数据
 */
public final class CameraManager {
    private final Context context;
    private final CameraPreviewCallback previewCallback;
    private PreviewCamera camera;
    private Point cameraResolution;
    /**
     * Tracks preview state, so repeated start or stop calls do nothing.
     */
    private boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
        this.previewCallback = new CameraPreviewCallback(this);
    }

    public synchronized void openDriver() {
        if (camera == null) {
            camera = PreviewCamera.open();
        }
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewCallback.requestPreview(null, 0);
            previewing = false;
        }
    }

    /**
     * 请求一帧预览数据，交给handler的what消息
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.requestPreview(handler, message);
            // The callback is one-shot, so each decode attempt needs a new request; a request made
            // while the camera is closed or not previewing is dropped without notice.
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public Point getCameraResolution() {
        // Caches the last size, so this still answers after the camera is closed.
        if (camera != null) cameraResolution = camera.getPreviewSize();
        return cameraResolution;
    }

    /**
     * 整帧作为解码区域
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // The crop starts at 0,0 and spans the full width and height, with no horizontal flip.
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
