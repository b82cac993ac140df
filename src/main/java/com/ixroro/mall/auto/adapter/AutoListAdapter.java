/*
 * Extends AutoAdapter with two row view types and a click action chosen by the flagActivity value
 * passed to the constructor. The shop fields set through setShopId or setShopInfo are passed on by
 * the package-order branch and the result branch. Every getView call records that row's arrow view
 * in itemViews and hands the whole map to the registered listener.
 */
package com.ixroro.mall.auto.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.auto.view.swipemenulistview.SwipeMenuListView;
import com.ixroro.mall.core.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的车辆列表：左滑菜单（修改/删除）；点击一行时，从其它页选车（flagActivity 为请求码）则带回所选车辆，
 * 保养套餐选车（41）去下单，更换车辆（431）发出所选车辆，否则打开车辆详情。
 */
public class AutoListAdapter extends AutoAdapter {
    /** 从“我的”进入车辆列表 */
    private static final int FLAG_NONE = -1;
    /** 团购（保养套餐）选车：以所选车辆去下单 */
    private static final int FLAG_PACKAGE = 41;
    /** 更换车辆（售后预约、积分商城）：所选车辆经 MyAuto 事件交回 */
    private static final int FLAG_CHANGE_AUTO = 431;

    /**
     * Receives the shared position-to-arrow map after each row is bound; the same map instance is
     * passed every time.
     */
    public interface OnViewsReadyListener {
        void onViewsReady(HashMap<Integer, View> itemViews);
    }

    private final Activity activity;
    private final SwipeMenuListView listView;
    private final int flagActivity;
    private String shopID;
    private String groupGoodsID;
    private String shopImageUrl;
    private String shopName;
    private String shopAddress;
    /**
     * Keyed by position, so a later bind of the same position overwrites the earlier arrow view.
     */
    private final HashMap<Integer, View> itemViews = new HashMap<>();
    private OnViewsReadyListener viewsListener;

    public AutoListAdapter(Activity activity, SwipeMenuListView listView, int flagActivity) {
        // Starts with an empty list; rows appear after setData.
        super(activity, null);
        this.activity = activity;
        this.listView = listView;
        this.flagActivity = flagActivity;
    }

    public void setShopId(String shopID) {
        // Only shopID changes; the other shop fields keep whatever setShopInfo last stored, or
        // null.
        this.shopID = shopID;
    }

    public void setShopInfo(String shopID, String groupGoodsID, String shopImageUrl, String shopName, String shopAddress) {
        this.shopID = shopID;
        this.groupGoodsID = groupGoodsID;
        this.shopImageUrl = shopImageUrl;
        this.shopName = shopName;
        this.shopAddress = shopAddress;
    }

    public void setViewsListener(OnViewsReadyListener listener) {
        this.viewsListener = listener;
    }

    /** 已认证车辆只能删除（view type 1），其余可修改和删除（0） */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).authenticated == 1 ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay 2 because getItemViewType returns only 0 and 1.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        View arrow = view.findViewById(R.id.my_auto_arrow);
        itemViews.put(position, arrow);
        if (viewsListener != null) {
            viewsListener.onViewsReady(itemViews);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any open swipe menu is closed before the row action runs.
                listView.closeMenu();
                MyAuto auto = getItem(position);
                // FLAG_NONE opens the car's details and keeps this page; every other branch
                // finishes the activity after handing the car on.
                if (flagActivity == FLAG_NONE) {
                    AutoNavigator.openAuto(activity, auto);
                } else if (flagActivity == FLAG_PACKAGE) {
                    // Here the car travels as separate string fields, not as a MyAuto object as in
                    // the result branch.
                    Bundle bundle = new Bundle();
                    bundle.putString("myAutoID", auto.myAutoID);
                    bundle.putString("key_auto_type", auto.autoModel);
                    bundle.putString("key_data_plate_number", auto.plateNumber);
                    bundle.putString("VIN", auto.VIN);
                    bundle.putString("shopID", shopID);
                    bundle.putString("groupGoodsID", groupGoodsID);
                    bundle.putString("shopImageUrl", shopImageUrl);
                    bundle.putString("shopName", shopName);
                    bundle.putString("shopAddress", shopAddress);
                    ARouter.getInstance().build("/MaintainPackage/MaintenancePackageOrderPrepareActivity").with(bundle).navigation(activity);
                    activity.finish();
                } else if (flagActivity == FLAG_CHANGE_AUTO) {
                    // Posted on the default EventBus, so any subscriber for MyAuto events receives
                    // the chosen car instead of an activity result.
                    EventBus.getDefault().post(auto);
                    activity.finish();
                } else {
                    // Any other flag is treated as a request code: the caller gets the car under
                    // AutoNavigator.KEY_MY_AUTO along with the stored shop fields.
                    Intent data = new Intent();
                    data.putExtra(AutoNavigator.KEY_MY_AUTO, auto);
                    data.putExtra("shopID", shopID);
                    data.putExtra("groupGoodsID", groupGoodsID);
                    data.putExtra("shopImageUrl", shopImageUrl);
                    data.putExtra("shopName", shopName);
                    data.putExtra("shopAddress", shopAddress);
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                }
            }
        });
        return view;
    }
}
