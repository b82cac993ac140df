/*
 * Takes a single photo for the selector. It asks for the camera permission if it is missing, then
 * opens RectCameraActivity for a result. A returned photo_path is passed to the shared
 * MultiImageSelector.options and committed if select accepts it. A denied permission, a cancelled
 * capture or a missing result cancels the options instead, and each outcome finishes the activity.
 */
package com.ixroro.multi_image_selector;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.ixroro.mall.camera.RectCameraActivity;

/**
 * 只拍照：申请相机权限后打开拍照页，照片作为选择结果提交
 */
public class OnlyCameraPermissionActivity extends AppCompatActivity {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PHOTO = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated, the permission request or camera launch is already under
        // way, so starting it again would open a second one.
        if (savedInstanceState != null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        } else {
            openCamera();
        }
    }

    private void openCamera() {
        startActivityForResult(new Intent(this, RectCameraActivity.class), REQUEST_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array means the request was interrupted, and it is handled like a
        // denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            Toast.makeText(this, "请在应用管理中打开“相机”访问权限！", Toast.LENGTH_SHORT).show();
            MultiImageSelector.options.cancel();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            MultiImageSelector.SelectorOptions options = MultiImageSelector.options;
            // commit runs only when select accepts the path; otherwise the options are left as
            // they are and the activity just finishes.
            if (options.select(this, data.getStringExtra("photo_path"))) {
                options.commit(this);
            }
        } else {
            MultiImageSelector.options.cancel();
        }
        finish();
    }
}
