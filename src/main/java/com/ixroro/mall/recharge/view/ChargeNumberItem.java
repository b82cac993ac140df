/*
 * Builds a LinearLayout from an inflated layout that shows a number followed by a unit string, and
 * makes it usable as a Checkable item. The checked state lives in one boolean. Each change made
 * through setChecked or toggle calls updateStyle, which reapplies the background drawable and the
 * text colour so the look always matches the state.
 */
package com.ixroro.mall.recharge.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import hxqc.mall.R;

public class ChargeNumberItem extends LinearLayout implements Checkable {

    private LinearLayout rootLayout;
    private TextView numberView;

    /**
     * Starts unchecked, but the constructor does not call updateStyle, so the layout's own styling
     * shows until setChecked is first called.
     */
    private boolean checked = false;

    public ChargeNumberItem(Context context) {
        this(context, null);
    }

    public ChargeNumberItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargeNumberItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Passing this as the root attaches the inflated views directly under this LinearLayout,
        // which the findViewById lookups below depend on.
        LayoutInflater.from(context).inflate(R.layout.view_charge_number_item, this);

        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        numberView = (TextView) findViewById(R.id.number);
    }

    private void updateStyle() {
        rootLayout.setBackgroundResource(checked
                ? R.drawable.bg_choosesumview_btn_checked : R.drawable.bg_choosesumview_btn);
        // White text when checked; otherwise the fixed hex colour parsed here.
        numberView.setTextColor(Color.parseColor(checked ? "#ffffff" : "#f97b5c"));
    }

    public void setNumber(int number) {
        // The number is concatenated with the string resource, so 50 becomes "50" followed by that
        // resource's text.
        numberView.setText(number + getContext().getString(R.string.choose_yuan));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateStyle();
    }

    @Override
    public void toggle() {
        // Goes through setChecked so that the style is refreshed along with the flag.
        setChecked(!checked);
    }
}
