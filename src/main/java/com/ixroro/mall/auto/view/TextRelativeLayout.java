/*
 * A RelativeLayout that builds two TextViews in code from its XML attributes. The left one is a
 * label with an optional width in ems, a background and an icon on its left. The right one is
 * single-line text placed to the right of the label, with left and top margins, and it can also be
 * anchored to the parent's right edge. There is only the attribute constructor, so the view is
 * meant to be inflated from XML. setRightText changes the right text afterwards.
 */
package com.ixroro.mall.auto.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.core.R;
import com.ixroro.util.ScreenUtils;

/**
 * 仅支持单行两组内容显示
 */

public class TextRelativeLayout extends RelativeLayout {
    private static final String TAG = "Log.J";

    private CharSequence leftText;
    private int leftTextColor;
    private int leftTextSize;
    private int leftBackground;
    private int leftDrawable;
    private int leftEms;

    private CharSequence rightText;
    private int rightTextColor;
    private int rightTextSize;
    private int marginLeft;
    private int marginTop;
    private boolean alignParentRight;
    private TextView leftView;
    private TextView rightView;

    public TextRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextRelativeLayout);

        leftText = a.getText(R.styleable.TextRelativeLayout_trl_left_text);
        leftTextColor = a.getColor(R.styleable.TextRelativeLayout_trl_left_textColor, getResources().getColor(R.color.text_color_title));
        // getDimensionPixelSize returns pixels, so the default 14 means 14 px, not sp.
        leftTextSize = a.getDimensionPixelSize(R.styleable.TextRelativeLayout_trl_left_textSize, 14);
        // 0 means no background; setBackgroundResource(0) leaves the label without one.
        leftBackground = a.getResourceId(R.styleable.TextRelativeLayout_trl_left_background, 0);
        leftDrawable = a.getResourceId(R.styleable.TextRelativeLayout_trl_left_drawleft, 0);
        // 0 means no ems width; the check below then leaves the label at its natural width.
        leftEms = a.getInt(R.styleable.TextRelativeLayout_trl_left_ems, 0);

        rightText = a.getText(R.styleable.TextRelativeLayout_trl_right_text);
        rightTextColor = a.getColor(R.styleable.TextRelativeLayout_trl_right_textColor, getResources().getColor(R.color.text_color_title));
        rightTextSize = a.getDimensionPixelSize(R.styleable.TextRelativeLayout_trl_right_textSize, 14);
        marginLeft = a.getDimensionPixelSize(R.styleable.TextRelativeLayout_trl_right_marginLeft, 0);
        marginTop = a.getDimensionPixelSize(R.styleable.TextRelativeLayout_trl_right_marginTop, 0);
        alignParentRight = a.getBoolean(R.styleable.TextRelativeLayout_trl_right_alignParentRight, false);
        a.recycle();

        leftView = new TextView(context);
        leftView.setText(leftText);
        // A fixed id is required because the right view's RIGHT_OF rule refers to the label by id.
        leftView.setId(R.id.left_text);
        if (leftEms > 0) {
            leftView.setEms(leftEms);
        }
        leftView.setTextColor(leftTextColor);
        // setTextSize takes sp, so the pixel size read above is converted back with
        // ScreenUtils.px2sp.
        leftView.setTextSize(ScreenUtils.px2sp(context, leftTextSize));
        leftView.setBackgroundResource(leftBackground);
        // Only a resource id above 0 is loaded, so the default 0 means no icon.
        if (leftDrawable > 0) {
            Drawable drawable = getResources().getDrawable(leftDrawable);
            // setCompoundDrawables draws nothing without bounds, so they are set from the
            // drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            leftView.setCompoundDrawables(drawable, null, null, null);
        }

        rightView = new TextView(context);
        rightView.setText(rightText);
        rightView.setTextColor(rightTextColor);
        rightView.setTextSize(ScreenUtils.px2sp(context, rightTextSize));

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // When set, this anchor to the parent's right edge is added alongside the RIGHT_OF rule
        // below.
        if (alignParentRight) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        params.addRule(RelativeLayout.RIGHT_OF, leftView.getId());
        // Only left and top margins come from attributes; right and bottom are always 0.
        params.setMargins(marginLeft, marginTop, 0, 0);
        rightView.setLayoutParams(params);
        rightView.setSingleLine(true);

        addView(leftView);
        // The params built above are passed again here, so the rules and margins apply to the
        // right view.
        addView(rightView, params);
    }

    /**
     * rightView is created in the constructor, so this can be called any time after inflation.
     */
    public void setRightText(CharSequence right) {
        rightView.setText(right);
    }
}
