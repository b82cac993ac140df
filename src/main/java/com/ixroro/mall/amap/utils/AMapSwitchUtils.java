/*
 * Opens AMapRouteNActivity for a pickup point. The two shorter overloads fall through to the
 * four-argument toOperateAMap, filling in a default operator of 0 and an empty call text. That
 * method packs the point, the operator and the call text into a Bundle under fixed keys and starts
 * the activity from the given Context.
 */
package com.ixroro.mall.amap.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixroro.mall.amap.activity.AMapRouteNActivity;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.model.auto.PickupPointT;
import com.ixroro.util.Logger;

/**
 * Dscription:  地图导航
 */
public class AMapSwitchUtils extends BaseNavigator {

    public static void toAMapN(Context context, PickupPointT shopLocation) {
        toOperateAMap(context, shopLocation, 0);
    }

    public static void toOperateAMap(Context context, PickupPointT shopLocation, int mapOperator){
        toOperateAMap(context,shopLocation,mapOperator,"");
    }

    /**
     * @param callText 需要拨打的电话
     */
    public static void toOperateAMap(Context context, PickupPointT shopLocation, int mapOperator,String callText) {
        // A null location is only logged; it is still put in the bundle and the activity is still
        // started.
        if (shopLocation!=null){
            Logger.e("daohang", "toAMapNvai: " + shopLocation.toString());
        }else {
            Logger.e("daohang", "toAMapNvai: shopLocation is null");
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("shop_amap", shopLocation);
        bundle.putInt("map_operator", mapOperator);
        bundle.putString("call_text", callText);

        Intent intent = new Intent(context, AMapRouteNActivity.class);
        // NEW_TASK lets callers start the activity from a non-Activity Context, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
