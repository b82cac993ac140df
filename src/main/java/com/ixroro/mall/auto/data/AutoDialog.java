/*
 * Builds and shows the app's alert dialogs: plain message boxes, a maintenance-check view, a
 * call-phone prompt and a photo source chooser that leads to the camera or gallery picker. The
 * context, the builder and the last created object are static, so one of the create methods must
 * run before any other method. Each create call replaces all three for every holder of an older
 * object. Most methods build and show at once on the shared builder. showMaintenanceCheck and
 * showCallPhone only store the dialog for a later show or dismiss. showGetPhoto uses its own
 * builder and hands the chosen file path back through PhotoCallback.
 */
package com.ixroro.mall.auto.data;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.core.R;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.multi_image_selector.MultiImageSelector;

import java.util.Collection;

public class AutoDialog {

    /**
     * Shared by all objects and replaced on each create; every inflate, permission check and image
     * picker uses it.
     */
    private static Context context;

    private static AutoDialog instance;

    /**
     * Options set by one show method stay on this shared builder. After showAlert, for example, a
     * later showMessage with an empty title still shows the earlier title.
     */
    private static AlertDialog.Builder builder;

    /**
     * Set only by showMaintenanceCheck and showCallPhone; show and dismiss act on it.
     */
    private AlertDialog dialog;

    public static AutoDialog create(Context context) {
        AutoDialog.context = context;
        instance = new AutoDialog();
        builder = new AlertDialog.Builder(context);
        return instance;
    }


    public static AutoDialog create(Context context, int theme) {
        AutoDialog.context = context;
        instance = new AutoDialog();
        builder = new AlertDialog.Builder(context, theme);
        return instance;
    }

    public void showMessage(String title, String message, DialogInterface.OnClickListener confirmListener) {
        // An empty or null title leaves whatever title the shared builder already holds.
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        builder.setMessage(message)
                .setPositiveButton("确定", confirmListener).create()
                .show();
    }

    public void showAlert(String message, DialogInterface.OnClickListener confirmListener) {
        builder.setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", confirmListener).create()
                .show();
    }

    public void showRegionUnsupported() {
        builder.setMessage("不支持该地区违章查询")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create()
                .show();
    }

    /**
     * Only builds the dialog; call show to display it. The confirm listener must dismiss the
     * dialog itself.
     */
    public AutoDialog showMaintenanceCheck(final String message, View.OnClickListener confirmListener) {
        // The view is inflated with no parent, so the dialog set by setView becomes its owner.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_maintenance_check, null);
        TextView messageTv = (TextView) v.findViewById(R.id.maintenance_check_message);
        Button confirmBtn = (Button) v.findViewById(R.id.maintenance_check_message_confirm);
        messageTv.setText(message);
        confirmBtn.setOnClickListener(confirmListener);
        // Returns the object made by the most recent create, so a call such as
        // showMaintenanceCheck(...).show() chains onto it.
        dialog = builder.setView(v).create();
        return instance;
    }

    public void showBrandMismatch() {
        builder.setTitle("提示")
                .setMessage("车辆品牌和保养套餐品牌不一致，请修改后再使用")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create()
                .show();
    }

    /**
     * Only builds the dialog; call show to display it. The cancel button dismisses the dialog,
     * and the positive button calls without dismissing.
     */
    public AutoDialog showCallPhone(final String phone) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_call_phone, null);
        TextView callTitle = (TextView) v.findViewById(R.id.call_phone_title);
        TextView callMessage = (TextView) v.findViewById(R.id.call_phone_message);
        TextView callCancel = (TextView) v.findViewById(R.id.call_phone_cancel);
        TextView callPositive = (TextView) v.findViewById(R.id.call_phone_positive);
        callTitle.setText("是否拨打电话");
        callMessage.setText(phone);
        callCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the dialog field when clicked, not when the listener is built, so it
                // closes the dialog this object holds at that moment.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        callPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the prompt open; closing it is up to the cancel button or a dismiss call.
                PriceFormatter.callPhone(context, phone);
            }
        });
        dialog = builder.setView(v).create();
        return instance;
    }

    public void show(){
        // Needs the dialog built earlier by showMaintenanceCheck or showCallPhone; calling it
        // again while the dialog is visible does nothing.
        if (!dialog.isShowing()){
            dialog.show();
        }
    }

    public void dismiss(){
        // Safe to call before any dialog is built or after it has closed; both cases are skipped.
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public void showGetPhoto(int explainImage, String explain, String takePhotoText, String explainTileText, final PhotoCallback callback) {
        // A local builder and a local dialog hide the shared fields, so this chooser leaves the
        // shared builder and the show/dismiss target untouched.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_common_get_photo, null, false);
        ImageView iv = (ImageView) v.findViewById(R.id.d_e_w_get_photo_img);
        TextView tx = (TextView) v.findViewById(R.id.d_e_w_get_photo_explain);
        Button camera = (Button) v.findViewById(R.id.d_e_w_get_photo_camera);
        Button gallery = (Button) v.findViewById(R.id.d_e_w_get_photo_pic);
        //--- show
        builder.setView(v);
        if (!TextUtils.isEmpty(explainTileText)) {
            builder.setTitle(explainTileText);
        }
        final AlertDialog dialog = builder.create();
        // The views are filled after show; they already belong to the dialog, so the text and
        // image set below still appear.
        dialog.show();
        iv.setImageResource(explainImage);
        // Null and empty both count as empty for TextUtils.isEmpty, so either one shows the
        // built-in four-line explanation.
        tx.setText(TextUtils.isEmpty(explain) ? "1.请完整并清晰的展现您的行驶证正本。\n" +
                "2.拍摄行驶证后系统可帮您自动识别车辆识别代号。\n" +
                "3.您的证件仅用于该次识别，不会被保存。\n" +
                "4.您也可以自行填写或修改车辆识别代号。" : explain);
        if (!TextUtils.isEmpty(takePhotoText)) {
            camera.setText(takePhotoText);
        }
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the chooser before the permission request or picker opens, so it does not
                // stay on screen behind them.
                dialog.dismiss();
                checkCameraPermission(callback);
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                pickFromGallery(callback);
            }
        });
    }

    public void checkCameraPermission(PhotoCallback callback) {
        // When permission is missing, a request is made with code 1 and the callback is not called
        // here. If the context is not an AppCompatActivity, nothing happens at all.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (context instanceof AppCompatActivity) {
                ActivityCompat.requestPermissions((AppCompatActivity) context,
                        new String[]{Manifest.permission.CAMERA},
                        1);
            }
        } else {
            pickFromCamera(callback);
        }
    }

    /**
     * 从相机采集车辆识别代码
     */
    private void pickFromCamera(final PhotoCallback callback) {
        MultiImageSelector selector = new MultiImageSelector(context);
        selector.setShowCamera(true);
        selector.setCrop(false);
        selector.enableCameraOnly();
        selector.open(context, new MultiImageSelector.ResultListener() {
            @Override
            public void onResult(Collection<String> results) {
                if (results != null && results.size() > 0) {
                    // Copies the collection into an array only to reach its first element. With
                    // several results, the rest are ignored.
                    String path = results.toArray(new String[results.size()])[0];
                    callback.onPhotoPicked(path);
                }
            }
        });
    }


    /**
     * 从相册采集车辆识别代码
     */
    public void pickFromGallery(final PhotoCallback callback) {
        MultiImageSelector selector = new MultiImageSelector(context);
        selector.setShowCamera(false);
        selector.setCrop(false);
        selector.open(context, new MultiImageSelector.ResultListener() {
            @Override
            public void onResult(Collection<String> results) {
                // A null or empty result, such as a cancelled pick, means the callback is never
                // called.
                if (results != null && results.size() > 0) {
                    String path = results.toArray(new String[results.size()])[0];
                    callback.onPhotoPicked(path);
                }
            }
        });
    }

    public interface PhotoCallback {
        void onPhotoPicked(String path);
    }

}
