/*
 * ItemTouchHelper built around a new DragCallback for the given listener; the cast recovers that
 * callback so the two setters can forward to it.
 */
package com.ixroro.home.touch;

public class DragTouchController extends CallbackTouchHelper {

    private DragCallback dragCallback;

    public DragTouchController(DragCallback.OnMoveListener listener) {
        super(new DragCallback(listener));
        dragCallback = (DragCallback) getCallback();
    }


    public void setLongPressDragEnabled(boolean enable) {
        dragCallback.setLongPressDragEnabled(enable);
    }


    public void setSwipeEnabled(boolean enable) {
        dragCallback.setSwipeEnabled(enable);
    }


}
