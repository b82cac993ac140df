// Stand-in for google cameraview (com.google.android.cameraview; device): no camera here, so a taken
// picture is a JPEG of the view's size in one grey tone.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Start and stop only fire the open and close callbacks, and the flash value is stored without
 * effect. takePicture answers within the same call, whereas a real camera answers after capture.
 */
public class CameraView extends FrameLayout {

    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private boolean opened;
    private int flash;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void start() {
        opened = true;
        for (Callback callback : callbacks) callback.onCameraOpened(this);
    }

    public void stop() {
        if (!opened) return;
        opened = false;
        for (Callback callback : callbacks) callback.onCameraClosed(this);
    }

    /** 0 off, 1 on, 2 torch, 3 auto. */
    public void setFlash(int flash) {
        this.flash = flash;
    }

    public void takePicture() {
        if (!opened) throw new IllegalStateException("Camera is not ready. Call start() before takePicture().");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        byte[] data = out.toByteArray();
        for (Callback callback : callbacks) callback.onPictureTaken(this, data);
    }
}
