/*
 * Linear layout that adds a gray divider view as a child in its constructor, with the divider's
 * visibility and height read from the ListItemView styleable attributes.
 */
package com.ixroro.aroundservice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import hxqc.mall.R;

/**
 * 列表item，带底部分割线
 */
public class ListItemView extends LinearLayout{
    public ListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ListItemView);
        // Attributes are read by index within the styleable: 0 is visibility (default false) and 1
        // is height (default 0). With neither attribute set, the divider is hidden and zero high.
        dividerVisible = typedArray.getBoolean(0, false);
        dividerHeight = typedArray.getInteger(1, 0);
        typedArray.recycle();

        divider = new View(context);
        // The integer attribute is used directly as a height in pixels.
        divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight));
        divider.setBackgroundColor(getResources().getColor(R.color.bg_gray));
        if(dividerVisible){
            divider.setVisibility(VISIBLE);
        }else{
            divider.setVisibility(GONE);
        }
        addView(divider);
    }

    private View divider;
    private boolean dividerVisible;
    private int dividerHeight;
}
