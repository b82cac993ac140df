/*
 * Minimal wheel data source that gives the item count and the text at an index.
 */
package com.ixroro.aroundservice.view.kankan.wheel.widget;

/**
 * 旧式滚轮数据接口：条目数与条目文字
 */
public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);
}
