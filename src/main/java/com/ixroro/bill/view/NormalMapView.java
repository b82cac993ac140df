package com.ixroro.bill.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ixroro.mall.core.views.BaseMapView;

/**
 * Shows a key/value row like BaseMapView and adds a public setter that stores a value-click
 * listener in the inherited onValueClickListener field.
 */
public class NormalMapView extends BaseMapView{

    public NormalMapView(Context context) {
        this(context, null);
    }

    public NormalMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any listener set before; passing null clears it.
     */
    public void setOnValueClickListener(OnValueClickListener listener){
        this.onValueClickListener = listener;
    }
}
