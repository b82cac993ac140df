// Stand-in for the device camera's still capture (android.hardware.Camera.takePicture, JPEG callback):
// there is no camera here, so the JPEG is the picture put in front of it with showPicture, or a grey
// frame of the preview size.
package com.ixroro.mall.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

public class StillCamera {
    private static Bitmap picture;

    public static void showPicture(Bitmap bitmap) {
        picture = bitmap;
    }

    public static void takePicture(Camera camera, Camera.PictureCallback jpeg) {
        Bitmap bitmap = picture;
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        jpeg.onPictureTaken(out.toByteArray(), camera);
    }
}
