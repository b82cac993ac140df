/*
 * Static helpers that open each maintenance-package screen by building an explicit Intent for the
 * target activity, putting in the extras that screen reads, and starting it from the given
 * Context. Some of them add FLAG_ACTIVITY_NEW_TASK so that a non-Activity Context can start the
 * screen. The pay screen is started for a result when the caller is an Activity.
 * startMaintainPackageWebPage instead hands a title and a URL to the inherited toH5Activity.
 */
package com.ixroro.mall.thirdshop.maintainpackage.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixroro.mall.auto.api.AutoH5Urls;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.thirdshop.maintainpackage.activity.MaintainComboOrderDetailActivity;
import com.ixroro.mall.thirdshop.maintainpackage.activity.MaintainPackagePayFinishActivity;
import com.ixroro.mall.thirdshop.maintainpackage.activity.MaintainPackageShopManagerActivity;
import com.ixroro.mall.thirdshop.maintainpackage.activity.MaintenancePackageListActivity;
import com.ixroro.mall.thirdshop.maintainpackage.activity.MaintenancePackageOrderPrepareActivity;
import com.ixroro.mall.thirdshop.maintainpackage.activity.MaintenancePackagePayActivity;
import com.ixroro.mall.thirdshop.maintainpackage.activity.MaintenancePackageShopActivity;
import com.ixroro.mall.thirdshop.maintainpackage.activity.MaintenancePackageShopBActivity;
import com.ixroro.mall.thirdshop.maintainpackage.activity.MyMaintainPackageActivity;
import com.ixroro.mall.thirdshop.maintainpackage.activity.MyMaintainPackageControlActivity;
import com.ixroro.mall.thirdshop.maintainpackage.model.EffectiveDate;
import com.ixroro.mall.thirdshop.maintainpackage.model.GoodsInfo;
import com.ixroro.mall.thirdshop.model.ShopInfo;

/**
 * 保养套餐页面导航
 */
public class MaintainPackageNavigator extends BaseNavigator {

    /**
     * 我的套餐管理入口
     * @param mCurrentActivity
     */
    public static void startMyMaintainPackageControl(Context mCurrentActivity) {
        Intent i = new Intent(mCurrentActivity, MyMaintainPackageControlActivity.class);
        // Android requires this flag when an activity is started from a Context that is not an
        // Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mCurrentActivity.startActivity(i);
    }

    /**
     * 我的保养套餐
     */
    public static void startMyMaintainPackage(Context mCurrentActivity) {
        Intent i = new Intent(mCurrentActivity, MyMaintainPackageActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mCurrentActivity.startActivity(i);
    }

    public static void startMaintainPackageWebPage(Context mCurrentActivity){
        // The URL comes from AutoH5Urls, and the web screen itself is opened by the base
        // navigator's toH5Activity.
        toH5Activity(mCurrentActivity, "我的保养套餐", AutoH5Urls.getMyMaintainPackageUrl());
    }


    /**
     * 起动保养套餐列表
     * @param mCurrentActivity
     */
    public static void startPackageList(Context mCurrentActivity){
        // No NEW_TASK flag is added here, so the caller should pass an Activity context.
        Intent intent = new Intent(mCurrentActivity, MaintenancePackageListActivity.class);
        mCurrentActivity.startActivity(intent);
    }

    /** 起动订单准备页面
     * @param mCurrentActivity
     * @param shopInfo
     * @param goodsInfo
     */
    public static void startOrderPrepare(Context mCurrentActivity, ShopInfo shopInfo, GoodsInfo goodsInfo){
        Intent intent = new Intent(mCurrentActivity, MaintenancePackageOrderPrepareActivity.class);
        // shopInfo, its shop location and goodsInfo are all dereferenced, so none of them may be
        // null; the extra keys must match what the order-prepare screen reads.
        intent.putExtra("shopID", shopInfo.getShopID());
        intent.putExtra("groupGoodsID", goodsInfo.groupGoodsID);
        intent.putExtra("shopImageUrl", shopInfo.getBrandThumb());
        intent.putExtra("shopName", shopInfo.getShopName());
        intent.putExtra("shopAddress", shopInfo.getShopLocation().address);
        mCurrentActivity.startActivity(intent);
    }

    /** 起动订单准备页面
     * @param mCurrentActivity
     * @param shopInfo
     * @param goodsInfo
     */
    public static void startOrderPrepareWithDate(Context mCurrentActivity, ShopInfo shopInfo, GoodsInfo goodsInfo, EffectiveDate date){
        Intent intent = new Intent(mCurrentActivity, MaintenancePackageOrderPrepareActivity.class);
        intent.putExtra("shopID", shopInfo.getShopID());
        intent.putExtra("groupGoodsID", goodsInfo.groupGoodsID);
        intent.putExtra("shopImageUrl", shopInfo.getBrandThumb());
        intent.putExtra("shopName", shopInfo.getShopName());
        intent.putExtra("shopAddress", shopInfo.getShopLocation().address);
        // The only difference from startOrderPrepare is this extra, which carries the chosen date
        // under the key "EffectiveDate".
        intent.putExtra("EffectiveDate", date);
        mCurrentActivity.startActivity(intent);
    }

    /** （经销商）店员管理页面
     * @param shopID
     * @param mCurrentActivity
     */
    public static void startShopManager(String shopID, Context mCurrentActivity) {
        Intent i = new Intent(mCurrentActivity, MaintainPackageShopManagerActivity.class);
        // The three shop screens all take the shop under the same "shopID" extra key.
        i.putExtra("shopID", shopID);
        mCurrentActivity.startActivity(i);
    }

    /** (保养套餐的)专卖店页面*/
    public static void startShop(String shopID, Context mCurrentActivity) {
        Intent i = new Intent(mCurrentActivity, MaintenancePackageShopActivity.class);
        i.putExtra("shopID", shopID);
        mCurrentActivity.startActivity(i);
    }

    /** (经销商)专卖店页面*/
    public static void startShopB(String shopID, Context mCurrentActivity) {
        Intent i = new Intent(mCurrentActivity, MaintenancePackageShopBActivity.class);
        i.putExtra("shopID", shopID);
        mCurrentActivity.startActivity(i);
    }

    /**保养套餐支付*/
    public static void startPay(String depositAmount, String shopOrderID, Context mCurrentActivity, String flagActivity) {
        Intent intent = new Intent(mCurrentActivity, MaintenancePackagePayActivity.class);
        intent.putExtra("shop_order_id",shopOrderID);
        intent.putExtra("deposit_amount",depositAmount);
        intent.putExtra("flagActivity",flagActivity);
        // Request code 1 comes back to the calling Activity's onActivityResult; a non-Activity
        // context starts the screen normally and receives no result.
        if (mCurrentActivity instanceof Activity)
            ((Activity) mCurrentActivity).startActivityForResult(intent,1);
        else
            mCurrentActivity.startActivity(intent);
    }

    /**保养套餐支付完成*/
    public static void startPayFinish(Context mCurrentActivity, String flagActivity) {
        Intent intent = new Intent(mCurrentActivity, MaintainPackagePayFinishActivity.class);
        // The same flagActivity value passed to startPay is carried through to the finish screen.
        intent.putExtra("flagActivity",flagActivity);
        mCurrentActivity.startActivity(intent);
    }

    public static void startComboOrderDetail(Context context, String orderID) {
        Intent intent = new Intent(context, MaintainComboOrderDetailActivity.class);
        // Packing the ID into a Bundle with putExtras gives the same "orderID" extra that putExtra
        // would.
        Bundle bundle = new Bundle();
        bundle.putString("orderID", orderID);
        intent.putExtras(bundle);
        //  launch order detail page in new task
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
