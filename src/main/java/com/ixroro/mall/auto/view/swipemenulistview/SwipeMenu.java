/*
 * Holds the ordered menu items for one list row together with that row's adapter view type, so a
 * SwipeMenuCreator can pick different items for each view type.
 */
package com.ixroro.mall.auto.view.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单：菜单项及该行的 view type
 */
public class SwipeMenu {
    /**
     * Insertion order becomes the left-to-right button order and the index reported on click;
     * getMenuItems returns this list itself, not a copy.
     */
    private final List<SwipeMenuItem> items = new ArrayList<>();
    private final int viewType;

    public SwipeMenu(Context context, int viewType) {
        this.viewType = viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }

    public int getViewType() {
        return viewType;
    }
}
