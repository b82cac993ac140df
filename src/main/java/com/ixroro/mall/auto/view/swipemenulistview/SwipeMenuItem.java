/*
 * Holds one menu button's appearance: background resource, width, title, title size in sp, title
 * colour and top icon. The static factories set every field and append the item to a menu.
 * SwipeMenuListView reads the package-private fields directly when it builds the buttons.
 */
package com.ixroro.mall.auto.view.swipemenulistview;

import android.content.Context;

/**
 * 侧滑菜单项
 */
public class SwipeMenuItem {
    private final Context context;
    /** 背景颜色资源 */
    int background;
    /**
     * Passed unchanged as the button's layout width, so it is in pixels or is a LayoutParams
     * constant.
     */
    int width;
    String title;
    /**
     * Applied in sp units when the button is built.
     */
    int titleSize;
    /**
     * Used as a colour value, not a resource id, because it goes straight to setTextColor.
     */
    int titleColor;
    /** 图标资源，0 为无 */
    int icon;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(int colorRes) {
        this.background = colorRes;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /** 创建并加入一个文字菜单项 */
    public static SwipeMenuItem addTextItem(SwipeMenu menu, Context context, int colorRes, int width, String title,
                                            int titleSize, int titleColor, int icon) {
        // The item is appended to the menu before it is returned, so two calls with the same
        // values produce two buttons.
        SwipeMenuItem item = new SwipeMenuItem(context);
        item.setBackground(colorRes);
        item.setWidth(width);
        item.setTitle(title);
        item.setTitleSize(titleSize);
        item.setTitleColor(titleColor);
        item.setIcon(icon);
        menu.addMenuItem(item);
        return item;
    }

    public static SwipeMenuItem configureItem(SwipeMenu menu, Context context, int colorRes, int width, String title,
                                              int titleSize, int titleColor, int icon) {
        // Identical to addTextItem.
        return addTextItem(menu, context, colorRes, width, title, titleSize, titleColor, icon);
    }
}
