/*
 * Starts the screens of the contract signing flow, giving each one the ContractItem under
 * ContractKeys.contractItemKey. Only startVideoSign, and retake through it, asks for a result; the
 * other methods start their screens without one. The two request codes let the receiving screen
 * tell a photo result from a video result.
 */
package com.ixroro.mall.thirdshop.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixroro.mall.camera.RectCameraActivity;
import com.ixroro.mall.thirdshop.constants.ContractKeys;
import com.ixroro.mall.thirdshop.constants.SignatureTypes;
import com.ixroro.mall.thirdshop.contract.contractcamera.ContractPhotoActivity;
import com.ixroro.mall.thirdshop.contract.contractcamera.TakeVideoActivity;
import com.ixroro.mall.thirdshop.contract.contractdetail.ContractDetailActivity;
import com.ixroro.mall.thirdshop.contract.sign.ESignActivity;
import com.ixroro.mall.thirdshop.model.ContractItem;

/**
 * 合同签署各页面的跳转: 合同详情 → 拍照/录像 → 照片确认 → 电子签名
 */
public class ContractNavigation {
    /**
     * 拍摄结果(photo_path)按请求码返回：照片 101，视频 102（合同详情与照片确认页都按此区分）
     */
    public static final int REQUEST_PHOTO_CODE = 101;
    public static final int REQUEST_VIDEO_CODE = 102;

    public static void openContract(Context context, ContractItem item) {
        Intent intent = new Intent(context, ContractDetailActivity.class);
        intent.putExtra(ContractKeys.contractItemKey, item);
        context.startActivity(intent);
    }

    /**
     * 拍摄客户照片或视频(视频签名时录像)
     */
    public static void startVideoSign(Context context, ContractItem item) {
        // Video is chosen only when signatureType equals the remote video type; any other value,
        // null included, opens the photo camera.
        boolean video = SignatureTypes.remoteVideoType.equals(item.signatureType);
        Intent intent = new Intent(context, video ? TakeVideoActivity.class : RectCameraActivity.class);
        intent.putExtra(ContractKeys.contractItemKey, item);
        // A result can only be requested from an Activity; from any other Context the camera opens
        // without a request code and no result comes back.
        if (context instanceof Activity) ((Activity) context).startActivityForResult(intent, video ? REQUEST_VIDEO_CODE : REQUEST_PHOTO_CODE);
        else context.startActivity(intent);
    }

    public static void retake(Context context, ContractItem item) {
        // A retake follows the same choice of camera and request code as the first capture.
        startVideoSign(context, item);
    }

    /**
     * 确认拍摄的照片/视频并上传
     */
    public static void uploadCustomerPhoto(Context context, ContractItem item) {
        Intent intent = new Intent(context, ContractPhotoActivity.class);
        intent.putExtra(ContractKeys.contractItemKey, item);
        context.startActivity(intent);
    }

    /**
     * 人脸比对通过后电子签名
     */
    public static void openSignResult(Context context, ContractItem item) {
        Intent intent = new Intent(context, ESignActivity.class);
        intent.putExtra(ContractKeys.contractItemKey, item);
        context.startActivity(intent);
    }
}
