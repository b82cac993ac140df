/*
 * Shows a camera preview on a SurfaceView under a frame image sized as a fraction of the screen
 * width, with an optional hint. The camera is opened in onResume and released in onPause. The
 * surface callbacks start or stop the preview depending on whether the camera exists at that
 * moment. The shutter takes a picture through StillCamera, the JPEG bytes are written to a
 * time-named file in a "camera" directory, and the path is returned as the result. The album
 * button returns a picked image's path in the same way.
 */
package com.ixroro.mall.camera;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.core.R;
import com.ixroro.mall.core.base.BaseActivity;
import com.ixroro.mall.core.location.NavigationCenter;
import com.ixroro.mall.core.location.common.file.FileHelper;
import com.ixroro.mall.core.location.toast.ToastHelper;
import com.ixroro.multi_image_selector.MultiImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;

/**
 * 拍照（矩形取景框），照片路径以"photo_path"返回
 * extras: frame_res 取景框图片, hint_layout / hint_text 提示, ratio 取景框宽度占屏幕宽度的比例,
 * type 1 为前置摄像头, show_album 是否显示相册入口
 */
public class RectCameraActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener, Camera.PictureCallback {
    public int screenDpi;               // 屏幕dpi，决定取景框比例
    /**
     * When true, the shutter calls toggleRecording instead of taking a photo; nothing shown here
     * sets it to true.
     */
    protected boolean videoMode = false;
    protected int orientation = 0;      // 1: 前置
    /**
     * Used when no ratio extra is given: on a screen 1080 px wide, 0.85 gives a frame 918 px wide.
     */
    protected float previewRatio = 0.85f;
    protected int imageResId;
    protected Camera camera;
    protected SurfaceHolder previewView;
    protected ImageView shutterButton;
    /**
     * Blocks a second shutter tap while a capture is pending; cleared when the picture arrives.
     */
    private boolean taking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenDpi = getResources().getDisplayMetrics().densityDpi;
        Intent intent = getIntent();
        // Read from the extra only while still 0, so a value a subclass set beforehand is kept.
        if (imageResId == 0) imageResId = intent.getIntExtra(NavigationCenter.EXTRA_FRAME_RES, 0);
        previewRatio = intent.getFloatExtra(NavigationCenter.EXTRA_RATIO, previewRatio);
        // A type of 1 selects the front camera; any other value selects the back camera.
        orientation = intent.getIntExtra(NavigationCenter.EXTRA_TYPE, orientation);
        // The layout must be set before setupViews looks up its views.
        setContentView(R.layout.activity_rect_camera);
        setupViews();
    }

    protected void setupViews() {
        previewView = ((SurfaceView) findViewById(R.id.preview)).getHolder();
        // The callback lets the preview start once the surface exists.
        previewView.addCallback(this);
        shutterButton = getView(R.id.shutter, this);
        getView(R.id.cancel, this);
        View album = getView(R.id.album, this);
        // The album entry stays hidden unless the caller asks for it.
        album.setVisibility(getIntent().getBooleanExtra(NavigationCenter.EXTRA_SHOW_ALBUM, false) ? View.VISIBLE : View.GONE);
        ImageView frame = (ImageView) findViewById(R.id.frame_image);
        if (imageResId != 0) frame.setImageResource(imageResId);
        // A ratio of 0 or less leaves the frame at its width from the layout.
        if (previewRatio > 0) {
            ViewGroup.LayoutParams params = frame.getLayoutParams();
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * previewRatio);
            frame.setLayoutParams(params);
        }
        RelativeLayout hint = (RelativeLayout) findViewById(R.id.additive);
        int hintLayout = getIntent().getIntExtra(NavigationCenter.EXTRA_HINT_LAYOUT, 0);
        String hintText = getIntent().getStringExtra(NavigationCenter.EXTRA_HINT_TEXT);
        // A hint layout takes precedence over hint text; with neither, the hint area stays as the
        // layout defines it.
        if (hintLayout != 0) {
            LayoutInflater.from(this).inflate(hintLayout, hint, true);
        } else if (hintText != null) {
            TextView textView = new TextView(this);
            textView.setText(hintText);
            hint.addView(textView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the camera only when none is held, that is on first resume or after onPause
        // released it.
        if (camera == null) {
            try {
                camera = Camera.open(orientation == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
                initCamera();
            } catch (RuntimeException e) {
                ToastHelper.show("开启相机失败");
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here frees the camera while this screen is in the background, and onResume
        // opens it again.
        releaseCamera();
    }

    /**
     * 竖屏预览到previewView
     */
    protected void initCamera() {
        // Turns the preview 90 degrees for portrait display; this does not rotate the JPEG bytes
        // later passed to onPictureTaken.
        camera.setDisplayOrientation(90);
        try {
            camera.setPreviewDisplay(previewView);
        } catch (IOException e) {
            // The exception is only logged, and startPreview still runs.
            e.printStackTrace();
        }
        camera.startPreview();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Attaches the preview again once the surface is ready, for the case where the camera
        // opened before the surface existed.
        if (camera != null) initCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview stops; the camera stays held until onPause.
        if (camera != null) camera.stopPreview();
    }

    /**
     * 录像模式下的拍摄键，由录像页实现
     */
    protected void toggleRecording() {
    }

    protected void takePhoto() {
        // Does nothing while no camera is open or while a capture is still pending.
        if (camera == null || taking) return;
        taking = true;
        StillCamera.takePicture(camera, this);
    }

    @Override
    public void onPictureTaken(byte[] data, Camera cam) {
        // Reset first so that a failed save still allows another shot.
        taking = false;
        File dir = FileHelper.getDirectory(this, "camera");
        FileHelper.createDirectory(dir.getPath());
        // The file is named from the current time in milliseconds with a .jpg ending, and receives
        // the camera's bytes unchanged.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                // The stream is closed even when write fails; either failure ends in the toast,
                // and the screen stays open for another try.
                out.close();
            }
        } catch (IOException e) {
            ToastHelper.show("保存照片失败");
            return;
        }
        // Reached only after the file was written.
        finishWithPhoto(file.getPath());
    }

    protected void finishWithPhoto(String path) {
        Intent intent = new Intent();
        intent.putExtra("photo_path", path);
        // The caller reads the path from the "photo_path" extra of this result.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void pickFromAlbum() {
        new MultiImageSelector(this).setShowCamera(false).setMaxCount(1).open(this, new MultiImageSelector.ResultListener() {
            @Override
            public void onResult(Collection<String> paths) {
                // The picked album path is returned unchanged, without being copied into the
                // camera directory.
                if (paths != null && !paths.isEmpty()) finishWithPhoto(paths.iterator().next());
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.shutter) {
            // In video mode the shutter goes to the recording hook instead of a still capture.
            if (videoMode) toggleRecording();
            else takePhoto();
        } else if (id == R.id.cancel) {
            finish();
        } else if (id == R.id.album) {
            pickFromAlbum();
        }
    }
}
