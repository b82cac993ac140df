/*
 * ItemTouchHelper that keeps the Callback it was built with, so subclasses such as
 * DragTouchController can read it back via getCallback.
 */
package com.ixroro.home.touch;

import android.support.v7.widget.helper.ItemTouchHelper;

public class CallbackTouchHelper extends ItemTouchHelper {

    private Callback callback;

    public CallbackTouchHelper(Callback callback) {
        super(callback);
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }
}
