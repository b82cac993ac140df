/*
 * A FrameLayout that keeps its own checked flag and exposes it to drawables. setChecked and toggle
 * change the flag only when it differs, then refresh the drawable state. onCreateDrawableState
 * adds state_checked while the flag is set, so state-list backgrounds follow it.
 */
package com.ixroro.business.widget;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class CheckableTagLayout extends FrameLayout implements Checkable {
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    private boolean checked;

    public CheckableTagLayout(Context context) {
        super(context);
    }

    public View getTagView() {
        // Returns the first child, or null when the layout has no children yet.
        return getChildAt(0);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that state_checked can be merged into the array without
        // overflowing it.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked())
            FrameLayout.mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
