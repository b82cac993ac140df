/*
 * Builds a two-column form row: a title TextView and a content TextView that takes the remaining
 * width. The title text and the content hint are read from android:text and android:hint in XML,
 * each as a resource or a literal string. Callers read or replace the content text and can
 * register a listener that receives the content view when it is tapped.
 */
package com.ixroro.mall.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 表单行：左侧标题（android:text），右侧内容（android:hint 为提示），点内容回调
 */
public class CommonEditInfoItemView extends LinearLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public interface OnContentClickListener {
        void onContentClick(View contentView);
    }

    private final TextView titleView;
    private final TextView contentView;

    public CommonEditInfoItemView(Context context) {
        // Null attrs means both the title and the content hint start empty.
        this(context, null);
    }

    public CommonEditInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        titleView = new TextView(context);
        contentView = new TextView(context);
        // 10 dp converted by truncation, not rounding: density 3.0 gives 30 px of padding on every
        // side of both views.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad);
        contentView.setPadding(pad, pad, pad, pad);
        if (attrs != null) {
            titleView.setText(text(context, attrs, "text"));
            contentView.setHint(text(context, attrs, "hint"));
        }
        addView(titleView);
        // Width 0 with weight 1 lets the content view fill whatever width the title leaves.
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private static CharSequence text(Context context, AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(ANDROID_NS, name, 0);
        // A resource id takes precedence over the literal value; when neither is set, null is
        // returned and the view shows no text or hint.
        return res != 0 ? context.getText(res) : attrs.getAttributeValue(ANDROID_NS, name);
    }

    public TextView getmContentView() {
        return contentView;
    }

    public void setOnContentClickListener(final OnContentClickListener listener) {
        // The click handler is set only on the content view, so taps on the title do not reach the
        // listener.
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view passed on is the content view, since only it carries this click
                // handler.
                listener.onContentClick(v);
            }
        });
    }

    public String getContentText() {
        // Returns the entered or set text, never the hint; it is an empty string when nothing was
        // set.
        return contentView.getText().toString();
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }
}
