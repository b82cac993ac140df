package com.ixroro.mall.auto.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.auto.view.swipemenulistview.SwipeMenuListView;
import com.ixroro.mall.core.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的车辆列表：左滑菜单（修改/删除）；点击一行时，从其它页选车（flagActivity 为请求码）则带回所选车辆，
 * 否则打开车辆详情。
 */
public class AutoListAdapter extends AutoAdapter {
    /** 从“我的”进入车辆列表 */
    private static final int FLAG_NONE = -1;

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
    private final HashMap<Integer, View> itemViews = new HashMap<>();
    private OnViewsReadyListener viewsListener;

    public AutoListAdapter(Activity activity, SwipeMenuListView listView, int flagActivity) {
        super(activity, null);
        this.activity = activity;
        this.listView = listView;
        this.flagActivity = flagActivity;
    }

    public void setShopId(String shopID) {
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
                listView.closeMenu();
                MyAuto auto = getItem(position);
                if (flagActivity == FLAG_NONE) {
                    AutoNavigator.openAuto(activity, auto);
                } else {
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
