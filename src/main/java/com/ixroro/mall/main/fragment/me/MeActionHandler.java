/*
 * Click handler for the "Me" page. onClick lets complaints through without login and checks login
 * for every other id before routing. onInfoClick picks login or real-name verification by login
 * state. onMenuClick and onButtonClick require login, then route by view id, with order buttons
 * mapped to status strings. Logout clears the account and runs the Runnable from the constructor.
 */
package com.ixroro.mall.main.fragment.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixroro.conf.router.Router;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.launch.activity.ChangePasswordActivity;
import com.ixroro.mall.launch.status.LaunchHelper;

import hxqc.mall.R;

/**
 * “我的”页面的点击处理：头部、菜单、订单按钮和下方条目
 */
public class MeActionHandler implements View.OnClickListener {
    private Context context;
    private Runnable logoutListener;

    public MeActionHandler(Context context, Runnable logoutListener) {
        this.context = context;
        this.logoutListener = logoutListener;
    }

    /**
     * 消息、设置图标及下方条目
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Complaints skip the login check; the chain below matches none of its id, so nothing else
        // runs.
        if (id == R.id.me_complaints) {
            Router.open(context, "/Mall/ComplaintsActivity");
        } else if (!AccountManager.getInstance().checkLogin(context)) {
            return;
        }
        if (id == R.id.news_icon) {
            Router.open(context, "/Message/MessageCenter");
        } else if (id == R.id.setting_icon || id == R.id.me_change_password) {
            context.startActivity(new Intent(context, ChangePasswordActivity.class)
                    .putExtra("wrote_num", AccountManager.getInstance().getPhoneNumber(context)));
        } else if (id == R.id.me_real_name) {
            Router.open(context, "/Mall/RealNameAuthentication");
        } else if (id == R.id.me_logout) {
            // The account is cleared first so the listener's redraw sees the logged-out state.
            AccountManager.getInstance().clear(context);
            logoutListener.run();
        }
    }

    /**
     * 头像、昵称：未登录去登录，已登录去实名认证
     */
    public void onInfoClick(View view) {
        if (AccountManager.getInstance().isLogin(context)) {
            Router.open(context, "/Mall/RealNameAuthentication");
        } else {
            LaunchHelper.toLogin(context);
        }
    }

    /**
     * 头部菜单：我的爱车、我的卡券、我的积分
     */
    public void onMenuClick(View view) {
        // Same login gate as onButtonClick; ids not listed below do nothing.
        if (!AccountManager.getInstance().checkLogin(context)) return;
        int id = view.getId();
        if (id == R.id.menu_auto) {
            Router.open(context, "/MyAuto/auto_list_Info");
        } else if (id == R.id.menu_coupon) {
            Router.open(context, "/Coupon/HomeMyCouponActivity");
        } else if (id == R.id.menu_score) {
            Router.open(context, "/PointStore/PointHomePageActivity");
        }
    }

    /**
     * 订单按钮：按状态打开订单列表；卡券、发票
     */
    public void onButtonClick(View view) {
        if (!AccountManager.getInstance().checkLogin(context)) return;
        int id = view.getId();
        if (id == R.id.button_coupon) {
            Router.open(context, "/Coupon/unbind_coupon");
        } else if (id == R.id.button_invoice) {
            // The invoice screen is started by class name string, not by a class reference.
            context.startActivity(new Intent().setClassName(context, "com.ixroro.electronicinvoice.openinvoice.OpenInvoiceActivity"));
        } else {
            // 订单列表按按钮的状态筛选（全部订单不筛选）
            int[] buttons = {R.id.button_pending, R.id.button_paid, R.id.button_shipping,
                    R.id.button_receive, R.id.button_comment, R.id.button_refund, R.id.button_after_sale};
            // states is parallel to buttons by index: button_paid at index 1 sends "已付款". An id
            // not in the array, such as an all-orders button, leaves the bundle empty, so the list
            // opens unfiltered.
            String[] states = {"待付款", "已付款", "待发货", "待收货", "待评价", "退款", "售后"};
            Bundle bundle = new Bundle();
            for (int i = 0; i < buttons.length; i++) {
                if (buttons[i] == id) bundle.putString("status", states[i]);
            }
            Router.open(context, "/OrderDetail/MyOrderListActivity", bundle, 0, null);
        }
    }
}
