/*
 * Static entry points that start the QR transfer and capture screens through intents. Each method
 * sets USE_TAG, and the capture and message variants also set TAG_MSG_UP and TAG_MSG_DOWN. What
 * those two extras hold depends on the method: the scan result key and action id for capture, the
 * content and instructions for transfer. Results come back to the caller's onActivityResult under
 * CAPTURE_REQUEST_CODE or TRANSFER_REQUEST_CODE.
 */
package com.ixroro.mall.qr.transfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.qr.android.CaptureActivity;
import com.ixroro.mall.qr.android.QRTransferActivity;

/**
 * 隔空互传或捕捉活动编程接口包
 */
public class QrTransferLauncher extends BaseNavigator {
    /**
     * Request code that results from startCapture arrive with.
     */
    public static final int CAPTURE_REQUEST_CODE = 0;

    /**
     * 发起者进行的调用
     */
    public static final int TRANSFER_REQUEST_CODE = 1002;

    public static final String CODED_CONTENT = "codedContent";
    public static final String CODED_BITMAP = "codedBitmap";
    /**
     * Extra keys shared by the capture and transfer intents, each carrying different values
     * depending on the launcher method.
     */
    public static final String TAG_MSG_UP = "use_tag_msg_up";
    public static final String TAG_MSG_DOWN = "use_tag_msg_down";

    /**
     * 启动隔空互传活动的必选参数
     */
    public static final String USE_TAG = "use_tag";
    /**
     * The two values USE_TAG takes for QRTransferActivity: USE_HOME from startHome, and USE_OTHER
     * from both transfer-for-result methods.
     */
    public static final String USE_HOME = "use_home";
    public static final String USE_OTHER = "use_other";

    /**
     * 从主页启动隔空互传
     */
    public static void startHome(Context context) {
        Intent intent = new Intent(context, QRTransferActivity.class);
        intent.putExtra(USE_TAG, USE_HOME);
        // NEW_TASK lets the start succeed from a Context that is not an Activity, such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 从其他界面启动扫描
     */
    public static void startCapture(Activity activity, String reminder, String callBackScanResultKey, String callBackActionId) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        // For capture, USE_TAG carries the caller's reminder instead of USE_HOME or USE_OTHER.
        intent.putExtra(USE_TAG, reminder);
        intent.putExtra(TAG_MSG_UP, callBackScanResultKey);
        intent.putExtra(TAG_MSG_DOWN, callBackActionId);
        activity.startActivityForResult(intent, CAPTURE_REQUEST_CODE);
    }

    /**
     * 发起者需要处理隔空互传的返回值，或者在界面作出处理的请求发起调用
     * 使用该包所确定的请求码 {@link #TRANSFER_REQUEST_CODE}
     *
     * @param activity    当前上下文
     */
    public static void startTransferForResult(Activity activity) {
        Intent intent = new Intent(activity, QRTransferActivity.class);
        intent.putExtra(USE_TAG, USE_OTHER);
        // Only USE_TAG is set here; unlike startTransferWithMessages, the message extras are
        // absent.
        activity.startActivityForResult(intent, TRANSFER_REQUEST_CODE);
    }

    /**
     * 发起者相对隔空互传活动有特殊要求的调用
     * 使用该包所确定的请求码 {@link #TRANSFER_REQUEST_CODE}
     *
     * @param activity            当前上下文
     * @param codedContent        分享内容
     * @param sharingInstructions 分享说明
     */
    public static void startTransferWithMessages(Activity activity, String codedContent, String sharingInstructions) {
        Intent intent = new Intent(activity, QRTransferActivity.class);
        intent.putExtra(USE_TAG, USE_OTHER);
        intent.putExtra(TAG_MSG_UP, codedContent);
        intent.putExtra(TAG_MSG_DOWN, sharingInstructions);
        activity.startActivityForResult(intent, TRANSFER_REQUEST_CODE);

    }
}
