/*
 * Inflates a fixed header layout directly into this RelativeLayout from both constructors, with no
 * further setup or state.
 */
package com.jalnotor.afterbooking.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jalnotor.afterbooking.R;

public class BookingHeadView extends RelativeLayout {
    public BookingHeadView(Context context) {
        super(context);
        initView();
    }

    public BookingHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Passing this view as the root attaches the layout's views to it.
        inflate(getContext(), R.layout.abk_booking_head_view, this);
    }
}
