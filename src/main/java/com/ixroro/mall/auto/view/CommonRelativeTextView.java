/*
 * Places a label read from android:text at the left of a RelativeLayout and a value TextView
 * pinned to the right edge. Only the right-hand value can change after construction, through
 * setTwoText.
 */
package com.ixroro.mall.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 左侧标题（android:text），右侧内容
 */
public class CommonRelativeTextView extends RelativeLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final TextView twoView;

    public CommonRelativeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView oneView = new TextView(context);
        // A string resource for android:text wins over the literal value; with no attrs the label
        // is empty.
        int res = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
        oneView.setText(res != 0 ? context.getText(res) : attrs == null ? "" : attrs.getAttributeValue(ANDROID_NS, "text"));
        twoView = new TextView(context);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // ALIGN_PARENT_RIGHT keeps the value at the right edge whatever the label's length.
        right.addRule(ALIGN_PARENT_RIGHT);
        addView(oneView);
        addView(twoView, right);
    }

    public void setTwoText(String text) {
        twoView.setText(text);
    }
}
