/*
 * Keeps the header of the topmost visible group drawn over the top of an ExpandableListView, and
 * pushes it upward as the next group's row scrolls into it. A PinnedHeaderListener supplies the
 * header view once and refreshes its content for a group. The list measures and lays out that view
 * itself, then draws it after the rows in dispatchDraw. The list is its own scroll listener, so
 * each scroll re-runs refreshHeader, which sets the header's position and content. With
 * headerClickable set, a tap on the header expands or collapses the group it shows.
 */
package com.ixroro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * 分组标题固定在顶部的ExpandableListView，下一组的标题滚上来时把它顶上去
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface PinnedHeaderListener {
        View getPinnedHeader();

        void updatePinnedHeader(View header, int firstVisibleGroupPos);
    }

    /**
     * Set together with header in setOnHeaderUpdateListener, so whenever header is non-null this
     * is too; refreshHeader relies on that.
     */
    private PinnedHeaderListener headerListener;
    private View header;
    private int headerWidth;
    private int headerHeight;
    private boolean headerClickable;
    /**
     * True from a down inside the header until the finger moves past the touch slop, lifts, or the
     * gesture is cancelled.
     */
    private boolean headerTapping;
    private float downX;
    private float downY;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnScrollListener(this);
    }

    public void setOnHeaderUpdateListener(PinnedHeaderListener listener) {
        headerListener = listener;
        header = listener == null ? null : listener.getPinnedHeader();
        requestLayout();
        refreshHeader();
    }

    /**
     * @param headerClickable 点固定在顶部的标题时是否当作点该组（展开/收起）
     */
    public void setOnGroupClickListener(OnGroupClickListener listener, boolean headerClickable) {
        setOnGroupClickListener(listener);
        this.headerClickable = headerClickable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headerClickable && header != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // getBottom includes the current push-up offset, so a header that is half
                    // pushed away only takes taps on its visible part.
                    headerTapping = ev.getY() < header.getBottom();
                    downX = ev.getX();
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    // Movement past the slop on either axis turns the gesture into a scroll rather
                    // than a tap on the header.
                    if (Math.abs(ev.getX() - downX) > slop || Math.abs(ev.getY() - downY) > slop) {
                        headerTapping = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (headerTapping && ev.getY() < header.getBottom()) {
                        headerTapping = false;
                        // The list has already received the down and the moves, so it gets a
                        // cancel instead of this up; otherwise it would also click the row lying
                        // under the header.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                        // The header always shows the group of the first visible row, so that is
                        // the group toggled.
                        int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
                        if (isGroupExpanded(group)) collapseGroup(group);
                        else expandGroup(group);
                        return true;
                    }
                    headerTapping = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    headerTapping = false;
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (header != null) {
            // The header is measured with the list's own specs.
            measureChild(header, widthMeasureSpec, heightMeasureSpec);
            headerWidth = header.getMeasuredWidth();
            headerHeight = header.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (header != null) {
            // The header is first placed at the top; refreshHeader then shifts it up by the push
            // offset.
            header.layout(0, 0, headerWidth, headerHeight);
            refreshHeader();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The header is drawn after super's children so that it covers the rows beneath it.
        super.dispatchDraw(canvas);
        if (header != null && getCount() > 0) {
            drawChild(canvas, header, getDrawingTime());
        }
    }

    private void refreshHeader() {
        // With no header or an empty list there is nothing to place, and dispatchDraw skips
        // drawing in the same cases.
        if (header == null || getCount() == 0) return;
        int firstVisible = getFirstVisiblePosition();
        int group = getPackedPositionGroup(getExpandableListPosition(firstVisible));
        // The flat position of the next group's row becomes a child index once the first visible
        // position is subtracted; getChildAt returns null when that index lies outside the
        // attached children, and the offset then stays 0.
        int nextGroupFlat = getFlatListPosition(getPackedPositionForGroup(group + 1));
        View nextGroupView = getChildAt(nextGroupFlat - firstVisible);
        int offset = 0;
        // Example: headerHeight 60 and the next group's top at 20 give an offset of 40, so the
        // header spans -40 to 20 and its bottom meets the next group.
        if (nextGroupView != null && nextGroupView.getTop() < headerHeight) {
            offset = headerHeight - nextGroupView.getTop();
        }
        header.layout(0, -offset, headerWidth, headerHeight - offset);
        headerListener.updatePinnedHeader(header, group);
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        refreshHeader();
    }
}
