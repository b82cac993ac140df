/*
 * Turns raw touches on a RecyclerView into item click and long-click callbacks. Every event the
 * RecyclerView routes through onInterceptTouchEvent or onTouchEvent is fed to one
 * GestureDetectorCompat. Its listener finds the child under the touch point and hands that child's
 * ViewHolder to the abstract onItemClick or onItemLongClick, which a subclass supplies.
 */
package com.ixroro.home.touch

import android.support.v4.view.GestureDetectorCompat
import android.support.v7.widget.RecyclerView
import android.view.GestureDetector
import android.view.MotionEvent

abstract class RecyclerItemClickListener2(private val recyclerView: RecyclerView) : RecyclerView.OnItemTouchListener {

    private val mGestureDetector = GestureDetectorCompat(recyclerView.context, ItemTouchHelperGestureListener())

    private inner class ItemTouchHelperGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Taps that land between or outside children give null here and are consumed without
            // any callback.
            val view = recyclerView.findChildViewUnder(e.x, e.y)
            if (view != null) {
                val viewHolder = recyclerView.getChildViewHolder(view)
                onItemClick(viewHolder)
            }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            val view = recyclerView.findChildViewUnder(e.x, e.y)
            if (view != null) {
                val childViewHolder = recyclerView.getChildViewHolder(view)
                onItemLongClick(childViewHolder)
            }
        }
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        mGestureDetector.onTouchEvent(e)
        // Returning false leaves the gesture with the RecyclerView, so scrolling and child views
        // keep working while the detector only watches the event stream.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        mGestureDetector.onTouchEvent(e)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }

    abstract fun onItemClick(viewHolder: RecyclerView.ViewHolder)

    abstract fun onItemLongClick(viewHolder: RecyclerView.ViewHolder)
}
