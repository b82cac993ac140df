/*
 * Routes to order, comment, bill and recharge screens. Most methods pack their arguments into a
 * Bundle under fixed keys and pass it, with a route path, to the inherited toWhere. The recharge
 * method instead launches RechargePayActivity directly with the request as an extra. Two methods
 * open fixed web pages, each with a fixed title, through toH5Activity.
 */
package com.ixroro.mall.core.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixroro.mall.recharge.activity.RechargeBaseActivity;
import com.ixroro.mall.recharge.activity.RechargePayActivity;
import com.ixroro.mall.recharge.model.RechargeRequest;

/**
 * 订单相关页面的跳转
 */
public class OrderListNavigator extends BaseNavigator {
    /**
     * Key for the order id in every order-detail bundle built by toOrderDetail.
     */
    public static final String ORDER_ID_KEY = "orderID";

    public static void toMaintenanceOrderDetail(Context context, String orderID) {
        toOrderDetail(context, "/OrderDetail/Maintain4SShop", orderID);
    }

    public static void toRepairOrderDetail(Context context, String orderID) {
        toOrderDetail(context, "/OrderDetail/Repair", orderID);
    }

    public static void toSeckillOrderDetail(Context context, String orderID) {
        toOrderDetail(context, "/OrderDetail/SeckillCar", orderID);
    }

    /**
     * Shared by the three order-detail methods, which differ only in their route path.
     */
    private static void toOrderDetail(Context context, String path, String orderID) {
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_ID_KEY, orderID);
        toWhere(context, path, bundle);
    }

    /**
     * 评价订单
     */
    public static void toSendComment(Context context, String orderID, String shopPhoto, String shopID) {
        Bundle bundle = new Bundle();
        // The order id goes under extID here, not ORDER_ID_KEY, so the comment page uses a
        // different key from the detail pages.
        bundle.putString("extID", orderID);
        bundle.putString("image", shopPhoto);
        bundle.putString("shopID", shopID);
        toWhere(context, "/4S/SendCommentActivity", bundle);
    }

    /**
     * 账单详情
     */
    public static void toBillDetail(Context context, String billID) {
        Bundle bundle = new Bundle();
        bundle.putString("billID", billID);
        toWhere(context, "/Bill/BillDetail", bundle);
    }

    /**
     * openBillDetail and openScoreBillDetail both reach the same bill path with the same billID
     * key.
     */
    public static void openBillDetail(Context context, String billID) {
        toBillDetail(context, billID);
    }

    public static void openScoreBillDetail(Context context, String billID) {
        toBillDetail(context, billID);
    }

    /**
     * 充值支付
     */
    public static void start(Activity activity, RechargeRequest request) {
        Intent intent = new Intent(activity, RechargePayActivity.class);
        // The request travels as an intent extra, so RechargeRequest must be Parcelable or
        // Serializable for putExtra to accept it.
        intent.putExtra(RechargeBaseActivity.DATA_TAG, request);
        activity.startActivity(intent);
    }

    public static void toDidi(Context context) {
        // Opens a fixed page with a fixed title; nothing from the caller besides the context is
        // passed on.
        toH5Activity(context, "滴滴出行", "https://common.diditaxi.com.cn/general/webEntry");
    }

    public static void toShenzhou(Context context) {
        toH5Activity(context, "神州专车", "https://m.10101111.com");
    }
}
