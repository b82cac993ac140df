/*
 * Gives subclasses two ways to get one photo: takePhoto starts RectCameraActivity for a result,
 * and pickPhoto opens the image selector for a single image with no camera entry. Both routes end
 * in showPhoto with the file path and the request code the caller chose, so one subclass can tell
 * several photo slots apart.
 */
package com.ixroro.mall.camera;

import android.content.Intent;

import com.ixroro.mall.core.base.BaseActivity;
import com.ixroro.multi_image_selector.MultiImageSelector;

import java.util.Collection;

/**
 * 拍照或从相册选取一张照片，结果交给showPhoto(路径, 请求码)
 */
public abstract class BaseCameraActivity extends BaseActivity {

    protected void takePhoto(int requestCode) {
        startActivityForResult(new Intent(this, RectCameraActivity.class), requestCode);
    }

    protected void pickPhoto(final int requestCode) {
        new MultiImageSelector(this).setShowCamera(false).setMaxCount(1).open(this, new MultiImageSelector.ResultListener() {
            @Override
            public void onResult(Collection<String> paths) {
                // Only the first path is used; a null or empty result calls nothing.
                if (paths != null && !paths.isEmpty()) showPhoto(paths.iterator().next(), requestCode);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera screen returns the path under "photo_path"; a cancelled capture, or any
        // result without that extra, is ignored.
        if (resultCode == RESULT_OK && data != null && data.getStringExtra("photo_path") != null) {
            showPhoto(data.getStringExtra("photo_path"), requestCode);
        }
    }

    protected abstract void showPhoto(String photoPath, int requestCode);
}
