/*
 * Lays out one row with a title text and a name text. The XML constructor reads texts, colors and
 * pixel sizes from styled attributes, falling back to shared subheading colors and a 14-size
 * dimension, then inflates the row and applies them. The code constructor reuses that path with
 * null attributes, then overwrites both texts and turns the name red when the title is one of the
 * two payment labels.
 */
package com.ixroro.mall.extendedwarranty.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.usedcar.R;

/**
 * Description：兼容左右两文本的Layout
 */

public class DetailItemView extends LinearLayout {
    private final CharSequence title;
    private final int titleColor;
    private final int titleSize;
    private final CharSequence nameText;
    private final int nameColor;
    private final int nameSize;
    private final TextView titleView;
    private final TextView nameView;

    /**
     * These are matched by exact string equality in the code constructor, including the full-width
     * colon; a title without the colon is not matched.
     */
    private String paidLabel = "实付款：";
    private String payableLabel = "需付款：";

    public DetailItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // With null attrs, as passed by the code constructor, no attribute is set, so both getText
        // calls return null and every color and size takes its fallback.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EwOrderDetailItemLayout);
        title = ta.getText(R.styleable.EwOrderDetailItemLayout_detail_item_title_text);
        titleColor = ta.getColor(R.styleable.EwOrderDetailItemLayout_title_color, getResources().getColor(com.ixroro.mall.core.R.color.text_color_subheading));
        titleSize = ta.getDimensionPixelSize(R.styleable.EwOrderDetailItemLayout_title_size, getResources().getDimensionPixelSize(com.ixroro.mall.core.R.dimen.text_size_14));

        nameText = ta.getText(R.styleable.EwOrderDetailItemLayout_name_text);
        nameColor = ta.getColor(R.styleable.EwOrderDetailItemLayout_name_color, getResources().getColor(com.ixroro.mall.core.R.color.text_color_subheading));
        nameSize = ta.getDimensionPixelSize(R.styleable.EwOrderDetailItemLayout_name_size, getResources().getDimensionPixelSize(com.ixroro.mall.core.R.dimen.text_size_14));
        // Every value has already been copied into the final fields, so the TypedArray is not
        // touched after it is recycled.
        ta.recycle();

        LayoutInflater.from(context).inflate(R.layout.layout_extended_warranty_detail_item, this);
        titleView = (TextView) findViewById(R.id.title);
        nameView = (TextView) findViewById(R.id.name);
        titleView.setTextColor(titleColor);
        // The size comes from getDimensionPixelSize in pixels, so COMPLEX_UNIT_PX applies it
        // unchanged instead of scaling it again as sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        nameView.setTextColor(nameColor);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize);

        // A missing or empty attribute leaves whatever text the inflated layout already holds.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(nameText)) {
            nameView.setText(nameText);
        }
    }

    public DetailItemView(Context context, String title, String name) {
        this(context, null);

        titleView.setText(title);
        nameView.setText(name);
        // The field initializers ran inside the delegated constructor, so both labels are set
        // here. For example, a title of "实付款：" turns the name red, while any other title, or null,
        // keeps nameColor.
        if (payableLabel.equals(title) || paidLabel.equals(title)) {
            nameView.setTextColor(context.getResources().getColor(R.color.text_color_red));
        }
    }
}
