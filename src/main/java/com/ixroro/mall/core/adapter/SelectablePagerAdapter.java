/*
 * Pager counterpart of PickupPointAdapter, with the same listener and selectedPosition. The
 * identity check in isViewFromObject means instantiateItem must return the page view itself.
 */
package com.ixroro.mall.core.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;

public abstract class SelectablePagerAdapter extends PagerAdapter {
    private Context context;
    private static final String TAG = SelectablePagerAdapter.class.getSimpleName();
    protected PickupPointAdapter.OnPickupPointSelectListener listener;
    protected int selectedPosition = -1;

    public void setOnPickupPointSelectListener(PickupPointAdapter.OnPickupPointSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
