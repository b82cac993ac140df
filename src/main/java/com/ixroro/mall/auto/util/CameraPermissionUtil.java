/*
 * Probes camera access by opening the default camera and writing back its own parameters; success
 * returns true, and any exception returns false.
 */
package com.ixroro.mall.auto.util;

import android.hardware.Camera;

/**
 * Android 6.0 以下没有运行时权限：能打开相机即视为有权限
 */
public class CameraPermissionUtil {
    public static boolean hasCameraPermission() {
        Camera camera = null;
        try {
            camera = Camera.open();
            // Camera.open returns null on a device with no back-facing camera, so this line throws
            // and the probe reports false.
            camera.setParameters(camera.getParameters());
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Released on every path, so the probe does not leave the camera held.
            if (camera != null) {
                camera.release();
            }
        }
    }
}
