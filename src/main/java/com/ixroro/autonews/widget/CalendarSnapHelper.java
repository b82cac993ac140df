package com.ixroro.autonews.widget;

import android.support.v7.widget.LinearSnapHelper;

/**
 * 新车日历横向列表：滑动停止时卡片对齐居中
 */
public class CalendarSnapHelper extends LinearSnapHelper {
}
