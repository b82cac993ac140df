/*
 * Drag-and-swipe callback for ItemTouchHelper: getMovementFlags picks directions from the list's
 * layout manager, onMove hands each step's adapter positions to an OnMoveListener, and two flags,
 * both off by default, turn long-press dragging and swiping on.
 */
package com.ixroro.home.touch;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class DragCallback extends ItemTouchHelper.Callback {
    private OnMoveListener moveListener;
    //是否有长按拖动功能  默认关闭
    private boolean longPressDragEnabled = false;
    //是否有滑动删除功能  默认关闭
    private boolean swipeEnabled = false;

    public DragCallback(OnMoveListener listener) {
        moveListener = listener;
    }

    public void setMoveListener(OnMoveListener listener) {
        moveListener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int swipeFlag = 0;
        int dragFlag = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it must be tested first: grids drag in
        // all four directions and never swipe.
        if (layoutManager instanceof GridLayoutManager) {
            dragFlag = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            swipeFlag = 0;
        } else if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == LinearLayoutManager.VERTICAL) {
                swipeFlag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else if (orientation == LinearLayoutManager.HORIZONTAL) {
                swipeFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                dragFlag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
        }
        return makeMovementFlags(dragFlag, swipeFlag);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (moveListener != null) {
            // Passes adapter positions; the listener's boolean goes back to ItemTouchHelper as
            // whether the item moved, and true is returned when no listener is set.
            return moveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * While this stays false, a drag can begin only through ItemTouchHelper.startDrag.
     */
    public void setLongPressDragEnabled(boolean enable) {
        this.longPressDragEnabled = enable;
    }

    public void setSwipeEnabled(boolean enable) {
        this.swipeEnabled = enable;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    /**
     * Receives each drag step's from and to adapter positions; its return value becomes onMove's
     * result.
     */
    public interface OnMoveListener {

        boolean onItemMove(int fromPosition, int toPosition);
    }
}
