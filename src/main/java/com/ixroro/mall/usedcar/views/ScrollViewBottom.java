/*
 * A WebView meant to sit inside an outer scrolling container: it keeps vertical touch gestures for
 * itself until the user drags downward while the page is at its top, when the outer container may
 * take over. It records its vertical offset in scrollY for that test.
 */
package com.ixroro.mall.usedcar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class ScrollViewBottom extends WebView {
    public ScrollViewBottom(Context context) {
        super(context);
    }

    public ScrollViewBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Returning true consumes every generic motion event, such as mouse wheel or trackpad
        // scroll, without passing it to WebView.
        return true;
    }

    private int scrollY;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Only the vertical offset is kept; 0 means the page is at its top.
        scrollY = t;
        super.onScrollChanged(l, t, oldl, oldt);
    }

    private float downY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The request goes to the grandparent, not the direct parent, so the layout must
                // nest this view one level inside the intercepting container.
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // pulling down while at the top hands the gesture back to the outer container
                if (event.getY() - downY > 0) {
                    // Once released, interception stays allowed until the next down or up event
                    // claims the gesture again.
                    if (scrollY == 0) {
                        getParent().getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    }
                }

        }
        return super.onTouchEvent(event);
    }
}
