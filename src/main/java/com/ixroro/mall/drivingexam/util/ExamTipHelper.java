/*
 * Adds a tap-to-retry banner over an activity's content, just below its title bar.
 */
package com.ixroro.mall.drivingexam.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 页面顶部（标题栏下）的提示条
 */
public class ExamTipHelper {

    /**
     * 显示"加载失败，点击重试"，点击后移除提示再回调
     */
    public static void showRetryTip(Activity activity, int topOffset, final View.OnClickListener listener) {
        // android.R.id.content is the window's content frame, which is why FrameLayout params are
        // used.
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        final TextView tip = new TextView(activity);
        tip.setText("题库加载失败，点击重试");
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(0xCCE84C3D);
        tip.setPadding(0, 24, 0, 24);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // topOffset pushes the banner below the title bar.
        params.topMargin = topOffset;
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner removes itself before the callback, so a retry that fails again can
                // show a new banner. Each call adds its own separate banner.
                content.removeView(tip);
                listener.onClick(v);
            }
        });
        content.addView(tip, params);
    }
}
