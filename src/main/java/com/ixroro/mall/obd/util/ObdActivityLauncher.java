/*
 * Static helpers that open the OBD screens. Each builds an Intent for one activity, attaches
 * arguments under the shared key constants and starts it. Screens that hand data back are started
 * with startActivityForResult and one of the REQUEST_ codes, so the caller's onActivityResult can
 * tell them apart by that code. Some targets are reached through the inherited toWhere with a
 * route path, optionally with a Bundle. toConfirmOrder is the one helper that waits on a network
 * reply before opening anything.
 */
package com.ixroro.mall.obd.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.obd.activity.CarCheckUpActivity;
import com.ixroro.mall.obd.activity.CarMaintenanceActivity;
import com.ixroro.mall.obd.activity.CarMonitorActivity;
import com.ixroro.mall.obd.activity.CarSafetyActivity;
import com.ixroro.mall.obd.activity.CarSettingActivity;
import com.ixroro.mall.obd.activity.ChooseProvinceActivity;
import com.ixroro.mall.obd.activity.CurrentLocationActivity;
import com.ixroro.mall.obd.activity.DeviceManageActivity;
import com.ixroro.mall.obd.activity.ExpressDetailActivity;
import com.ixroro.mall.obd.activity.FenceActivity;
import com.ixroro.mall.obd.activity.FenceSearchActivity;
import com.ixroro.mall.obd.activity.HistoricalReportActivity;
import com.ixroro.mall.obd.activity.HistoryTraceActivity;
import com.ixroro.mall.obd.activity.HistoryTraceDetailActivity;
import com.ixroro.mall.obd.activity.InsertOBDActivity;
import com.ixroro.mall.obd.activity.KnowOBDActivity;
import com.ixroro.mall.obd.activity.MaintainFenceActivity;
import com.ixroro.mall.obd.activity.MaintenanceSettingActivity;
import com.ixroro.mall.obd.activity.MyCarConditionActivity;
import com.ixroro.mall.obd.activity.OBDBlankActivity;
import com.ixroro.mall.obd.activity.OBDConfirmOrderActivity;
import com.ixroro.mall.obd.activity.ObdOrderCancelActivity;
import com.ixroro.mall.obd.activity.ObdOrderDetailActivity;
import com.ixroro.mall.obd.activity.OilPriceSettingActivity;
import com.ixroro.mall.obd.activity.SetCodeActivity;
import com.ixroro.mall.obd.activity.SetFenceActivity;
import com.ixroro.mall.obd.activity.TravelStatisticsActivity;
import com.ixroro.mall.obd.api.ObdApiClient;
import com.ixroro.mall.obd.model.CarSafety;
import com.ixroro.mall.obd.model.Fence;
import com.ixroro.mall.obd.model.OBDCurrentInfo;
import com.ixroro.mall.obd.model.OBDDevice;
import com.ixroro.mall.obd.model.OilPrice;
import com.ixroro.mall.obd.model.OrderPrepare;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

public class ObdActivityLauncher extends BaseNavigator {

    /**
     * The request codes run from 100 to 109 and each is distinct. A new code must not reuse a
     * value, or two different results would arrive under the same code in the caller.
     */
    public static final int REQUEST_DEVICE_MANAGE = 100;
    public static final int REQUEST_OIL_PRICE_SETTING = 101;
    public static final int REQUEST_MAINTENANCE_SETTING = 102;
    public static final int REQUEST_CHOOSE_PROVINCE = 103;
    public static final int REQUEST_SET_CODE = 104;
    public static final int REQUEST_CAR_SETTING = 105;
    public static final int REQUEST_FENCE_SEARCH = 106;
    public static final int REQUEST_SET_FENCE = 107;
    public static final int REQUEST_MAINTAIN_FENCE = 108;
    public static final int REQUEST_HISTORICAL_REPORT = 109;


    /**
     * These extra keys are shared by the sender and the receiving activity. The receiver must read
     * the same string with the same value type that was put.
     */
    public static final String OIL_PRICE = "oil_price";
    public static final String CYCLE_KM = "cycle_km";
    public static final String PROVINCE = "province";
    public static final String OBD_CURRENT_INFO = "obd_current_info";
    public static final String CAR_SAFETIES = "car_safeties";
    public static final String DRIVE_CYCLE_ID = "drive_cycle_id";
    public static final String LAT_LNG = "lat_lng";
    public static final String PLACE = "place";
    public static final String ADDRESS = "address";
    public static final String RADIUS = "radius";
    public static final String FENCE = "fence";
    public static final String OBD_DEVICES = "obd_devices";
    public static final String OBD_DEVICE = "obd_device";
    public static final String OBD_CODE = "obd_code";
    public static final String LAST_MAINTENANCE = "last_maintenance";
    /**
     * These two key values are camelCase, unlike the others. Any change to them must be matched
     * wherever the detail screen reads them.
     */
    public static final String EXPRESS_ID = "expressID";
    public static final String TRACKING_NUMBER = "trackingNumber";
    public static final String ORDER_ID = "order_id";
    public static final String AMOUNT = "amount";
    public static final String ORDER_PREPARE = "ORDER_PREPARE";

    /**
     * Put alongside CYCLE_KM and LAST_MAINTENANCE in toMaintenanceSetting.
     */
    public static final String TOTAL_DRIVE = "total_drive";

    public static void toRescueEmergency(Context context) {
        // Routed by a path string through the inherited toWhere instead of by an activity class.
        toWhere(context, "/Rescue/Emergency");
    }

    public static void toCarSetting(Context context) {
        context.startActivity(new Intent(context, CarSettingActivity.class));
    }

    //跳转设置车辆，code为要设置的车辆
    public static void toCarSettingForResult(Activity activity, String code) {
        Intent intent = new Intent(activity, CarSettingActivity.class);
        // The code of the car to set goes under OBD_CODE, and the result comes back tagged
        // REQUEST_CAR_SETTING.
        intent.putExtra(OBD_CODE, code);
        activity.startActivityForResult(intent, REQUEST_CAR_SETTING);
    }

    public static void toCarMonitor(Context context, ArrayList<OBDDevice> devices) {
        Intent intent = new Intent(context, CarMonitorActivity.class);
        // This call compiles only because OBDDevice is Parcelable, and the list is read back under
        // OBD_DEVICES.
        intent.putParcelableArrayListExtra(OBD_DEVICES, devices);
        context.startActivity(intent);
    }

    public static void toInsertOBD(Context context) {
        Intent intent = new Intent(context, InsertOBDActivity.class);
        // Passes the literal key "url" with an empty string, rather than one of the key constants.
        intent.putExtra("url", "");
        context.startActivity(intent);
    }

    public static void toCurrentLocation(Context context) {
        context.startActivity(new Intent(context, CurrentLocationActivity.class));
    }

    // 请求订单预备信息后跳转确认订单
    public static void toConfirmOrder(Context context) {
        // A new client is created for each call. The anonymous handler keeps the context, so the
        // screen is started on that context when the reply arrives.
        ObdApiClient api = new ObdApiClient();
        api.prepareOrder(new ApiResponseHandler(context) {
            @Override
            public void onSuccess(String response) {

                // If the reply does not parse into an OrderPrepare, the result is null and no
                // screen opens. Nothing else is done on that path here.
                OrderPrepare prepare = JsonUtil.fromJson(response, OrderPrepare.class);
                if (prepare != null) {
                    Intent intent = new Intent(context, OBDConfirmOrderActivity.class);
                    intent.putExtra(ORDER_PREPARE, prepare);
                    context.startActivity(intent);
                }
            }
        });
    }

    public static void toKnowOBD(Context context) {
        context.startActivity(new Intent(context, KnowOBDActivity.class));
    }

    //跳转设置保养周期
    public static void toMaintenanceSetting(Activity activity, int cycle, float mileage, float total) {
        Intent intent = new Intent(activity, MaintenanceSettingActivity.class);
        // Value types matter to the receiver. The cycle goes as an int, while the last-maintenance
        // mileage and the total go as floats. Reading them with a different typed getter returns
        // the default instead.
        intent.putExtra(CYCLE_KM, cycle);
        intent.putExtra(LAST_MAINTENANCE, mileage);
        intent.putExtra(TOTAL_DRIVE, total);
        activity.startActivityForResult(intent, REQUEST_MAINTENANCE_SETTING);
    }

    //维护和保养
    public static void toCarMaintenance(Activity activity, OBDCurrentInfo obdCurrentInfo) {
        Intent intent=new Intent(activity,CarMaintenanceActivity.class);
        // Started without a request code, so nothing is handed back to the caller.
        intent.putExtra(OBD_CURRENT_INFO,obdCurrentInfo);
        activity.startActivity(intent);
    }

    //物流详细
    public static void toExpressDetail(Context context, String expressID,String trackingNumber) {
        Intent intent = new Intent(context, ExpressDetailActivity.class);
        // Each string is checked on its own, so one non-empty value is enough. If both
        // are empty, no screen opens.
        if (!TextUtils.isEmpty(expressID) || !TextUtils.isEmpty(trackingNumber)) {
            // Both extras are put even when only one is non-empty, so either may arrive empty or
            // null.
            intent.putExtra(TRACKING_NUMBER, trackingNumber);
            intent.putExtra(EXPRESS_ID, expressID);
            context.startActivity(intent);
        }
    }

    public static void toMyCarCondition(Context context, OBDCurrentInfo currentInfo) {
        Intent intent = new Intent(context, MyCarConditionActivity.class);
        intent.putExtra(OBD_CURRENT_INFO, currentInfo);
        context.startActivity(intent);
    }

    //历史行程
    public static void toHistoryTrace(Context context) {
        context.startActivity(new Intent(context, HistoryTraceActivity.class));
    }

    //历史行程详情
    public static void toHistoryTraceDetail(Context context, String driveCycleID) {
        Intent intent = new Intent(context, HistoryTraceDetailActivity.class);
        // The id is passed as given, including null.
        intent.putExtra(DRIVE_CYCLE_ID, driveCycleID);
        context.startActivity(intent);
    }

    public static void toCarSafety(Context context, ArrayList<CarSafety> safetyDatas) {
        Intent intent = new Intent(context, CarSafetyActivity.class);
        // CarSafety must be Parcelable for this list extra. It is the same list type that
        // ObdPreferences stores as JSON.
        intent.putParcelableArrayListExtra(CAR_SAFETIES, safetyDatas);
        context.startActivity(intent);
    }

    //维护围栏
    public static void toMaintainFence(Activity activity, Fence keepFence) {
        Intent intent = new Intent(activity, MaintainFenceActivity.class);
        // The result comes back tagged REQUEST_MAINTAIN_FENCE.
        intent.putExtra(FENCE, keepFence);
        activity.startActivityForResult(intent, REQUEST_MAINTAIN_FENCE);
    }

    //围栏设置-地图选点
    public static void toSetFence(Activity activity, LatLng latLng, String place, String address, String radius) {
        Intent intent = new Intent(activity, SetFenceActivity.class);
        intent.putExtra(LAT_LNG, latLng);
        intent.putExtra(PLACE, place);
        intent.putExtra(ADDRESS, address);
        // The radius travels as a String, not a number, so it must be read with a string getter.
        intent.putExtra(RADIUS, radius);
        activity.startActivityForResult(intent, REQUEST_SET_FENCE);
    }

    //设备管理设置
    public static void toDeviceManage(Activity activity, OBDDevice obdDevice) {
        Intent intent = new Intent(activity, DeviceManageActivity.class);
        intent.putExtra(OBD_DEVICE, obdDevice);
        // The result comes back tagged REQUEST_DEVICE_MANAGE, and the device is read under
        // OBD_DEVICE.
        activity.startActivityForResult(intent, REQUEST_DEVICE_MANAGE);
    }

    //油价省份选择
    public static void toChooseProvince(Activity activity, String province) {
        Intent intent = new Intent(activity, ChooseProvinceActivity.class);
        // The province may be null, and the result is tagged REQUEST_CHOOSE_PROVINCE.
        intent.putExtra(PROVINCE, province);
        activity.startActivityForResult(intent, REQUEST_CHOOSE_PROVINCE);
    }

    //油价设置
    public static void toOilPriceSetting(Activity activity, OilPrice oilPrice) {
        Intent intent = new Intent(activity, OilPriceSettingActivity.class);
        // The key has the same string as the key ObdPreferences uses to store the price, but the
        // two are separate constants.
        intent.putExtra(OIL_PRICE, oilPrice);
        activity.startActivityForResult(intent, REQUEST_OIL_PRICE_SETTING);
    }

    //围栏设置-地点搜索
    public static void toFenceSearch(Activity activity, LatLng latLng, String city,String address) {
        Intent intent = new Intent(activity, FenceSearchActivity.class);
        intent.putExtra(LAT_LNG, latLng);
        // The city goes under PLACE, the key toSetFence uses for the place name. Both fence
        // screens also share LAT_LNG and ADDRESS.
        intent.putExtra(PLACE, city);
        intent.putExtra(ADDRESS, address);
        activity.startActivityForResult(intent, REQUEST_FENCE_SEARCH);
    }

    //设置obd编码
    public static void toSetCode(Context context) {
        // A plain start with no request code. toSetCodeForResult opens the same screen when the
        // caller needs the outcome.
        context.startActivity(new Intent(context, SetCodeActivity.class));
    }

    //跳转4S店页面；
    public static void toServiceShop(Context context) {
        toWhere(context, "/4S/service_shop");
    }

    public static void toFence(Context context) {
        context.startActivity(new Intent(context, FenceActivity.class));
    }

    public static void toSetCodeForResult(Activity context) {
        Intent intent = new Intent(context, SetCodeActivity.class);
        // Takes an Activity because only an Activity can start a screen for a result. The result
        // is tagged REQUEST_SET_CODE.
        context.startActivityForResult(intent, REQUEST_SET_CODE);
    }

    public static void toCarCheckUp(Context context) {
        context.startActivity(new Intent(context, CarCheckUpActivity.class));
    }

    public static void toTravelStatistics(Context context) {
        context.startActivity(new Intent(context, TravelStatisticsActivity.class));
    }

    public static void toHistoricalReport(Activity activity) {
        // REQUEST_HISTORICAL_REPORT is the last of the request codes, 109.
        activity.startActivityForResult(new Intent(activity, HistoricalReportActivity.class),REQUEST_HISTORICAL_REPORT);
    }

    public static void toOrderDetail(Context context, String orderID) {
        Intent intent = new Intent(context, ObdOrderDetailActivity.class);
        // Uses the literal key "order_ID", which differs in case from ORDER_ID's value "order_id".
        // The detail screen must read "order_ID", while toOrderCancel puts the id under ORDER_ID.
        intent.putExtra("order_ID", orderID);
        context.startActivity(intent);
    }

    public static void toOrderCancel(Context context, String orderID) {
        Intent intent = new Intent(context, ObdOrderCancelActivity.class);
        intent.putExtra(ORDER_ID, orderID);
        context.startActivity(intent);
    }

    public static void toOBD(Context context) {
        context.startActivity(new Intent(context, OBDBlankActivity.class));
    }

    //订单支付，与保养查询共用支付页
    public static void toMaintenanceQueryPayActivity(String amount, String orderID, Context context) {
        // The pay route is shared with maintenance queries, so these literal Bundle keys must
        // match what that page reads. Note that the argument order puts amount first and context
        // last.
        Bundle bundle = new Bundle();
        bundle.putString("shop_order_id", orderID);
        bundle.putString("deposit_amount", amount);
        toWhere(context, "/MaintenanceQuery/MaintenanceQueryPayActivity", bundle);
    }

    public static void toMyCoupon(Context context) {
        // A route path with no arguments, like toRescueEmergency.
        toWhere(context, "/Coupon/HomeMyCouponActivity");
    }
}
