/*
 * Forwards every argument to SwipeMenuItem.addTextItem, which builds the item, appends it to the
 * menu and returns it.
 */
package com.ixroro.mall.auto.view.swipemenulistview;

import android.content.Context;

/**
 * 侧滑菜单项的便捷创建
 */
public class SwipeMenuHelper {
    public static SwipeMenuItem addItem(SwipeMenu menu, Context context, int colorRes, int width, String title,
                                        int titleSize, int titleColor, int icon) {
        return SwipeMenuItem.addTextItem(menu, context, colorRes, width, title, titleSize, titleColor, icon);
    }
}
