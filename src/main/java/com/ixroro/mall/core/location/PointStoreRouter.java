/*
 * Navigates to the points-store screens through the inherited toWhere helper, and each method
 * builds the bundle its target screen reads. Only the two goods-list openers record the route with
 * RouteTracker before navigating. The control, home and web-home screens each receive toHome set
 * to false plus a title, and the home page also gets a car list and a share flag.
 */
package com.ixroro.mall.core.location;

import android.content.Context;
import android.os.Bundle;

import com.ixroro.mall.auto.model.MyAuto;

import java.util.ArrayList;

/**
 * @Description :  積分商城
 */
public class PointStoreRouter extends BaseNavigator {
    /**
     * Route paths passed to toWhere; the goods-list path is also the value RouteTracker records.
     */
    public static final String pointHomePageRoute = "/PointStore/PointHomePageActivity";
    public static final String pointHomeWebPageRoute = "/PointStore/PointHomeWebPageActivity";
    public static final String pointGoodsListRoute = "/PointStore/PointGoodsListActivity";
    public static final String chooseCarRoute = "/Shop/Article/Index/Choosecar";


    /**
     * Passes one car as a parcelable under the same key that openPointHomePage uses for a whole
     * car list, so each receiving screen must read the value with the matching type.
     */
    public static void openPointGoodsListWithAuto(Context context, MyAuto localAuto) {
        com.ixroro.mall.core.location.tracker.RouteTracker.getInstance().recordRoute(pointGoodsListRoute);
        Bundle bundle = new Bundle();
        bundle.putParcelable("myAuto_Intent_KEY", localAuto);
        toWhere(context, pointGoodsListRoute, bundle);
    }

    public static void openPointGoodsList(Context context) {
        com.ixroro.mall.core.location.tracker.RouteTracker.getInstance().recordRoute(pointGoodsListRoute);
        toWhere(context, pointGoodsListRoute);
    }

    public static void openPointHomeControl(Context context, String title) {
        Bundle pageOneBundle = new Bundle();
        pageOneBundle.putBoolean("toHome", false);
        pageOneBundle.putString("title", title);
        toWhere(context, "/PointStore/HomeControl", pageOneBundle);
    }

    public static void openPointHomePage(Context context, String title, ArrayList<MyAuto> localAutos) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("toHome", false);
        // Only this opener sets the share flag, and it sets it to false.
        bundle.putBoolean("show_share", false);
        bundle.putString("title", title);
        bundle.putParcelableArrayList("myAuto_Intent_KEY", localAutos);
        toWhere(context, pointHomePageRoute, bundle);
    }

    public static void openPointHomeWebPage(Context context, String title) {
        Bundle pageTwoBundle = new Bundle();
        pageTwoBundle.putBoolean("toHome", false);
        pageTwoBundle.putString("title", title);
        toWhere(context, pointHomeWebPageRoute, pageTwoBundle);
    }
}
