package com.ixroro.aroundservice.view.kankan.wheel.widget.adapter;

import android.content.Context;

/**
 * Implementation of Wheel adapter that is used to show items from an array.
 * 
 * @param <T>
 *            - array item class
 * @see WheelViewAdapter
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // CharSequence items are returned as they are, so any styling they carry is kept. Other
        // items use toString.
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        // Returns null for an index outside the array.
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
