/*
 * Forwards camera preview frames to a handler one frame at a time. requestPreview registers a
 * handler and a message code. The next onPreviewFrame sends that frame, with the camera resolution
 * from the CameraManager, to the handler and then clears the registration. Each further frame
 * therefore needs another requestPreview call.
 */
package com.ixroro.mall.qr.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.ixroro.util.Logger;

/**
 * 实现PreviewCallback回调接口
 */
final class CameraPreviewCallback implements Camera.PreviewCallback {

    private static final String TAG = CameraPreviewCallback.class.getSimpleName();
    private final CameraManager cameraManager;
    private Handler previewHandler;
    private int previewMessage;

    CameraPreviewCallback(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /**
     * 回调数据的请求发送
     * @param previewHandler handler 用于将信号传递给Android的主线程
     * @param previewMessage what字段
     */
    void requestPreview(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    /**
     * 将预览帧数据发送给已登记的handler，发送一次后清除该handler
     * @param data 摄像头原始返回数据
     * @param camera 摄像头
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = cameraManager.getCameraResolution();
        // Reads the field once so that the null check and the send use the same handler.
        Handler thePreviewHandler = this.previewHandler;//此处放置外部引用
        if (cameraResolution != null && thePreviewHandler != null) {    // 校验参数
            // The message carries what = previewMessage, arg1 = resolution x, arg2 = resolution y
            // and obj = the raw frame bytes.
            Message message = thePreviewHandler.obtainMessage(this.previewMessage, cameraResolution.x,
                    cameraResolution.y, data);
            message.sendToTarget();
            // Clearing the handler makes delivery one-shot; later frames are logged and dropped
            // until requestPreview runs again.
            this.previewHandler = null;
        } else {
            Logger.log(TAG, "Got preview callback, but no handler or resolution available");
        }
    }

}
