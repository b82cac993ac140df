/*
 * A labelled form row with a left caption and a right value TextView, both styled from XML
 * attributes. The constructor first copies every attribute into fields and recycles the
 * TypedArray. It then inflates the row into this view, looks up the two TextViews and applies the
 * styling, which has to come after inflation. After that, callers change only the text, the hint
 * and the value's click listener; the styling fields are not read again.
 */
package com.ixroro.mall.extendedwarranty.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.mall.usedcar.R;

/**
 * 延保表单条目 控件
 */
public class ExtendedWarrantyFormItemLayout extends ConstraintLayout {
    private CharSequence leftText;
    private int leftTextColor;
    private int leftTextSize;
    /**
     * Zero means no background was given, and only a non-zero id is applied.
     */
    private int leftBackground;
    /**
     * Caption width in ems, defaulting to 6 when the attribute is absent.
     */
    private int leftEms;

    private CharSequence rightText;
    private CharSequence rightHint;
    private boolean rightSingleLine;
    private int rightTextColor;
    private int rightTextSize;
    /**
     * Left margin of the value view in pixels; 0 keeps the margin from the inflated layout.
     */
    private int rightMarginLeft;

    //--------viewHolder--------
    private TextView leftTextView;
    private TextView rightTextView;

    public ExtendedWarrantyFormItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExtendedWarrantyFormItemLayout);
        leftText = a.getText(R.styleable.ExtendedWarrantyFormItemLayout_form_item_left_text);
        leftTextColor = a.getColor(R.styleable.ExtendedWarrantyFormItemLayout_form_item_left_textColor, getResources().getColor(com.ixroro.mall.core.R.color.text_color_subheading));
        // getDimensionPixelSize already converts to pixels, which is why sizes are later applied
        // with COMPLEX_UNIT_PX. Applying them as sp would scale them a second time.
        leftTextSize = a.getDimensionPixelSize(R.styleable.ExtendedWarrantyFormItemLayout_form_item_left_textSize, getResources().getDimensionPixelSize(com.ixroro.mall.core.R.dimen.text_size_14));
        leftBackground = a.getResourceId(R.styleable.ExtendedWarrantyFormItemLayout_form_item_left_background, 0);
        leftEms = a.getInteger(R.styleable.ExtendedWarrantyFormItemLayout_form_item_left_ems, 6);

        rightText = a.getText(R.styleable.ExtendedWarrantyFormItemLayout_form_item_right_text);
        rightHint = a.getText(R.styleable.ExtendedWarrantyFormItemLayout_form_item_right_hint);
        rightSingleLine = a.getBoolean(R.styleable.ExtendedWarrantyFormItemLayout_form_item_right_text_singleline, false);
        rightTextColor = a.getColor(R.styleable.ExtendedWarrantyFormItemLayout_form_item_right_textColor, getResources().getColor(com.ixroro.mall.core.R.color.text_color_title));
        rightTextSize = a.getDimensionPixelSize(R.styleable.ExtendedWarrantyFormItemLayout_form_item_right_textSize, getResources().getDimensionPixelSize(com.ixroro.mall.core.R.dimen.text_size_14));
        rightMarginLeft = a.getDimensionPixelSize(R.styleable.ExtendedWarrantyFormItemLayout_form_item_right_marginLeft, 0);
        // Every attribute has been copied into fields above, so the array can be recycled before
        // inflation.
        a.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_extended_warranty_form_item, this);

        leftTextView = (TextView) findViewById(R.id.form_item_left_tv);
        rightTextView = (TextView) findViewById(R.id.form_item_right_tv);

        leftTextView.setTextColor(leftTextColor);
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        if (leftBackground != 0) {
            leftTextView.setBackgroundResource(leftBackground);
        }
        leftTextView.setEms(leftEms);

        rightTextView.setTextColor(rightTextColor);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        if (rightSingleLine) {
            rightTextView.setSingleLine(true);
        }
        if (rightMarginLeft != 0) {
            // The cast needs the value view's layout params to extend MarginLayoutParams.
            // setLayoutParams is called again so the changed margin takes effect in the next
            // layout.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rightTextView.getLayoutParams();
            lp.leftMargin = rightMarginLeft;
            rightTextView.setLayoutParams(lp);
        }

        // A missing or empty attribute leaves the text from the inflated layout in place; the same
        // holds for the value text and hint below.
        if (!TextUtils.isEmpty(leftText)) {
            leftTextView.setText(leftText);
        }

        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.setText(rightText);
        }
        if (!TextUtils.isEmpty(rightHint)) {
            rightTextView.setHint(rightHint);
        }
    }

    public void setRightTextOnClickListener(View.OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
    }

    /**
     * Unlike the constructor, this sets all three values without checks, so an empty string clears
     * the existing text or hint.
     */
    public void setTexts(CharSequence leftText, CharSequence rightText, CharSequence rightHint) {
        leftTextView.setText(leftText);
        rightTextView.setText(rightText);
        rightTextView.setHint(rightHint);
    }

    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
    }

    /**
     * Returns the displayed value untrimmed.
     */
    public String getRightText() {
        return rightTextView.getText().toString();
    }
}
