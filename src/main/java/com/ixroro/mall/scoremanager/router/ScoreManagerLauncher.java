/*
 * Opens the score manager screens by starting an activity from the given context, without extras
 * or flags.
 */
package com.ixroro.mall.scoremanager.router;

import android.content.Context;
import android.content.Intent;

import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.scoremanager.activity.ScoreManagerActivityV2;
import com.ixroro.mall.scoremanager.activity.ScoreManagerControlActivity;

public class ScoreManagerLauncher extends BaseNavigator {

    public static void startScoreManager(Context context) {
        Intent intent = new Intent(context, ScoreManagerActivityV2.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到 积分管理
     */
    public static void startScoreManagerControl(Context context) {
        // Same pattern as startScoreManager, but targets ScoreManagerControlActivity.
        Intent intent = new Intent(context, ScoreManagerControlActivity.class);
        context.startActivity(intent);
    }
}
