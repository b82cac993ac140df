/*
 * Row view with a left icon and text, plus a right text and a right icon, configured from the
 * CellTab XML attributes. Only the two-argument constructor inflates view_item_me and binds the
 * child fields that the setters use. The one-argument constructor leaves those fields unset. The
 * right icon is shown when the view is clickable at inflation time, or as soon as a click listener
 * is set.
 */
package com.ixroro.mall.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hxqc.mall.R;

public class MeItem extends RelativeLayout {

    TextView leftTextView;
    TextView rightTextView;
    String leftText;
    int leftIconResId;
    int rightIconResId;
    ImageView leftIconView;
    ImageView rightIconView;

    public MeItem(Context context) {
        super(context);
    }

    public MeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CellTab);
        leftText = typedArray.getString(R.styleable.CellTab_cellLeftText);
        // When the cellLeftIcon attribute is absent, the left icon resource id defaults to 0.
        leftIconResId = typedArray.getResourceId(R.styleable.CellTab_cellLeftIcon, 0);
        // When cellRightIcon is absent, the right icon falls back to the list arrow drawable.
        rightIconResId = typedArray.getResourceId(R.styleable.CellTab_cellRightIcon, R.drawable.ic_list_arrow);
        typedArray.recycle();
        LayoutInflater.from(context).inflate(R.layout.view_item_me, this);
        leftTextView = (TextView) findViewById(R.id.left_text);
        rightTextView = (TextView) findViewById(R.id.right_text);
        leftIconView = (ImageView) findViewById(R.id.left_icon);
        rightIconView = (ImageView) findViewById(R.id.right_icon);
        // super(context, attrs) has already parsed android:clickable, so that XML attribute
        // decides whether the right icon starts visible.
        if (isClickable()) {
            rightIconView.setVisibility(View.VISIBLE);
        } else {
            rightIconView.setVisibility(View.GONE);
        }
        leftTextView.setText(leftText);
        leftIconView.setImageResource(leftIconResId);
        rightIconView.setImageResource(rightIconResId);
    }

    public void setLeftText(int res) {
        leftTextView.setText(res);
    }

    public void setLeftIcon(int res) {
        leftIconView.setImageResource(res);
    }

    public void setRightText(String str) {
        rightTextView.setText(str);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // The icon is shown on every call, even with a null listener, and once shown it is not
        // hidden again here.
        rightIconView.setVisibility(VISIBLE);
    }
}
