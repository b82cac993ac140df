/*
 * Adds a path field to the list-item fields and sets a status icon from car_on_sale.
 */
package com.ixroro.mall.usedcar.model;

import android.view.View;
import android.widget.ImageView;

/**
 * 卖家的车辆
 */
public class MyCollection extends UsedCarBase {
    public String path;

    /**
     * 已售的车显示状态图标
     */
    public void showState(ImageView statusIcon) {
        // Putting the constant first in equals means a null code hides the icon instead of
        // throwing.
        statusIcon.setVisibility("3".equals(car_on_sale) ? View.VISIBLE : View.GONE);
    }
}
