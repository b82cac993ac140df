/*
 * Abstract list adapter that holds a selection listener and selectedPosition for subclasses.
 * Position -1 means no item is selected.
 */
package com.ixroro.mall.core.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.ixroro.mall.core.model.auto.PickupPointT;

/**
 * 支持默认选中的适配器
 */
public abstract class PickupPointAdapter extends BaseAdapter {
    private Context context;
    private static final String TAG = PickupPointAdapter.class.getSimpleName();
    protected OnPickupPointSelectListener listener;
    protected int selectedPosition = -1;


    public void setOnPickupPointSelectListener(OnPickupPointSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public interface OnPickupPointSelectListener {
        void onPickupPointSelected(PickupPointT pickupPointT);
    }

}
