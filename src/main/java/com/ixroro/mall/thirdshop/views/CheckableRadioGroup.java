/*
 * Keeps at most one radio button checked among direct RadioButton children and RadioButtons inside
 * direct LinearLayout children, and tracks its id in checkedId. Touch listeners set in addView act
 * when the finger lifts: they check the tapped button, walk both levels to uncheck the rest, and
 * call the OnRadioCheckedListener. Direct RadioButton children also get InnerCheckedListener
 * through the hierarchy delegate, and it keeps checkedId in step with their check changes.
 * checkingInProgress stops that listener from reacting while the group itself flips buttons. check
 * and clearCheck change state by id and never call the OnRadioCheckedListener.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * <p/>
 * Note: The id of this object will be notified when a child of the group is clicked.
 * </p>
 * <p/>
 * Note: Support child LinearLayout
 * </p>
 */
@Deprecated
public class CheckableRadioGroup extends LinearLayout {

    /**
     * -1 means nothing is checked, and getCheckedRadioButtonId returns it as is.
     */
    private int checkedId = -1;
    /**
     * Raised while the group itself changes a button, so InnerCheckedListener skips the callbacks
     * that change causes.
     */
    private boolean checkingInProgress;

    /**
     * Only the touch listeners call this, once per finger lift on a wired button.
     */
    private OnRadioCheckedListener onCheckedChangeListener;
    /**
     * This is the listener actually installed on the ViewGroup; a caller's listener is kept inside
     * it and called after it.
     */
    private HierarchyChangeDelegate hierarchyDelegate;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public CheckableRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
        initListeners();
    }

    public CheckableRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkedId = -1;
        setOrientation(VERTICAL);
        initListeners();
    }

    /**
     * Must run before any child is attached, because the delegate wires InnerCheckedListener to
     * children as they are added.
     */
    private void initListeners() {
        checkedChangeListener = new InnerCheckedListener();
        hierarchyDelegate = new HierarchyChangeDelegate();

        super.setOnHierarchyChangeListener(hierarchyDelegate);
    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // The delegate stays installed and the caller's listener is chained behind it, so
        // hierarchy wiring is never replaced.
        hierarchyDelegate.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // checkedId is not -1 here only if check was called before inflation ended; the id is
        // reapplied with the guard raised so InnerCheckedListener ignores it.
        if (checkedId != -1) {
            checkingInProgress = true;
            setButtonChecked(checkedId, true);
            checkingInProgress = false;

            setCheckedId(checkedId);
        }
    }

    @Override
    public void addView(final View child, int index, ViewGroup.LayoutParams params) {
        // Wiring happens once, at add time; for a LinearLayout child only the buttons it already
        // holds are wired, and buttons added to it later get no touch listener.
        if (child instanceof RadioButton) {
            final RadioButton button = (RadioButton) child;
            button.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Every action other than ACTION_UP, ACTION_CANCEL included, is swallowed
                    // without changing any state.
                    if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                        return true;
                    }
                    ((RadioButton) child).setChecked(true);
                    uncheckOthers(((RadioButton) child));
                    if (onCheckedChangeListener != null) {
                        onCheckedChangeListener.onRadioChecked(CheckableRadioGroup.this, child.getId());
                    }
                    // The listener consumes every touch event of a gesture, so the button's own
                    // click handling never runs. The group listener is called once per tap, when
                    // the finger lifts.
                    return true;
                }
            });
        } else if (child instanceof LinearLayout) {
            // Only one level down: RadioButtons in a LinearLayout nested inside this LinearLayout
            // are not wired.
            int length = ((LinearLayout) child).getChildCount();
            for (int i = 0; i < length; i++) {
                View tmp = ((LinearLayout) child).getChildAt(i);
                if (tmp instanceof RadioButton) {
                    final RadioButton button = (RadioButton) tmp;
                    button.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                                return true;
                            }
                            // Nested buttons carry no InnerCheckedListener, so this path changes
                            // checks without updating checkedId.
                            button.setChecked(true);
                            uncheckOthers(button);
                            if (onCheckedChangeListener != null) {
                                onCheckedChangeListener.onRadioChecked(CheckableRadioGroup.this, button.getId());
                            }
                            return true;
                        }
                    });

                }
            }
        }
        super.addView(child, index, params);
    }

    /**
     * Walks the same two levels as addView and compares by reference, so only the given button
     * stays as it is. Unchecking a direct child fires InnerCheckedListener, which resets checkedId
     * to -1 only if that child held it.
     */
    private void uncheckOthers(RadioButton radioButton) {
        int length = getChildCount();
        for (int i = 0; i < length; i++) {
            View tmp = getChildAt(i);
            if (tmp instanceof RadioButton) {
                if (tmp != radioButton) {
                    ((RadioButton) tmp).setChecked(false);
                }
            } else if (tmp instanceof LinearLayout) {
                int len = ((LinearLayout) tmp).getChildCount();
                for (int j = 0; j< len; j++) {
                    View v = ((LinearLayout) tmp).getChildAt(j);
                    if (v instanceof RadioButton) {
                        RadioButton button = ((RadioButton) v);
                        if (button != radioButton) {
                            button.setChecked(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: with 5 checked, check(7) unchecks 5, checks 7 and records 7, and a second check(7)
     * returns at once; check(-1) unchecks 5 and records -1. No guard is raised, so
     * InnerCheckedListener on direct children runs during these calls and ends up at the same id.
     */
    public void check(int id) {
        if (id != -1 && id == checkedId) {
            return;
        }

        if (checkedId != -1) {
            setButtonChecked(checkedId, false);
        }

        if (id != -1) {
            setButtonChecked(id, true);
        }

        setCheckedId(id);
    }

    private void setCheckedId(int id) {
        checkedId = id;
    }

    /**
     * findViewById searches the whole subtree, so nested buttons are found too; an id that matches
     * nothing, or matches a view that is not a RadioButton, is ignored.
     */
    private void setButtonChecked(int checkedId, boolean checked) {
        View checkedView = findViewById(checkedId);
        if (checkedView != null && checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void clearCheck() {
        check(-1);
    }

    public void setOnCheckedChangeListener(OnRadioCheckedListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public RadioGroupLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RadioGroupLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof RadioGroupLayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new RadioGroupLayoutParams(RadioGroupLayoutParams.WRAP_CONTENT,
                RadioGroupLayoutParams.WRAP_CONTENT);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(CheckableRadioGroup.class.getName());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(CheckableRadioGroup.class.getName());
    }

    /**
     * Attached only to direct RadioButton children. An uncheck clears checkedId only when it is
     * the recorded button. A check first unchecks the recorded button under the guard, then
     * records the new id.
     */
    private class InnerCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (checkingInProgress) {
                return;
            }

            if (!isChecked) {
                if (buttonView.getId() == checkedId) {
                    setCheckedId(-1);
                }
                return;
            }

            // With the guard raised, the callback fired by unchecking the old button returns at
            // once and does not touch checkedId.
            checkingInProgress = true;
            if (checkedId != -1) {
                setButtonChecked(checkedId, false);
            }
            checkingInProgress = false;

            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    private class HierarchyChangeDelegate implements ViewGroup.OnHierarchyChangeListener {
        private ViewGroup.OnHierarchyChangeListener listener;

        @Override
        public void onChildViewAdded(View parent, View child) {

            // A child without an id gets its hashCode as its id, so checkedId and findViewById can
            // refer to it.
            if (parent == CheckableRadioGroup.this && child instanceof RadioButton) {
                if (child.getId() == -1) {
                    child.setId(child.hashCode());
                }
                ((RadioButton) child).setOnCheckedChangeListener(checkedChangeListener);
            }

            if (listener != null) {
                listener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {

            // The removed button no longer updates checkedId, but checkedId itself is left as it
            // was, even if it named this button.
            if (parent == CheckableRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }

            if (listener != null) {
                listener.onChildViewRemoved(parent, child);
            }
        }
    }

    /**
     * Returned by both generate methods; checkLayoutParams accepts only this type, so ViewGroup
     * converts any other params through generateLayoutParams.
     */
    public static class RadioGroupLayoutParams extends LinearLayout.LayoutParams {
        public RadioGroupLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public RadioGroupLayoutParams(int w, int h) {
            super(w, h);
        }

        public RadioGroupLayoutParams(int w, int h, float initWeight) {
            super(w, h, initWeight);
        }

        public RadioGroupLayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public RadioGroupLayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        /**
         * A missing layout_width or layout_height falls back to WRAP_CONTENT instead of raising an
         * error, so children may leave either one out in XML.
         */
        @Override
        protected void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {

            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    /**
     * checkedId is the id of the button whose tap was released.
     */
    public interface OnRadioCheckedListener {
        void onRadioChecked(CheckableRadioGroup group, int checkedId);
    }


}
