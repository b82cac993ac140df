/*
 * Static helpers that start the installment-buying screens from any Context. openModelList packs
 * the shop and car names into the Intent extras under fixed keys, which the receiving activity
 * must read with the same key strings. openSeriesList attaches an empty extras bundle.
 */
package com.ixroro.mall.thirdshop.installment.navigator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.thirdshop.installment.activity.InstallmentBuyingModelActivity;
import com.ixroro.mall.thirdshop.installment.activity.InstallmentBuyingSeriesActivity;

/**
 * Description: 导航器
 */
public class InstallmentNavigator extends BaseNavigator {
    public static final String EXTRA_ORDER_ID = "orderID";

    /**
     * 跳转分期购车
     */
    public static void openSeriesList(Context context) {
        // The series screen gets no arguments, so it must work without any extras.
        Intent intent = new Intent(context, InstallmentBuyingSeriesActivity.class);
        Bundle b = new Bundle();
        intent.putExtras(b);
        context.startActivity(intent);
    }

    // 跳转分期购车
    public static void openModelList(Context context, String shopID, String brandName, String seriesName, String shopName) {
        // Null arguments are stored as null values under their keys rather than being left out.
        Intent intent = new Intent(context, InstallmentBuyingModelActivity.class);
        Bundle b = new Bundle();
        b.putString("shopID", shopID);
        b.putString("shopName", shopName);
        b.putString("brandName", brandName);
        b.putString("seriesName", seriesName);
        intent.putExtras(b);
        context.startActivity(intent);
    }
}
