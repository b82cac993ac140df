/*
 * Starts the screens of the extended warranty flow (detail, invoice, explanation, form, photo
 * upload, payment, success, confirmation, brand and model choice, refund and cancel) and places
 * phone calls. Each method builds an explicit Intent for one activity, puts the needed values into
 * extras under fixed keys and starts the activity at once, returning nothing. The keys are either
 * constants on the target activity or string literals, which the target must read with the same
 * spelling. Only callPhone checks a runtime permission, and only openWarrantyExplain adds a task
 * flag.
 */
package com.ixroro.mall.extendedwarranty.navigation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyCancelActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyChooseBrandActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyChooseModelActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyConfirmActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyDetailActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyExplainActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyFormActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyFormPhotoActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyInvoiceActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyPayActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyRefundActivity;
import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantySuccessActivity;
import com.ixroro.mall.extendedwarranty.model.EWBrand;
import com.ixroro.mall.extendedwarranty.model.EWQueryAmountInfo;
import com.ixroro.mall.extendedwarranty.model.ExtendedWarrantyAutoTypeInfo;
import com.ixroro.mall.extendedwarranty.model.ExtendedWarrantyInfo;
import com.ixroro.mall.extendedwarranty.model.QualityInsurance;

public class ExtendedWarrantyNavigator extends BaseNavigator {

    /**
     * 延保详情
     *
     * @param context
     * @param orderID
     */
    public static void openWarrantyDetail(Context context, String orderID) {
        Intent intent = new Intent(context, ExtendedWarrantyDetailActivity.class);
        Bundle bundle = new Bundle();
        // The key is the detail activity's own constant, so both sides stay in step if that
        // constant changes.
        bundle.putString(ExtendedWarrantyDetailActivity.ORDER_ID_EXTRA, orderID);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开开票信息
     *
     * @param context
     * @param qualityInsurance
     */
    public static void openInvoice(Context context, QualityInsurance qualityInsurance) {
        Intent intent = new Intent(context, ExtendedWarrantyInvoiceActivity.class);
        Bundle bundle = new Bundle();
        // Extras are parceled on the way to the invoice screen, so changes made there do not reach
        // the caller's QualityInsurance object.
        bundle.putParcelable(ExtendedWarrantyInvoiceActivity.QUALITY_INSURANCE, qualityInsurance);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 电话
     *
     * @param activity
     * @param phoneNumber
     */
    public static void callPhone(Activity activity, String phoneNumber) {
        // permission is true when CALL_PHONE has not been granted.
        boolean permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED;
        if (permission) {
            // Only the request is made here and the number is not dialed. The caller must call
            // again after the result arrives in the activity's onRequestPermissionsResult with
            // request code 110.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 110);
        } else {
            // ACTION_CALL places the call directly. The number is appended as it is, so a null
            // number produces the URI tel:null.
            activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
        }
    }

    /**
     * 延保须知
     *
     * @param context
     */
    public static void openWarrantyExplain(Context context) {
        Intent intent = new Intent(context, ExtendedWarrantyExplainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this method start from a context that is not an Activity.
        // The other methods here do not set it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 进入上传申请资料界面
     *
     * @param context
     */
    public static void openWarrantyForm(Context context) {
        Intent intent = new Intent(context, ExtendedWarrantyFormActivity.class);
        context.startActivity(intent);
    }

    /**
     * 上传申请资料界面
     *
     * @param context
     */
    public static void openFormPhotoWithInsurance(Context context, QualityInsurance mInsuranceInfo, String key_data_flag_activity) {
        Intent intent = new Intent(context, ExtendedWarrantyFormPhotoActivity.class);
        // The photo activity must read key_data_insurance_info and key_data_flag_activity with
        // exactly this spelling. A mismatched key yields null rather than an error.
        intent.putExtra("key_data_insurance_info", mInsuranceInfo);
        intent.putExtra("key_data_flag_activity", key_data_flag_activity);
        context.startActivity(intent);
    }

    /**
     * 申请延保
     *
     * @param context
     * @param warrantyInfo
     */
    public static void openFormPhoto(Context context, ExtendedWarrantyInfo warrantyInfo) {
        Intent intent = new Intent(context, ExtendedWarrantyFormPhotoActivity.class);
        // Opens the same photo activity as openFormPhotoWithInsurance but sets only
        // key_extended_warranty_info, so that method's two keys are absent.
        intent.putExtra("key_extended_warranty_info", warrantyInfo);
        context.startActivity(intent);
    }

    /**
     * 付款
     *
     * @param context
     * @param orderID
     * @param money
     */
    public static void openPay(Context context, String orderID, String money) {
        // The order ID and the amount both travel as strings in one Bundle, and the amount is
        // neither parsed nor checked here.
        Bundle bundle = new Bundle();
        bundle.putString("key_data_order_id", orderID);
        bundle.putString("key_data_money", money);
        Intent intent = new Intent(context, ExtendedWarrantyPayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 延保申请成功
     *
     * @param context
     */
    public static void openSuccess(Context context) {
        Intent intent = new Intent(context, ExtendedWarrantySuccessActivity.class);
        context.startActivity(intent);
    }

    /**
     * 申请延保确认
     *
     * @param context
     * @param isImport
     * @param queryAmountInfo
     * @param mExtendedWarrantyInfo
     */
    public static void openConfirm(Context context, boolean isImport, EWQueryAmountInfo queryAmountInfo, ExtendedWarrantyInfo mExtendedWarrantyInfo) {
        Intent intent = new Intent(context, ExtendedWarrantyConfirmActivity.class);
        // key_extended_warranty_info is the same key that openFormPhoto uses for the warranty
        // info.
        intent.putExtra("key_is_import", isImport);
        intent.putExtra("key_query_amount_info", queryAmountInfo);
        intent.putExtra("key_extended_warranty_info", mExtendedWarrantyInfo);
        context.startActivity(intent);
    }

    /**
     * 选择所属品牌
     *
     * @param context
     * @param autoKind
     * @param autoType
     * @param ewBrand
     */
    public static void openChooseBrand(Context context, String autoKind, String autoType, EWBrand ewBrand) {
        Intent intent = new Intent(context, ExtendedWarrantyChooseBrandActivity.class);
        intent.putExtra("key_auto_kind", autoKind);
        intent.putExtra("key_auto_type", autoType);
        intent.putExtra("key_data_brand", ewBrand);
        context.startActivity(intent);
    }

    /**
     * 选择车型
     *
     * @param context
     * @param autoTypeInfo
     */
    public static void openChooseModel(Context context, ExtendedWarrantyAutoTypeInfo autoTypeInfo) {
        Intent intent = new Intent(context, ExtendedWarrantyChooseModelActivity.class);
        // key_auto_type carries an ExtendedWarrantyAutoTypeInfo here, while openChooseBrand uses
        // the same key for a String. Each receiving activity must read it with the matching type.
        intent.putExtra("key_auto_type", autoTypeInfo);
        context.startActivity(intent);
    }

    /**
     * 退款
     *
     * @param context
     * @param orderID
     */
    public static void openRefund(Context context, String orderID) {
        Intent intent = new Intent(context, ExtendedWarrantyRefundActivity.class);
        // The refund screen's key comes from its own constant, whereas openCancel uses the literal
        // order_id.
        intent.putExtra(ExtendedWarrantyRefundActivity.ORDER_ID_KEY, orderID);
        context.startActivity(intent);
    }

    /**
     * 取消申请
     *
     * @param context
     * @param orderID
     */
    public static void openCancel(Context context, String orderID) {
        Intent intent = new Intent(context, ExtendedWarrantyCancelActivity.class);
        intent.putExtra("order_id", orderID);
        context.startActivity(intent);
    }

}
