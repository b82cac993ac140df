/*
 * Supplies a fixed list of vehicle varieties to a wheel picker, one string per index.
 */
package com.ixroro.aroundservice.adapter;

import android.content.Context;

import com.ixroro.aroundservice.view.kankan.wheel.widget.adapter.AbstractWheelTextAdapter;

/**
 * 车种滚轮数据
 */
public class AutoVarietyAdapter extends AbstractWheelTextAdapter {
    /**
     * The order here is the order on the wheel; index i shows VARIETIES[i].
     */
    private static final String[] VARIETIES = {"大型汽车", "中型汽车", "轻型汽车", "小型汽车", "微型汽车", "摩托车", "挂车"};

    public AutoVarietyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemsCount() {
        return VARIETIES.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        // The index must lie in 0 to getItemsCount() - 1; anything else throws.
        return VARIETIES[index];
    }
}
