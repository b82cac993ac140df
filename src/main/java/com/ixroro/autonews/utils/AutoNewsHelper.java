/*
 * Static entry points the info screens use to leave this module. It opens the comment list
 * activity directly by Intent, routes to other pages by path through BaseNavigator or Router, and
 * logs analytics events through MobclickAgent.
 */
package com.ixroro.autonews.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixroro.autonews.activities.PublicCommentActivity;
import com.ixroro.conf.router.Router;
import com.ixroro.mall.core.location.BaseNavigator;
import com.umeng.analytics.MobclickAgent;

/**
 * 资讯模块的页面跳转与统计
 */
public class AutoNewsHelper {

    /**
     * 资讯评论列表
     */
    public static void toCommentList(Context context, String infoID, int commentCount) {
        Bundle bundle = new Bundle();
        // The info ID is stored under PublicCommentActivity's own extra key, and the comment count
        // under a plain "count" key.
        bundle.putString(PublicCommentActivity.EXTRA_EXT_ID, infoID);
        bundle.putInt("count", commentCount);
        context.startActivity(new Intent(context, PublicCommentActivity.class).putExtras(bundle));
    }

    public static void toCalendarPage(Context context) {
        BaseNavigator.toWhere(context, "/NewAuto/NewAutoCalendarActivity");
    }

    public static void openPage(Context context, String uri) {
        Router.open(context, uri);
    }

    public static void logEvent(Context context, String eventID) {
        MobclickAgent.onEvent(context, eventID);
    }

    public static void openUserDiscussDetail(Activity activity) {
        BaseNavigator.toWhere(activity, "/CarCompare/DiscussDetailActivity");
    }

    public static void openSeriesDiscuss(Activity activity, String extID, String brand, String series) {
        Bundle bundle = new Bundle();
        // The keys extID, brand and seriesName must match the keys the routed activity reads.
        bundle.putString("extID", extID);
        bundle.putString("brand", brand);
        bundle.putString("seriesName", series);
        BaseNavigator.toWhere(activity, "/CarCompare/UserDiscussActivity", bundle);
    }
}
