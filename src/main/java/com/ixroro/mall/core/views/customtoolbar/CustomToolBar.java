/*
 * Toolbar with a back icon that finishes the hosting Activity. It has a helper to add
 * right-aligned text menu items and a way to fade its background.
 */
package com.ixroro.mall.core.views.customtoolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixroro.mall.core.R;

/**
 * 带返回键的Toolbar，点击返回关闭所在Activity；可在右侧添加文字菜单，可调整背景透明度
 */
public class CustomToolBar extends Toolbar {

    public CustomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNavigationIcon(R.drawable.ic_back);
        setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a context that is itself an Activity is finished; with a wrapped context
                // the back icon does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    /**
     * 在右侧添加文字菜单，返回菜单View以便设置点击事件
     */
    public TextView addMenuItem(String text) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextColor(Color.WHITE);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 12dp of horizontal padding, converted to pixels for the screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        item.setPadding(padding, 0, padding, 0);
        item.setGravity(Gravity.CENTER);
        // Gravity END in Toolbar.LayoutParams places the item on the right side of the toolbar, at
        // full toolbar height.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END);
        addView(item, params);
        return item;
    }

    public View findMenuView(int id) {
        return findViewById(id);
    }

    /**
     * 设置背景透明度，0全透明，255不透明
     */
    public void setAlphaChanged(int alpha) {
        Drawable background = getBackground();
        if (background != null) {
            // mutate keeps the alpha change from reaching other views that share the same drawable
            // state; a toolbar without a background is left as is.
            background.mutate().setAlpha(alpha);
        }
    }
}
