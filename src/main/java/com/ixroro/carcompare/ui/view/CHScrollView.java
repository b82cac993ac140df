package com.ixroro.carcompare.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.ixroro.carcompare.ui.compare.CarCompareDetailActivity;

/**
 * Must be hosted by CarCompareDetailActivity; any other context makes every constructor throw
 * ClassCastException on the cast.
 */
public class CHScrollView extends HorizontalScrollView {
    CarCompareDetailActivity activity;

    public CHScrollView(Context paramContext,
                        AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        this.activity = (CarCompareDetailActivity) paramContext;
    }

    public CHScrollView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        this.activity = (CarCompareDetailActivity) paramContext;
    }

    public CHScrollView(Context paramContext) {
        super(paramContext);
        this.activity = (CarCompareDetailActivity) paramContext;
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        // The view last touched becomes the scroll source for the activity.
        this.activity.touchScrollView = this;
        return super.onTouchEvent(paramMotionEvent);
    }

    @Override
    protected void onScrollChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        // Only the touched view reports its scroll to the activity and skips the superclass
        // callback. Other views take the default path.
        if (this.activity.touchScrollView == this) {
            this.activity.onScrollChanged(paramInt1, paramInt2,
                    paramInt3, paramInt4);
            return;
        }
        super.onScrollChanged(paramInt1, paramInt2, paramInt3, paramInt4);
    }
}
