/*
 * Static helpers that open around-service pages. Each one packs its arguments into Intent extras
 * under fixed keys that the target activity reads. Violation records travel as Parcelable extras,
 * either single or as a list, and order ids travel under "orderID".
 */
package com.ixroro.aroundservice.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixroro.aroundservice.activity.AroundServiceCancelOrderDetailActivity;
import com.ixroro.aroundservice.activity.IllegalDetailActivity;
import com.ixroro.aroundservice.activity.IllegalProcessingActivity;
import com.ixroro.aroundservice.activity.IllegalProcessingSuccessActivity;
import com.ixroro.aroundservice.activity.LargeImageActivity;
import com.ixroro.aroundservice.activity.OrderDetailActivity;
import com.ixroro.aroundservice.model.IllegalQueryResultInfo;

import java.util.ArrayList;

/**
 * 周边服务页面跳转
 */
public class AroundServiceRouter {

    /** 订单详情，flagFragment 选违章/换证/年检详情 */
    public static void toOrderDetail(Context context, String orderID, String flagFragment) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // This is the same "orderID" key that IllegalOrderDetailFragment reads from its host
        // activity's intent.
        intent.putExtra("orderID", orderID);
        // flagFragment is passed through unchanged, and the target page uses it to choose which
        // detail fragment to show.
        intent.putExtra("flagFragment", flagFragment);
        context.startActivity(intent);
    }

    /** 查看大图 */
    public static void showImage(Context context, View view, String url) {
        Intent intent = new Intent(context, LargeImageActivity.class);
        // Only the url is passed to the large-image page.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void toIllegalDetail(Context context, IllegalQueryResultInfo info, String plateNumber, boolean isHistory) {
        Intent intent = new Intent(context, IllegalDetailActivity.class);
        // Sent as a Parcelable, so the receiver reads the record back through
        // IllegalQueryResultInfo.CREATOR.
        intent.putExtra("illegalQueryResultInfo", info);
        intent.putExtra("plateNumber", plateNumber);
        // isHistory is sent as the string "true" or "false", so the receiver must read a String
        // extra, not a boolean.
        intent.putExtra("isHistory", String.valueOf(isHistory));
        context.startActivity(intent);
    }

    /** 违章代办 */
    public static void toIllegalProcessing(Context context, String plateNumber, ArrayList<IllegalQueryResultInfo> illegals) {
        Intent intent = new Intent(context, IllegalProcessingActivity.class);
        intent.putExtra("plateNumber", plateNumber);
        // The list is written record by record through each item's writeToParcel.
        intent.putParcelableArrayListExtra("illegals", illegals);
        context.startActivity(intent);
    }

    public static void toProcessingSuccess(Context context) {
        context.startActivity(new Intent(context, IllegalProcessingSuccessActivity.class));
    }

    /** 取消订单 */
    public static void toCancelOrder(Context context, String orderID) {
        Intent intent = new Intent(context, AroundServiceCancelOrderDetailActivity.class);
        // Only the order id is passed to the cancel page.
        intent.putExtra("orderID", orderID);
        context.startActivity(intent);
    }
}
