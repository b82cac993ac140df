/*
 * Shows a title and a value side by side in a horizontal row built in code. The constructor reads
 * every style attribute first, recycles the TypedArray, and then creates two TextViews. It adds
 * them in order, first the title and then the value. After construction, only the value text can
 * be changed, through setTwoText.
 */
package com.ixroro.mall.auto.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.core.R;
import com.ixroro.util.ScreenUtils;

/**
 * 通用的显示 标题和内容的
 */
public class CommenTwoTextView extends LinearLayout {
    private CharSequence firstText;
    private int firstTextColor;
    private int firstTextSize;
    private int firstBackground;
    private int firstEms;
    private CharSequence secondText;
    private int secondTextColor;
    private int secondTextSize;
    private boolean secondTextSingleLine;
    private int secondMarginLeft;
    private TextView firstTextView;
    private TextView secondTextView;

    public CommenTwoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Each attribute not set in XML falls back to the default given in its read call.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommenTwoTextView);
        firstText = typedArray.getText(R.styleable.CommenTwoTextView_auto_info_first_text);
        firstTextColor = typedArray.getColor(R.styleable.CommenTwoTextView_auto_info_first_textColor, getResources().getColor(R.color.text_color_subheading));
        firstTextSize = typedArray.getDimensionPixelSize(R.styleable.CommenTwoTextView_auto_info_first_textSize, getResources().getDimensionPixelSize(R.dimen.text_size_14));
        // The default of 0 makes the later setBackgroundResource(0) call remove any background
        // instead of applying one.
        firstBackground = typedArray.getResourceId(R.styleable.CommenTwoTextView_auto_info_first_background, 0);
        // With no attribute, the title is 6 ems wide. Stacked rows therefore line up their value
        // columns whatever the title length.
        firstEms = typedArray.getInteger(R.styleable.CommenTwoTextView_auto_info_first_ems, 6);
        secondText = typedArray.getText(R.styleable.CommenTwoTextView_auto_info_two_text);

        secondTextSingleLine = typedArray.getBoolean(R.styleable.CommenTwoTextView_auto_info_two_text_singleline, false);
        secondTextColor = typedArray.getColor(R.styleable.CommenTwoTextView_auto_info_two_textColor, getResources().getColor(R.color.text_color_title));
        secondTextSize = typedArray.getDimensionPixelSize(R.styleable.CommenTwoTextView_auto_info_two_textSize, getResources().getDimensionPixelSize(R.dimen.text_size_14));
        secondMarginLeft = typedArray.getDimensionPixelSize(R.styleable.CommenTwoTextView_auto_info_two_marginLeft, 0);

        // Recycling must come after the last attribute read, because the TypedArray cannot be used
        // once it is released.
        typedArray.recycle();

        firstTextView = new TextView(context);
        firstTextView.setText(firstText);
        firstTextView.setEms(firstEms);
        firstTextView.setTextColor(firstTextColor);
        // The size was read in pixels, but setTextSize(float) expects sp, so the value is
        // converted back through px2sp to avoid scaling it twice.
        firstTextView.setTextSize(ScreenUtils.px2sp(context,firstTextSize));
        firstTextView.setBackgroundResource(firstBackground);
        addView(firstTextView);

        secondTextView = new TextView(context);
        secondTextView.setText(secondText);
        secondTextView.setTextColor(secondTextColor);
        secondTextView.setTextSize(ScreenUtils.px2sp(context,secondTextSize));

        // This resolves to LinearLayout.LayoutParams, which supports the left margin that
        // separates the value from the title.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(secondMarginLeft, 0, 0, 0);
        secondTextView.setLayoutParams(layoutParams);

        // A false value leaves the TextView's default multi-line wrapping as it is.
        if (secondTextSingleLine) {
            secondTextView.setSingleLine(true);
        }
        // valueOf("END") yields TruncateAt.END. The ellipsis only shows when the text is held to
        // one line.
        secondTextView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        addView(secondTextView);
    }

    /**
     * Only the displayed view is updated, and the secondText field keeps its value from XML.
     */
    public void setTwoText(CharSequence secondText) {
        secondTextView.setText(secondText);
    }
}
