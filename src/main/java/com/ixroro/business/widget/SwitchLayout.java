/*
 * A RelativeLayout that inflates a title label and a Switch, and sets the title from a styled
 * attribute. It forwards a checked-change listener to the switch and new title text to the label.
 */
package com.ixroro.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * Function: 自定义开关
 */
public class SwitchLayout extends RelativeLayout {
    private Switch switchControl;
    private TextView titleView;
    private String title;

    /**
     * Builds no child views; the title and switch fields are only assigned by the attribute-set
     * constructor.
     */
    public SwitchLayout(Context context) {
        super(context);
    }

    public SwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HXSwitchLayout);
        // Null when the attribute is absent, which leaves the label showing empty text.
        title = array.getString(R.styleable.HXSwitchLayout_widget_switch_title_text);
        // The array is recycled before inflation because the title string is the only value taken
        // from it.
        array.recycle();
        LayoutInflater.from(context).inflate(R.layout.widget_switch_layout, this);
        titleView = (TextView) findViewById(R.id.switch_title);
        switchControl = (Switch) findViewById(R.id.switch_control);
        titleView.setText(title);
    }

    public void setSwitchCheckedChangeListener(CompoundButton.OnCheckedChangeListener changeListener) {
        switchControl.setOnCheckedChangeListener(changeListener);
    }

    public void setTitleText(CharSequence charSequence) {
        titleView.setText(charSequence);
    }
}
