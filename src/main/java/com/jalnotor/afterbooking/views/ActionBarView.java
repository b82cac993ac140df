/*
 * Builds a title bar by inflating a fixed layout into this RelativeLayout, then reading an
 * optional background drawable and title from XML attributes, then wiring the child views.
 * initView must read the attributes before bindViews runs, because bindViews applies the stored
 * title and background. The back icon finishes the hosting screen by casting the context to an
 * Activity.
 */
package com.jalnotor.afterbooking.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotor.afterbooking.R;

/**
 * 标题栏
 * @deprecated
 */
@Deprecated
public class ActionBarView extends RelativeLayout {
    /**
     * Stays null unless the ABBar background attribute is set, and bindViews applies it only when
     * it is non-null.
     */
    private Drawable background = null;
    /**
     * Replaced by the title attribute whenever attributes are supplied.
     */
    private String title = "";
    private RelativeLayout parentLayout;
    private ImageView backIcon;
    private TextView titleText;
    public ActionBarView(Context context) {
        super(context);
        // Instances created in code get no attributes, so the title stays empty and no background
        // is applied.
        initView(null);
    }

    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    /**
     * 初始化
     *
     * @param attrs
     */
    @SuppressLint("InflateParams")
    private void initView(AttributeSet attrs) {
        // Inflating with this view as the root attaches the children, so the ids looked up in
        // bindViews exist afterward.
        LayoutInflater.from(getContext()).inflate(R.layout.abk_bar_view, this);
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ABBar);
            background = array.getDrawable(R.styleable.ABBar_ab_bar_background_drawable);
            title = array.getString(R.styleable.ABBar_ab_bar_title);
            // Recycled once both values have been read into fields.
            array.recycle();
        }
        // Runs after the attribute reading so the title and background are already available.
        bindViews();
    }

    public void setBGDrawable(int res) {
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        parentLayout = (RelativeLayout) findViewById(R.id.ab_bar_parent);
        backIcon = (ImageView) findViewById(R.id.ab_bar_back_icon);
        titleText = (TextView) findViewById(R.id.ab_bar_title_text);

        backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
        titleText.setText(title);
        if (background != null) {
            parentLayout.setBackgroundDrawable(background);
        }
    }
}
