/*
 * Collapsible section header: a label, an optional icon and an optional tag image sit in a
 * clickable group row. Tapping that row shows or hides a content view and swaps the tag image for
 * an up or down arrow. The content view comes from a child tagged "content" once inflation
 * finishes, or from setContentView. Either path calls setupToggle, which wires the row only when
 * both the row and the content exist.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;

public class AutoDetailTabView extends LinearLayout {
    public TextView labelView;
    public ImageView iconView;
    public ImageView typeIconView;

    String label;
    int tagDrawableRes;
    int iconDrawableRes;
    View contentView;

    View groupView;

    public AutoDetailTabView(Context context) {
        super(context);
    }

    public AutoDetailTabView(Context context, AttributeSet attrs) {
        // Only this constructor reads the AutoDetailTab attributes and inflates view_auto_tab; the
        // other two leave the child views unset, so setupToggle finds no group row for views built
        // through them.
        super(context, attrs);

        TypedArray arr = getContext().obtainStyledAttributes(attrs,R.styleable.AutoDetailTab);
        label = arr.getString(R.styleable.AutoDetailTab_tabLabel);
        // A resource id of 0 means the attribute was not given, and the matching image is hidden
        // below.
        tagDrawableRes = arr.getResourceId(R.styleable.AutoDetailTab_tabTagDrawable, 0);
        iconDrawableRes = arr.getResourceId(R.styleable.AutoDetailTab_tabIconDrawable, 0);
        arr.recycle();

        setOrientation(VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.view_auto_tab, this);

        labelView = (TextView) findViewById(R.id.auto_tab_label);
        iconView = (ImageView) findViewById(R.id.auto_tab_icon);
        typeIconView = (ImageView) findViewById(R.id.auto_tab_type_icon);
        groupView = findViewById(R.id.auto_tab_group);

        labelView.setText(label);
        if (iconDrawableRes == 0) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setImageResource(iconDrawableRes);
        }

        if (tagDrawableRes == 0) {
            typeIconView.setVisibility(GONE);
        } else {
            typeIconView.setImageResource(tagDrawableRes);
        }

    }

    public AutoDetailTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Searches this view and its descendants, so content declared as an XML child with tag
        // "content" is picked up after inflation.
        contentView = findViewWithTag("content");
        setupToggle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
        setupToggle();
    }

    private void setupToggle() {
        if (contentView != null && groupView != null) {
            groupView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isShown is false if the content or any ancestor is hidden, so a tap from
                    // that state expands it.
                    if (contentView.isShown()) {
                        contentView.setVisibility(GONE);
                        typeIconView.setImageResource(R.drawable.ic_cbb_arrow_down);

                    } else {
                        contentView.setVisibility(VISIBLE);
                        typeIconView.setImageResource(R.drawable.ic_cbb_arrow_up);
                    }
                }
            });
        }
    }

    /**
     * true hides the content and shows the down arrow, false shows it with the up arrow;
     * contentView must already be set.
     */
    public void setExpanded(boolean collapse) {
        contentView.setVisibility(collapse ? GONE : VISIBLE);
        typeIconView.setImageResource(collapse ? R.drawable.ic_cbb_arrow_down : R.drawable.ic_cbb_arrow_up);
    }

}
