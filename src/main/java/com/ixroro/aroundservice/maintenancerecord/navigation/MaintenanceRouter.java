/*
 * Static navigation helpers for the maintenance-record screens. Some open in-app web pages through
 * OrderListNavigator, with a Bundle of boolean flags for HXWebActivity. Others start the order
 * history, confirm, detail and pay activities with intent extras. The extra keys used here must
 * match what each target activity reads, for example "shop_order_id" and "deposit_amount" in
 * MaintenanceQueryPayActivity.
 */
package com.ixroro.aroundservice.maintenancerecord.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixroro.aroundservice.maintenance.MaintenanceApi;
import com.ixroro.aroundservice.maintenancerecord.activity.MaintenanceHistoryQueryActivity;
import com.ixroro.aroundservice.maintenancerecord.activity.MaintenanceQueryOrderConfirmActivity;
import com.ixroro.aroundservice.maintenancerecord.activity.MaintenanceQueryOrderDetailActivity;
import com.ixroro.aroundservice.maintenancerecord.activity.MaintenanceQueryPayActivity;
import com.ixroro.aroundservice.maintenancerecord.model.MaintenanceQueryOrderBean;
import com.ixroro.mall.activity.HXWebActivity;
import com.ixroro.mall.core.location.OrderListNavigator;
import com.ixroro.mall.core.model.MaintenanceQueryResult;

public class MaintenanceRouter {

    /**
     * Opens the report page: the URL comes from order.reportPath and the share content from
     * order.share, which travels as a Parcelable beside the boolean flags that HXWebActivity
     * reads.
     */
    public static void openReportDetail(Context context, MaintenanceQueryOrderBean order) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("toHome", false);
        bundle.putBoolean("share", true);
        bundle.putBoolean("forbidRefresh", true);
        bundle.putBoolean("forbidProgressbar", true);
        bundle.putBoolean("goBack", true);
        bundle.putParcelable("share_content", order.share);
        OrderListNavigator.toH5ActivityBundle(context, HXWebActivity.class, "\u62a5\u544a\u8be6\u60c5", order.reportPath, bundle);
    }

    public static void clickToKnowQueryTime(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("toHome", false);
        bundle.putBoolean("forbidRefresh", true);
        // The page address comes from MaintenanceApi.buildQueryUrl given a page file name, rather
        // than from order data.
        OrderListNavigator.toH5ActivityBundle(context, HXWebActivity.class, "VIN\u67e5\u8be2\u65f6\u95f4\u8868", MaintenanceApi.buildQueryUrl("schedule.html"), bundle);
    }

    public static void openOrderHistory(Context context) {
        Intent intent = new Intent(context, MaintenanceHistoryQueryActivity.class);
        context.startActivity(intent);
    }

    public static void openOrderConfirm(Context context, String VIN, MaintenanceQueryResult data) {
        Intent intent = new Intent(context, MaintenanceQueryOrderConfirmActivity.class);
        intent.putExtra("VIN", VIN);
        // The query result travels as an intent extra under "data", so its type must be one that
        // putExtra accepts.
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public static void openOrderDetail(Context context, String orderID) {
        Intent intent = new Intent(context, MaintenanceQueryOrderDetailActivity.class);
        // Uses the detail activity's own constant, so the key cannot drift from the one onCreate
        // reads.
        intent.putExtra(MaintenanceQueryOrderDetailActivity.EXTRA_ORDER_ID, orderID);
        context.startActivity(intent);
    }

    /**
     * The parameter order is amount, order id, context; the detail screen's pay button relies on
     * this order when it passes orderAmound and then orderID.
     */
    public static void openPayPage(String depositAmount, String shopOrderId, Context context) {
        final Intent intent = new Intent(context, MaintenanceQueryPayActivity.class);
        intent.putExtra("shop_order_id", shopOrderId);
        intent.putExtra("deposit_amount", depositAmount);
        // Start for a result only when an Activity can receive it
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1);
        } else {
            context.startActivity(intent);
        }
    }

}
