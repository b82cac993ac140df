/*
 * Static entry points that open vehicle, maintenance, package and coupon screens. Most go through
 * open or openForResult, which build an ARouter route from a path and a Bundle. The navigateToEdit
 * family starts an explicit activity class instead. Extras come from autoBundle or couponBundle,
 * and many public methods are aliases that forward unchanged to another method.
 */
package com.ixroro.mall.auto.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;

/**
 * 车辆相关页面跳转
 */
public class AutoNavigator {
    /**
     * Extra keys shared with the receiving screens; EditAutoFragment reads KEY_MY_AUTO from its
     * intent and returns the saved vehicle under the same key.
     */
    public static final String KEY_MY_AUTO = "myAuto";
    public static final String KEY_MY_AUTO_ID = "myAutoID";
    public static final String KEY_CAN_SKIP = "canSkip";

    /**
     * Starts the route with the given extras and asks for no result.
     */
    private static void open(Context context, String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation(context);
    }

    /**
     * A result can only come back to an Activity; any other context falls back to open, and
     * requestCode is dropped.
     */
    private static void openForResult(Context context, String path, Bundle bundle, int requestCode) {
        if (context instanceof Activity) {
            ARouter.getInstance().build(path).with(bundle).navigation((Activity) context, requestCode);
        } else {
            open(context, path, bundle);
        }
    }

    /**
     * Always puts KEY_MY_AUTO, even when auto is null; KEY_MY_AUTO_ID is added only for a non-null
     * auto and may itself be null.
     */
    private static Bundle autoBundle(MyAuto auto) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_MY_AUTO, auto);
        if (auto != null) {
            bundle.putString(KEY_MY_AUTO_ID, auto.myAutoID);
        }
        return bundle;
    }

    /**
     * The flag travels as a string, so 3 arrives as "3" and 0 as "0"; coupon and couponID may be
     * null.
     */
    private static Bundle couponBundle(CashVolumeCoupon coupon, String couponID, int flag) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_data_coupon", coupon);
        bundle.putString("key_data_coupon_id", couponID);
        bundle.putString("key_data_flag_activity", String.valueOf(flag));
        return bundle;
    }

    /* ---------- 车辆 ---------- */

    /** 添加/完善车辆（保养版编辑页），requestCode 回传结果 */
    public static void startAutoEdit(Activity activity, MyAuto auto, int requestCode, boolean canSkip) {
        // The request code is stored twice, as the result code and as the flagActivity extra;
        // canSkip goes under KEY_CAN_SKIP.
        Bundle bundle = autoBundle(auto);
        bundle.putBoolean(KEY_CAN_SKIP, canSkip);
        bundle.putInt("flagActivity", requestCode);
        openForResult(activity, "/MyAuto/MaintainEditAuto", bundle, requestCode);
    }

    /**
     * navigateToAdd, toEditAuto with a request code and toEditAutoInfo all forward unchanged to
     * startAutoEdit.
     */
    public static void navigateToAdd(Activity activity, MyAuto auto, int requestCode, boolean canSkip) {
        startAutoEdit(activity, auto, requestCode, canSkip);
    }

    public static void toEditAuto(Activity activity, MyAuto auto, int requestCode, boolean canSkip) {
        startAutoEdit(activity, auto, requestCode, canSkip);
    }

    public static void toEditAutoInfo(Activity activity, MyAuto auto, int requestCode, boolean canSkip) {
        startAutoEdit(activity, auto, requestCode, canSkip);
    }

    /**
     * Same edit route with no result and no canSkip or flagActivity extras; editAuto and
     * toCompleteAuto do the same from any Context.
     */
    public static void toEditAuto(Activity activity, MyAuto auto) {
        open(activity, "/MyAuto/MaintainEditAuto", autoBundle(auto));
    }

    public static void editAuto(Context context, MyAuto auto) {
        open(context, "/MyAuto/MaintainEditAuto", autoBundle(auto));
    }

    public static void toCompleteAuto(Context context, MyAuto auto) {
        open(context, "/MyAuto/MaintainEditAuto", autoBundle(auto));
    }

    /** 打开指定的编辑页 cls */
    public static void navigateToEdit(Activity activity, MyAuto auto, String shopID, int flagActivity, int requestCode, Class<?> cls) {
        // Bypasses ARouter: cls picks the screen directly, and shopID plus flagActivity join the
        // vehicle extras. Unlike startAutoEdit, flagActivity and requestCode are independent here.
        Intent intent = new Intent(activity, cls);
        Bundle bundle = autoBundle(auto);
        bundle.putString("shopID", shopID);
        bundle.putInt("flagActivity", flagActivity);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Both aliases forward the same six arguments to navigateToEdit.
     */
    public static void toEditAutoActivity(Activity activity, MyAuto auto, String shopID, int flagActivity, int requestCode, Class<?> cls) {
        navigateToEdit(activity, auto, shopID, flagActivity, requestCode, cls);
    }

    public static void navigate(Activity activity, MyAuto auto, String shopID, int flagActivity, int requestCode, Class<?> cls) {
        navigateToEdit(activity, auto, shopID, flagActivity, requestCode, cls);
    }

    public static void navigate(Context context, MyAuto auto, String shopID, int flagActivity, int requestCode, Class<?> cls) {
        // From a non-Activity context no result can return, so requestCode is unused.
        // FLAG_ACTIVITY_NEW_TASK is added because Android requires it when starting an activity
        // outside an activity context.
        if (context instanceof Activity) {
            navigateToEdit((Activity) context, auto, shopID, flagActivity, requestCode, cls);
        } else {
            Intent intent = new Intent(context, cls);
            Bundle bundle = autoBundle(auto);
            bundle.putString("shopID", shopID);
            bundle.putInt("flagActivity", flagActivity);
            intent.putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** 售后预约入口：shopID、myAutoID */
    public static void navigate(Activity activity, String shopID, String myAutoID) {
        // Sends only the two ids; no MyAuto object is passed.
        Bundle bundle = new Bundle();
        bundle.putString("shopID", shopID);
        bundle.putString(KEY_MY_AUTO_ID, myAutoID);
        open(activity, "/AfterBooking/BookingActivity", bundle);
    }

    public static void toRepairBooking(Activity activity, String shopID, String myAutoID) {
        navigate(activity, shopID, myAutoID);
    }

    /** 车辆详情 */
    public static void openAuto(Context context, MyAuto auto) {
        // navigateToAutoInfo and toAutoInfo forward here with the same vehicle.
        open(context, "/MyAuto/auto_detail", autoBundle(auto));
    }

    public static void navigateToAutoInfo(Activity activity, MyAuto auto) {
        openAuto(activity, auto);
    }

    public static void toAutoInfo(Activity activity, MyAuto auto) {
        openAuto(activity, auto);
    }

    /** 我的车辆列表 */
    public static void openAutoList(Activity activity) {
        // Opens the list with an empty Bundle; toAutoList opens the same route carrying shop and
        // group-goods details and flagActivity.
        open(activity, "/MyAuto/auto_list_Info", new Bundle());
    }

    public static void toAutoList(Context context, String shopID, String groupGoodsID, String shopImageUrl, String shopName,
                                  String shopAddress, int flagActivity) {
        Bundle bundle = new Bundle();
        bundle.putString("shopID", shopID);
        bundle.putString("groupGoodsID", groupGoodsID);
        bundle.putInt("flagActivity", flagActivity);
        bundle.putString("shopImageUrl", shopImageUrl);
        bundle.putString("shopName", shopName);
        bundle.putString("shopAddress", shopAddress);
        open(context, "/MyAuto/auto_list_Info", bundle);
    }

    /** 选择品牌车型 */
    public static void toSelectModel(Activity activity, MyAuto auto) {
        // The activity always satisfies the Activity check in openForResult, so the pick comes
        // back to its onActivityResult with request code 1.
        openForResult(activity, "/Common/choose_brand", autoBundle(auto), 1);
    }

    /** 维修保养记录 */
    public static void toMaintainRecord(Activity activity, MyAuto auto) {
        open(activity, "/MyAuto/MaintainAndRepairControl", autoBundle(auto));
    }

    public static void toMaintenanceHistory(Activity activity, String myAutoID) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MY_AUTO_ID, myAutoID);
        open(activity, "/MyAuto/repair_order", bundle);
    }

    /* ---------- 保养 ---------- */

    public static void toMaintenance(Context context) {
        // With a null auto the bundle still holds KEY_MY_AUTO as null and has no id key.
        toMaintenance(context, null);
    }

    public static void toMaintenance(Context context, MyAuto auto) {
        open(context, "/4S/MaintenanceHomeActivity", autoBundle(auto));
    }

    public static void toMaintenanceTab(Activity activity, int tab) {
        // Chooses a start tab by int instead of passing a vehicle.
        Bundle bundle = new Bundle();
        bundle.putInt("tab", tab);
        open(activity, "/4S/MaintenanceHomeActivity", bundle);
    }

    public static void openAutoService(Activity activity, MyAuto auto) {
        toMaintenance(activity, auto);
    }

    /** 预约保养 */
    public static void toMaintenanceAppointment(Activity activity, MyAuto auto) {
        open(activity, "/Repair/repair_order", autoBundle(auto));
    }

    public static void navigateToShop(Activity activity, String shopID) {
        toShopDetail(shopID, activity);
    }

    public static void toShopDetail(String shopID, Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("shopID", shopID);
        open(context, "/Maintenance/FourSonShopMaintenanceActivity", bundle);
    }

    public static void navigateToShopList(Activity activity) {
        open(activity, "/Maintenance/MaintenanceShopListActivity", new Bundle());
    }

    public static void navigateToCouponShop(Activity activity, CashVolumeCoupon coupon) {
        // Same shop-list route as navigateToShopList, but it carries the coupon.
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_data_coupon", coupon);
        open(activity, "/Maintenance/MaintenanceShopListActivity", bundle);
    }

    /* ---------- 保养套餐 ---------- */

    public static void startAutoMaintainPackage(Activity activity, MyAuto auto) {
        Bundle bundle = new Bundle();
        // MyMaintainPackageActivity 以空键读取车辆
        bundle.putParcelable("", auto);
        open(activity, "/4S/MineMaintainPackage", bundle);
    }

    public static void toMaintainPackage(Activity activity, MyAuto auto) {
        startAutoMaintainPackage(activity, auto);
    }

    public static void toMaintainPackageList(Activity activity) {
        open(activity, "/MaintainPackage/ShopList", new Bundle());
    }

    public static void toMaintainPackageBinding(Activity activity) {
        open(activity, "/MaintainPackage/Control", new Bundle());
    }

    /* ---------- 优惠券 ---------- */

    public static void toCouponList(Context context, String myAutoID, int couponType, boolean showAll) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MY_AUTO_ID, myAutoID);
        bundle.putInt("couponType", couponType);
        bundle.putBoolean("showAll", showAll);
        open(context, "/Coupon/coupon_list", bundle);
    }

    public static void toProjectDetail(Activity activity, String myAutoID, int flagActivity) {
        // Shares the package route with startAutoMaintainPackage but passes only the id and
        // flagActivity, not the vehicle object.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MY_AUTO_ID, myAutoID);
        bundle.putInt("flagActivity", flagActivity);
        open(activity, "/4S/MineMaintainPackage", bundle);
    }

    public static void startCouponDetail(Context context, CashVolumeCoupon coupon, String couponID, int flag) {
        open(context, "/Coupon/detail", couponBundle(coupon, couponID, flag));
    }

    public static void toCouponDetail(Context context, CashVolumeCoupon coupon, String couponID, int flag) {
        startCouponDetail(context, coupon, couponID, flag);
    }

    public static void toCouponDetail(Activity activity, String couponID) {
        // A null coupon and flag 0 produce "0" under the flag key.
        open(activity, "/Coupon/detail", couponBundle(null, couponID, 0));
    }

    public static void toCouponPackageDetail(Context context, CashVolumeCoupon coupon) {
        open(context, "/Coupon/package_detail", couponBundle(coupon, null, 0));
    }

    /** 优惠券绑定车辆：可绑定的车辆列表 */
    public static void toBindCoupon(Context context, CashVolumeCoupon coupon) {
        // Reuses couponBundle, so the flag key holds "0" and the coupon id is null.
        open(context, "/MyAuto/auto_list", couponBundle(coupon, null, 0));
    }

    /** 使用优惠券：进入保养首页 */
    public static void toUseCoupon(Context context, CashVolumeCoupon coupon) {
        // useCashCoupon and useProjectCoupon both forward here, so both coupon kinds open the same
        // route with the same single extra.
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_data_coupon", coupon);
        open(context, "/4S/MaintenanceHomeActivity", bundle);
    }

    public static void useCashCoupon(Context context, CashVolumeCoupon coupon) {
        toUseCoupon(context, coupon);
    }

    public static void useProjectCoupon(Context context, CashVolumeCoupon coupon) {
        toUseCoupon(context, coupon);
    }
}
