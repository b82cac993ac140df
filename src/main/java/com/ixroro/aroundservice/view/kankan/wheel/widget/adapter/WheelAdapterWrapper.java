/*
 * Lets a WheelAdapter, whose getItem supplies the text, be used where view-based wheel adapters
 * are needed. The count and text are read from the wrapped adapter on every call, and the
 * inherited text-view code builds the views.
 */
package com.ixroro.aroundservice.view.kankan.wheel.widget.adapter;

import android.content.Context;

import com.ixroro.aroundservice.view.kankan.wheel.widget.WheelAdapter;

public class WheelAdapterWrapper extends AbstractWheelTextAdapter {
    private WheelAdapter wheelAdapter;

    public WheelAdapterWrapper(Context context, WheelAdapter wheelAdapter) {
        super(context);
        this.wheelAdapter = wheelAdapter;
    }

    /**
     * @return the wheelAdapter
     */
    public WheelAdapter getWheelAdapter() {
        return wheelAdapter;
    }

    @Override
    public int getItemsCount() {
        return wheelAdapter.getItemsCount();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return wheelAdapter.getItem(index);
    }

}
