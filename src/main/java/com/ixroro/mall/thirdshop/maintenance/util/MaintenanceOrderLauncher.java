/*
 * Static helpers that open maintenance pages through ARouter paths and pass their arguments in a
 * Bundle. Each receiving page must read the same keys: queryKey, type, myAuto, createOrder,
 * shopID, orderID and flag. Nothing else is kept between calls.
 */
package com.ixroro.mall.thirdshop.maintenance.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.thirdshop.maintenance.adapter.OtherMaintenancePackageListAdapter;
import com.ixroro.mall.thirdshop.maintenance.model.order.CreateOrder;

/**
 * 保养订单相关页面跳转
 */
public class MaintenanceOrderLauncher {

    /** 保养门店列表（按项目类型、关键字和车辆筛选） */
    public static void launch(Activity activity, String queryKey, OtherMaintenancePackageListAdapter.Type type, MyAuto auto) {
        Bundle bundle = new Bundle();
        bundle.putString("queryKey", queryKey);
        // Stores the enum constant's name, so the receiver can rebuild the value with valueOf. A
        // null type throws here before navigation.
        bundle.putString("type", type.name());
        // MyAuto goes in as a Parcelable, so the target page gets a copy rebuilt from the parcel.
        bundle.putParcelable("myAuto", auto);
        ARouter.getInstance().build("/Maintenance/MaintenanceShopListActivity").with(bundle).navigation(activity);
    }

    /** 去支付 */
    public static void toPay(Context context, CreateOrder order, String shopID, String flag) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("createOrder", order);
        bundle.putString("shopID", shopID);
        // The flag is forwarded as given; this class attaches no meaning to it.
        bundle.putString("flag", flag);
        ARouter.getInstance().build("/Maintenance/ChoicePayMaintenanceActivity").with(bundle).navigation(context);
    }

    /** 我的订单列表 */
    public static void launchOrderList(Activity activity) {
        // Opens the order list page with no arguments.
        ARouter.getInstance().build("/OrderDetail/MyOrderListActivity").navigation(activity);
    }

    /** 到店支付下单完成页 */
    public static void launchOrder(Activity activity, String orderID, String flag) {
        Bundle bundle = new Bundle();
        bundle.putString("orderID", orderID);
        bundle.putString("flag", flag);
        ARouter.getInstance().build("/Maintenance/ShopFinishPayActivity").with(bundle).navigation(activity);
    }
}
