package com.ixroro.business.widget.verify;

import android.text.Editable;

/**
 * Has the same three callbacks as TextWatcher but does not implement it, so it cannot be passed to
 * addTextChangedListener directly. Subclasses must override only onTextChanged; beforeTextChanged
 * and afterTextChanged do nothing by default.
 */
public abstract class TextWatcherAdapter {

    /**
     * This method is called to notify you that, within <code>s</code>,
     * the <code>count</code> characters beginning at <code>start</code>
     * have just replaced old text that had length <code>before</code>.
     * It is an error to attempt to make changes to <code>s</code> from
     * this callback.
     *
     * @param s      abstract editable
     * @param start  start
     * @param before before
     * @param count  count
     */
    abstract public void onTextChanged(
			CharSequence s, int start, int before, int count);


    /**
     * This method is called to notify you that, within <code>s</code>,
     * the <code>count</code> characters beginning at <code>start</code>
     * are about to be replaced by new text with length <code>after</code>.
     * It is an error to attempt to make changes to <code>s</code> from
     * this callback.
     *
     * @param s      abstract sequence as text
     * @param start  int start
     * @param count  int count
     * @param after  int after
     */
    public void beforeTextChanged(final CharSequence s, final int start,
                                  final int count, final int after) {
        // for ignore
    }


    /**
     * This method is called to notify you that, somewhere within
     * <code>s</code>, the text has been changed.
     * It is legitimate to make further changes to <code>s</code> from
     * this callback, but be careful not to get yourself into an infinite
     * loop, because any changes you make will cause this method to be
     * called again recursively.
     *
     * @param s abstract editable
     */
    public void afterTextChanged(final Editable s) {
        // for ignore
    }

}
