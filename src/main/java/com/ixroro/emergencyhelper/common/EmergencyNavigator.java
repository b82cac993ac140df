/*
 * Gives each emergency-helper screen a static entry point that starts its activity with an
 * explicit Intent built from the caller's context. Only startImageInfo carries data: an int extra
 * under the key "code", passed to EmergencyImageInfoActivity.
 */
package com.ixroro.emergencyhelper.common;

import android.content.Context;
import android.content.Intent;

import com.ixroro.emergencyhelper.ui.activity.AccidentProtocolActivity;
import com.ixroro.emergencyhelper.ui.activity.AccidentSiteActivity;
import com.ixroro.emergencyhelper.ui.activity.EmergencyAssistantHomeActivity;
import com.ixroro.emergencyhelper.ui.activity.EmergencyChooseBrandActivity;
import com.ixroro.emergencyhelper.ui.activity.EmergencyImageInfoActivity;
import com.ixroro.emergencyhelper.ui.activity.EmergencyPositionActivity;
import com.ixroro.emergencyhelper.ui.activity.EmergencyTakePhotoActivity;
import com.ixroro.emergencyhelper.ui.activity.InsuranceCompanyActivity;
import com.ixroro.emergencyhelper.ui.activity.PhoneSettingActivity;
import com.ixroro.emergencyhelper.ui.activity.RescueCompanyActivity;
import com.ixroro.evaluate.ServiceEvaluationActivity;
import com.ixroro.mall.core.location.BaseNavigator;

/**
 * Function:
 * 车务助手各页面导航
 */
public class EmergencyNavigator extends BaseNavigator{
    /**
     * Public and not final, so any code can reassign them; they hold 0 and 1 when the class loads.
     */
    public static int FIRST_CODE = 0;
    public static int SECOND_CODE = 1;

    /** 车务助理首页面 */
    public static void startHome(Context context){
        // None of these intents sets FLAG_ACTIVITY_NEW_TASK, and startActivity from a non-Activity
        // context needs it, so callers must pass an Activity context.
        context.startActivity(new Intent(context, EmergencyAssistantHomeActivity.class));
    }
    /** 车务助手事故处理协议 */
    public static void startAccidentProtocol(Context context){
        context.startActivity(new Intent(context, AccidentProtocolActivity.class));
    }
    /** 事故处理图文详情 */
    public static void startImageInfo(Context context ,int code){
        Intent intent = new Intent(context, EmergencyImageInfoActivity.class);
        // The value travels as an int under the key "code", and the receiving screen has to read
        // it with that same key and type.
        intent.putExtra("code", code);
        context.startActivity(intent);
    }
    /** 车险设置页面 */
    public static void startInsurance(Context context){
        context.startActivity(new Intent(context, InsuranceCompanyActivity.class));
    }
    /** 品牌选择页面 */
    public static void startChooseBrand(Context context){
        context.startActivity(new Intent(context, EmergencyChooseBrandActivity.class));
    }
    /** 事故现场页面 */
    public static void startAccidentSite(Context context){
        context.startActivity(new Intent(context, AccidentSiteActivity.class));
    }
    /** 服务评价 */
    public static void startServiceEvaluation(Context context){
        context.startActivity(new Intent(context, ServiceEvaluationActivity.class));
    }
    /** 救援公司页面 */
    public static void startRescueCompany(Context context){
        context.startActivity(new Intent(context, RescueCompanyActivity.class));
    }
    /** 电话设置页面 */
    public static void startPhoneSetting(Context context){
        context.startActivity(new Intent(context, PhoneSettingActivity.class));
    }
    /** 定位页面 */
    public static void startPosition(Context context){
        // TelephoneAdapter also opens this screen when row 1 or row 2 has no number yet.
        context.startActivity(new Intent(context, EmergencyPositionActivity.class));
    }
    /** 拍照页面 */
    public static void startTakePhoto(Context context){
        context.startActivity(new Intent(context, EmergencyTakePhotoActivity.class));
    }
}
