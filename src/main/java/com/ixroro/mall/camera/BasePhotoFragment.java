/*
 * Starts a rectangular photo capture once CAMERA permission is held, or opens a gallery picker
 * with cropping, and passes the resulting file path to the subclass through onPhotoTaken.
 * startRectPhoto saves its request code in pendingRequestCode before it may ask for permission, so
 * the permission callback can launch the same capture later. Activity results are handled only
 * when they return RESULT_OK; the path is read from the "photo_path" extra and kept in photoPath.
 */
package com.ixroro.mall.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.multi_image_selector.MultiImageSelector;

import java.util.Collection;

/**
 * 具备拍摄、选择照片功能的基类
 * 从相册选择照片时的裁剪比例：dpi小于300时为570:396，否则为510:324
 */
public abstract class BasePhotoFragment extends BaseFragment implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Request codes matched in onActivityResult, where each handled code falls into one of two
     * groups depending on whether a missing "photo_path" extra keeps the previous photoPath.
     */
    protected static final int REQUEST_CAPTURE_RECT = 101;
    protected static final int REQUEST_CAPTURE_RECT_ALT = 102;
    protected static final int REQUEST_PICK_SINGLE = 103;
    protected static final int REQUEST_PICK_SINGLE_ALT = 104;
    protected static final int REQUEST_PICK_MULTI = 105;
    protected static final int REQUEST_CAPTURE_SQUARE = 201;
    protected static final int REQUEST_CAPTURE_SQUARE_ALT = 202;
    protected static final int REQUEST_CROP_PHOTO = 203;
    protected static final int REQUEST_CROP_PHOTO_ALT = 204;
    protected static final int REQUEST_CROP_RESULT = 205;
    protected static final int REQUEST_EDIT_PHOTO = 301;
    protected static final int REQUEST_EDIT_PHOTO_ALT = 302;
    protected static final int REQUEST_EDIT_RESULT = 303;
    protected static final int REQUEST_PREVIEW_PHOTO = 304;
    protected static final int REQUEST_PREVIEW_PHOTO_ALT = 305;
    protected int photoQuality;
    protected int pictureWidth;
    protected int pictureHeight;
    protected int screenDpi;
    /**
     * Last path received from a result; the second group of result codes falls back to it.
     */
    protected String photoPath;

    /**
     * Stores the code first, so a capture delayed by a permission prompt still returns under the
     * caller's request code.
     */
    protected void startRectPhoto(int requestCode) {
        pendingRequestCode = requestCode;
        // Permission is requested with code 1, the only code onCameraPermissionResult reacts to.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //申请CAMERA权限
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    1);
        } else {
            BaseNavigator.toTakeRectPhoto(BasePhotoFragment.this, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards every permission result; filtering by code happens in onCameraPermissionResult.
        onCameraPermissionResult(requestCode, grantResults);
    }

    /**
     * Written by startRectPhoto and read only when permission is granted afterwards.
     */
    int pendingRequestCode;

    /**
     * 权限请求处理
     *
     * @param requestCode  请求code
     * @param grantResults 获取结果
     */
    private void onCameraPermissionResult(int requestCode, int[] grantResults) {
        // Results for any other request code are ignored here.
        if (requestCode == 1) {

            //如果允许
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                BaseNavigator.toTakeRectPhoto(BasePhotoFragment.this, pendingRequestCode);
            } else {
                //提醒设置权限
                ToastUtil.showWarning(getActivity(), "请在应用管理中打开“相机”访问权限！");
            }
        }
    }

    //从相册选择图片
    protected void selectImages(final int dpi) {
        // Picker with the in-picker camera hidden and cropping on, so the returned path is already
        // cropped to the chosen ratio.
        MultiImageSelector selector = new MultiImageSelector(getActivity());
        selector.setShowCamera(false);
        selector.setCrop(true);
//        分辨率为200时，图片比例为570:396；分辨为300时，图片比例为510:324
        if (dpi < 300) {
            selector.setAspectRatio(570f, 396f);
        } else {
            selector.setAspectRatio(510f, 324f);
        }
        selector.open(getActivity(), new MultiImageSelector.ResultListener() {
            @Override
            public void onResult(Collection<String> paths) {
                // Only the first path is used; a null or empty result calls nothing, and dpi is
                // passed on unchanged.
                if (paths != null && paths.size() > 0) {
                    String[] array = paths.toArray(new String[paths.size()]);
                    onPhotoTaken(array[0], dpi);
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped without calling onPhotoTaken.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAPTURE_RECT:
                case REQUEST_PICK_SINGLE_ALT:
                case REQUEST_CAPTURE_SQUARE:
                case REQUEST_CROP_PHOTO_ALT:
                case REQUEST_EDIT_PHOTO:
                case REQUEST_PREVIEW_PHOTO:
                    // The extra is taken as is, so photoPath becomes null when the extra is
                    // absent.
                    photoPath = data.getStringExtra("photo_path");
                    onPhotoTaken(photoPath, requestCode);
                    break;
                case REQUEST_PICK_SINGLE:
                case REQUEST_CROP_PHOTO:
                case REQUEST_EDIT_PHOTO_ALT:
                case REQUEST_EDIT_RESULT:
                    // These codes take the returned "photo_path" when there is one, and otherwise
                    // reuse photoPath from an earlier result, which is null if none has arrived yet.
                    // The request code goes into onPhotoTaken's dpi parameter.
                    if (data != null && data.getStringExtra("photo_path") != null) {
                        photoPath = data.getStringExtra("photo_path");
                    }
                    onPhotoTaken(photoPath, requestCode);
                    break;
            }
        }
    }

    @Override
    public String getPageTitle() {
        return "取照片";
    }

    /**
     * From selectImages the second argument is the dpi the caller passed in.
     */
    protected abstract void onPhotoTaken(String photoPath, int dpi);
}
