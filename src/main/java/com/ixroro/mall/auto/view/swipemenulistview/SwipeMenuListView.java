/*
 * Wraps any adapter so that each row becomes a horizontal LinearLayout: the adapter's own view
 * with weight 1, then a menu strip filled by the SwipeMenuCreator. A GestureDetector checks every
 * event both while intercepting and while handling touches. A leftward fling on a row opens its
 * menu, and a rightward fling closes the open one. The open row is kept as an adapter position in
 * openPosition. Opening or closing toggles the strip's visibility on the visible rows and notifies
 * the state listener.
 */
package com.ixroro.mall.auto.view.swipemenulistview;

import android.content.Context;

import hxqc.mall.R;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;
import android.database.DataSetObserver;

/**
 * 行可左滑出菜单的 ListView：每行右侧是 SwipeMenuCreator 创建的菜单，左滑或 openMenu 打开，
 * 右滑、点菜单项或 closeMenu 关闭。同一时间只有一行打开。
 */
public class SwipeMenuListView extends ListView {

    /**
     * With no listener set, every button tap closes the menu.
     */
    public interface OnMenuItemClickListener {
        /** 返回 false 时点击后关闭菜单 */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Fired after openPosition changes and the visible rows are updated; switching rows reports
     * the old row's close before the new row's open.
     */
    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnMenuStateChangeListener menuStateChangeListener;
    /**
     * Set to -1 when no menu is open; because it holds one position, at most one row is open.
     */
    private int openPosition = -1;
    private final GestureDetector gestureDetector;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling counts only when its horizontal speed exceeds its vertical speed, so
                // vertical flings stay with the ListView's scrolling; e1 can be null when the
                // detector did not see the down event.
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // The row is chosen from where the gesture started, not where it ended.
                int position = pointToPosition((int) e1.getX(), (int) e1.getY());
                if (position == INVALID_POSITION) {
                    return false;
                }
                // A negative velocityX means leftward: velocityX -1200 with velocityY 300 opens
                // the row under the start point, while +1200 closes whichever row is open, even a
                // different one.
                if (velocityX < 0) {
                    openMenu(position);
                } else {
                    closeMenu();
                }
                // Returning true makes both touch handlers consume the event.
                return true;
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
        this.menuStateChangeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The list holds a MenuAdapter rather than the caller's adapter; the original stays
        // reachable through getWrappedAdapter.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** 行有自己的点击监听，会先接住触摸：滑动先由列表识别，认出左右滑时截下（该行收到取消，不会打开） */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every intercepted event is fed to the detector so it sees the down event even when a row
        // handles it; a true result takes over the rest of the gesture.
        return gestureDetector.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Events handled by the list itself are checked for flings first; any other event goes on
        // to normal scrolling and clicks.
        if (gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void openMenu(int position) {
        // Opening the row that is already open does nothing and fires no callback.
        if (openPosition == position) {
            return;
        }
        // Closing first keeps a single row open and reports onMenuClose for the old row before
        // openPosition moves.
        closeMenu();
        openPosition = position;
        // Only the rows currently on screen are toggled; other rows get the right state when
        // getView binds them.
        refreshRows();
        if (menuStateChangeListener != null) {
            menuStateChangeListener.onMenuOpen(position);
        }
    }

    public void closeMenu() {
        if (openPosition < 0) {
            return;
        }
        // The old position is saved so the listener can be told which row closed after
        // openPosition is already -1.
        int closed = openPosition;
        openPosition = -1;
        refreshRows();
        if (menuStateChangeListener != null) {
            menuStateChangeListener.onMenuClose(closed);
        }
    }

    private void refreshRows() {
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            // Rows built by MenuAdapter carry their menu strip under this tag; child views without
            // it are skipped.
            Object tag = row.getTag(R.id.swipe_menu_layout);
            if (tag instanceof View) {
                // The child index plus the first visible position gives the row's position: child
                // 2 with first visible position 10 is position 12.
                int position = getFirstVisiblePosition() + i;
                ((View) tag).setVisibility(position == openPosition ? VISIBLE : GONE);
            }
        }
    }

    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LinearLayout row;
            View content;
            // A recycled view is reused only when it is one of these wrapper rows, recognised by
            // the tag; any other view is replaced by a new row.
            if (convertView instanceof LinearLayout && convertView.getTag(R.id.swipe_menu_layout) != null) {
                row = (LinearLayout) convertView;
                View old = row.getChildAt(0);
                // The wrapped adapter gets its own earlier view back as convertView, so its
                // recycling still works; if it returns a different view, that view takes index 0.
                content = adapter.getView(position, old, row);
                if (content != old) {
                    row.removeViewAt(0);
                    // Index 0 keeps the content ahead of the menu strip.
                    row.addView(content, 0, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                }
            } else {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                content = adapter.getView(position, null, row);
                row.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                LinearLayout menuLayout = new LinearLayout(getContext());
                // WRAP_CONTENT makes the strip as wide as its buttons together, and MATCH_PARENT
                // lets the buttons fill the row's height.
                row.addView(menuLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                row.setTag(R.id.swipe_menu_layout, menuLayout);
            }
            LinearLayout menuLayout = (LinearLayout) row.getTag(R.id.swipe_menu_layout);
            // The strip is rebuilt on every bind because a recycled row may now show a different
            // position or view type.
            menuLayout.removeAllViews();
            // A new SwipeMenu is made for each bind, so the creator must add its items every time;
            // with no creator the strip stays empty.
            final SwipeMenu menu = new SwipeMenu(getContext(), adapter.getItemViewType(position));
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.title);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                button.setTextColor(item.titleColor);
                // A background of 0 leaves the button's default background in place.
                if (item.background != 0) {
                    button.setBackgroundResource(item.background);
                }
                if (item.icon != 0) {
                    // The icon is drawn above the title.
                    button.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
                }
                // Copied into a final local so that each button's listener keeps its own index.
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // keepOpen is false when no listener is set, so the menu then closes.
                        boolean keepOpen = menuItemClickListener != null
                                && menuItemClickListener.onMenuItemClick(position, menu, index);
                        if (!keepOpen) {
                            closeMenu();
                        }
                    }
                });
                menuLayout.addView(button, new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Set last, from the current openPosition, so a reused row that was open for another
            // position shows closed.
            menuLayout.setVisibility(position == openPosition ? VISIBLE : GONE);
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers register directly with the wrapped adapter, so its notifyDataSetChanged
            // refreshes this list.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // View types pass through unchanged, so recycled rows go only to positions of the same
            // type and the creator sees the real type.
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
