/*
 * A photo picker block that shows either an uploaded image or an upload prompt, plus an upload
 * area that can collapse and a bar of retake and reselect buttons. Tapping the view can open a
 * dialog offering camera or gallery. Both routes open MultiImageSelector with cropping, use an
 * aspect ratio chosen from the photo type, and pass the first returned path to an
 * OnPhotoSelectedListener. The camera route checks the CAMERA permission first; if it is missing,
 * it only requests it and opens nothing. The shared state is the host activity, the last photoType
 * and the upload area height recorded by showUpdateLayout for setAnimator.
 */
package com.ixroro.mall.extendedwarranty.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.views.HeightVSWidthImageView;
import com.ixroro.mall.usedcar.R;
import com.ixroro.multi_image_selector.MultiImageSelector;

import java.util.Collection;

/**
 * Description：综合拍照和选择相册两功能获取照片控件
 */
public class GetPhotoView extends RelativeLayout implements ActivityCompat.OnRequestPermissionsResultCallback {
    private static final String LOG_TAG = "Log.J";
    /**
     * 请求照相权限码
     */
    public static final int REQUEST_CAMERA_PERMISSION = 1;

    /**
     * The type codes are grouped by hundreds. Both selector methods only compare a type with 300,
     * so 1xx and 2xx types crop at 570:396 and 3xx types crop at 510:324.
     */
    public static final int PHOTO_CODE_101 = 101;
    public static final int PHOTO_CODE_102 = 102;
    public static final int PHOTO_CODE_103 = 103;
    public static final int PHOTO_CODE_104 = 104;
    public static final int PHOTO_CODE_105 = 105;

    public static final int CODE_2 = 2;
    public static final int PHOTO_CODE_201 = 201;
    public static final int PHOTO_CODE_202 = 202;
    public static final int PHOTO_CODE_203 = 203;
    public static final int PHOTO_CODE_204 = 204;
    public static final int PHOTO_CODE_205 = 205;

    public static final int CODE_3 = 3;
    public static final int PHOTO_CODE_301 = 301;
    public static final int PHOTO_CODE_302 = 302;
    public static final int PHOTO_CODE_303 = 303;
    public static final int PHOTO_CODE_304 = 304;
    public static final int PHOTO_CODE_305 = 305;

    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;

    private static final String NOTICE_TEXT = "1.照片必须完整展示您的样貌以及证件\n" +
            "2.资料仅用于审核，我们承诺严格保密";
    /**
     * Set by pickPhoto and read later by openImageSelector. selectPhoto uses its own parameter of
     * the same name instead.
     */
    private int photoType;
    /**
     * 用于选择照片上传的控件
     */
    private RelativeLayout updateLayout;
    /**
     * 重新上传照片的控件
     */
    private RelativeLayout reUpdateLayout;
    /**
     * 用于显示照片
     */
    private HeightVSWidthImageView photoImage;
    /**
     * 用于显示说明文本
     */
    private TextView titleText;
    private Button takePhotoButton;
    private Button reUpdateButton;
    /**
     * Stays null unless the inflating context is an Activity; the permission check, the permission
     * request and both selectors pass it on.
     */
    private Activity activity;
    private Context context;
    /**
     * 用于记录最初的控件高度
     */
    private int fullHeight;

    public GetPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        LayoutInflater.from(context).inflate(R.layout.view_get_photo, this);
        photoImage = (HeightVSWidthImageView) findViewById(R.id.photo_bg);
        titleText = (TextView) findViewById(R.id.photo_title);
        updateLayout = (RelativeLayout) findViewById(R.id.photo_update_bg);
        reUpdateLayout = (RelativeLayout) findViewById(R.id.photo_re_update_parent);
        takePhotoButton = (Button) findViewById(R.id.photo_take_photo);
        reUpdateButton = (Button) findViewById(R.id.photo_re_update);
    }

    public void setImg(String imgUrl) {
        titleText.setVisibility(GONE);
        ImageLoader.loadImage(context, photoImage, imgUrl);
    }

    /**
     * Shrinks the upload area as progress grows. 0 keeps the full height and 1 collapses it to 0.
     * For example, with fullHeight 400 and progress 0.25 the height is 300. fullHeight stays 0 until
     * showUpdateLayout(true, ...) has run.
     */
    public void setAnimator(double progress) {
        // The cast needs updateLayout's params to be RelativeLayout.LayoutParams, which they are
        // after showUpdateLayout(true, ...) has set them.
        LayoutParams params = (LayoutParams) updateLayout.getLayoutParams();
        params.height = (int) (fullHeight * (1 - progress));
        // Setting the params again is what makes the view lay itself out with the new height.
        updateLayout.setLayoutParams(params);
    }

    /**
     * "点击上传照片" 界面 显隐转换
     *
     * @param show 显示隐藏控制
     * @param w    控件的宽度（只有在显示时有效）
     * @param h    控件的高度
     */
    public void showUpdateLayout(boolean show, int w, int h) {
        if (show) {
            updateLayout.setVisibility(VISIBLE);

            // Fresh params of w by h replace whatever layout rules the XML gave updateLayout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
            updateLayout.setLayoutParams(params);

            // This records h as the full height that setAnimator shrinks from; hiding the area
            // later leaves the recorded value unchanged.
            fullHeight = updateLayout.getLayoutParams().height;
        } else {
            updateLayout.setVisibility(GONE);
        }
    }

    /**
     * "拍照" "相册选择" 栏 显隐转换
     *
     * @param show           显示隐藏控制
     * @param cameraListener 拍照按钮点击监听
     * @param selectListener 重新上传按钮点击监听
     */
    public void showReUpdateButtons(boolean show, OnClickListener cameraListener, OnClickListener selectListener) {
        if (show) {
            reUpdateLayout.setVisibility(VISIBLE);

            // A null listener keeps the one already set, so calling this with two nulls only
            // changes visibility.
            if (cameraListener != null) {
                takePhotoButton.setOnClickListener(cameraListener);
            }
            if (selectListener != null) {
                reUpdateButton.setOnClickListener(selectListener);
            }
        } else {
            // Hiding the bar leaves both button listeners attached.
            reUpdateLayout.setVisibility(GONE);
        }
    }

    /**
     * 设置 照片说明文本
     */
    public void setPhotoExplainText(CharSequence text) {
        titleText.setText(text);
    }

    /**
     * Nothing happens when a result arrives here, so after the user grants the permission,
     * pickPhoto has to be called again before the camera opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    /**
     * 处理权限获取结果
     */
    private void handlePermissionResult(int requestCode, int[] grantResults) {
        // Only the first result is read, since the request here asks for the camera permission
        // alone.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showToast(activity,
                        "请在应用管理中打开“相机”访问权限！");
            }
        }
    }

    /**
     * 弹出拍照界面
     *
     * @param photoType 照片类型
     * @param listener  照片回调接口
     */
    public void pickPhoto(int photoType, GetPhotoView.OnPhotoSelectedListener listener) {
        this.photoType = photoType;
        // Without the permission this returns right after the request and the listener is not
        // called on this attempt.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION);
        } else {
            openImageSelector(listener);
        }
    }

    private void openImageSelector(final GetPhotoView.OnPhotoSelectedListener listener) {
        MultiImageSelector selector = new MultiImageSelector(activity);
        // Combined with enableCameraOnly below, the selector goes straight to the camera, and
        // setCrop makes the shot go through cropping before it is returned.
        selector.setShowCamera(true);
        selector.setCrop(true);
        selector.enableCameraOnly();
        // For example, type 205 is below 300 and gets 570:396, while 301 gets 510:324.
        if (photoType < 300) {
            selector.setAspectRatio(570f, 396f);
        } else {
            selector.setAspectRatio(510f, 324f);
        }
        selector.open(activity, new MultiImageSelector.ResultListener() {
            @Override
            public void onResult(Collection<String> results) {
                // A null or empty result, such as from a cancel, calls no listener.
                if (results != null && results.size() > 0) {
                    // Only the first path is passed on, even if the collection holds more than
                    // one.
                    String photo = results.toArray(new String[results.size()])[0];
                    listener.onPhotoSelected(photo);
                }
            }
        });
    }

    /**
     * 弹出从相册获取照片界面
     *
     * @param photoType 照片类型
     * @param listener  照片回调接口
     */
    public void selectPhoto(int photoType, final OnPhotoSelectedListener listener) {
        MultiImageSelector selector = new MultiImageSelector(activity);
        // Without the camera entry this route only offers existing images; the cropping and ratio
        // rules match the camera route.
        selector.setShowCamera(false);
        selector.setCrop(true);
        if (photoType < 300) {
            selector.setAspectRatio(570f, 396f);
        } else {
            selector.setAspectRatio(510f, 324f);
        }
        selector.open(activity, new MultiImageSelector.ResultListener() {
            @Override
            public void onResult(Collection<String> results) {
                if (results != null && results.size() > 0) {
                    String photo = results.toArray(new String[results.size()])[0];
                    listener.onPhotoSelected(photo);
                }
            }
        });
    }

    /**
     * 设置点击这个控件的监听事件，弹出弹窗选择获取图片的方式
     *
     * @param imageRes 说明图片的资源
     * @param listener 照片回调接口
     */
    public void setPhotoDialogListener(final int imageRes, @NonNull final OnPhotoSelectedListener listener) {
        // This replaces any click listener already set on the whole view.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoDialog(imageRes, listener);
            }
        });
    }

    /**
     * 显示选择获取照片方式的弹窗
     */
    public void showPhotoDialog(int imageRes, final OnPhotoSelectedListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The view is inflated with a null root because the dialog supplies its own container
        // through setView.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_expended_warranty_get_photo, null, false);
        final ImageView image = (ImageView) contentView.findViewById(R.id.d_e_w_get_photo_img);
        final TextView explain = (TextView) contentView.findViewById(R.id.d_e_w_get_photo_explain);
        final Button camera = (Button) contentView.findViewById(R.id.d_e_w_get_photo_camera);
        final Button pic = (Button) contentView.findViewById(R.id.d_e_w_get_photo_pic);
        builder.setView(contentView);
        final AlertDialog dialog = builder.create();

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // With the dialog window's default centered position, a y of -300 pixels moves it up from
        // the center.
        params.y = -300;
        dialogWindow.setAttributes(params);

        // The content is filled in after show(); the views belong to contentView, so these changes
        // still appear.
        dialog.show();

        image.setImageResource(imageRes);

        explain.setText(NOTICE_TEXT);

        camera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the selector opens. Type 0 is below 300, so this
                // route always crops at 570:396.
                dialog.dismiss();
                pickPhoto(0, listener);
            }
        });

        pic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                selectPhoto(0, listener);
            }
        });
    }

    /**
     * Receives the path of the single chosen or captured photo; it is called only when the
     * selector returns at least one result.
     */
    public interface OnPhotoSelectedListener {
        void onPhotoSelected(String photo);
    }
}
