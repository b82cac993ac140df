/*
 * Opens the car comparison screens through BaseNavigator route paths. The list screen gets a
 * bundle holding an ID, brand and model, while the choose screen gets no bundle.
 */
package com.ixroro.mall.core.location;

import android.content.Context;
import android.os.Bundle;

import javax.annotation.Nullable;

/**
 * @Description :  車型對比 路由
 */
public class CarCompareRouter {

    /**
     * Bundle keys under which the comparison list screen receives its three string arguments.
     */
    public static final String extIdKey = "extID";
    public static final String brandKey = "brand";
    public static final String modelKey = "model";


    /**
     * Each key is written even when its argument is null.
     */
    public static void openCarCompareList(Context context, @Nullable String extID, @Nullable String brand, @Nullable String model) {
        Bundle bundle = new Bundle();
        bundle.putString(extIdKey, extID);
        bundle.putString(brandKey, brand);
        bundle.putString(modelKey, model);
        BaseNavigator.toWhere(context, "/CarCompare/CarCompareListActivity", bundle);
    }

    public static void openCarCompareList(Context context) {
        openCarCompareList(context, null, null, null);
    }

    public static void openCarChooseList(Context context) {
        BaseNavigator.toWhere(context, "/CarCompare/CarChooseListActivity");
    }
}
