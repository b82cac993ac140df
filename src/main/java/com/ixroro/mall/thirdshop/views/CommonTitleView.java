/*
 * Section title bar with an optional right-hand text and icon. The title and the hasMore flag come
 * from CommonTitleView attributes and can be changed later through setTitleText and setHasMore.
 * Taps on the right text or its icon container go to one OnTitleClickListener.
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

public class CommonTitleView extends LinearLayout implements View.OnClickListener{


    private OnTitleClickListener clickListener;

    public interface OnTitleClickListener{
        void onTitleClick(View v);
    }

    private String titleText = "";
    /**
     * Defaults to showing the right text and icon, matching the attribute default below.
     */
    private boolean hasMore = true; // 是否带右边图标和文字

    private TextView titleView;

    public void setTitleText(String titleText){
        this.titleText = titleText;
        titleView.setText(titleText);
        invalidate();
    }

    public CommonTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.t_view_common_title_view, this);

        titleView = (TextView) findViewById(R.id.titleTextView);

        TextView rightText = (TextView) findViewById(R.id.right_text);
        ImageView rightIcon = (ImageView) findViewById(R.id.right_icon);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleView);
        titleText = arr.getString(R.styleable.CommonTitleView_bar_title_text);
        hasMore = arr.getBoolean(R.styleable.CommonTitleView_hasMore, true);

        titleView.setText(titleText);

        if (hasMore) {
            rightIcon.setVisibility(VISIBLE);
            rightText.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the right items keep their space in the layout.
            rightIcon.setVisibility(INVISIBLE);
            rightText.setVisibility(INVISIBLE);
        }
        rightText.setOnClickListener(this);
        // The container's own visibility is not changed by hasMore, so it stays wired for taps
        // either way.
        findViewById(R.id.right_icon_container).setOnClickListener(this);
        arr.recycle();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        findViewById(R.id.right_icon).setVisibility(hasMore ? VISIBLE : INVISIBLE);
        findViewById(R.id.right_text).setVisibility(hasMore ? VISIBLE : INVISIBLE);
        invalidate();
    }

    /**
     * An overload taking OnTitleClickListener; it stores the listener for onClick here and does
     * not replace the View's own click listener.
     */
    public void setOnClickListener(OnTitleClickListener listener){
        this.clickListener = listener;
    }

    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Passes this title view, not the tapped child, so the listener cannot tell the text
            // from the icon.
            clickListener.onTitleClick(this);
        }
    }
}
