/*
 * Settings row that inflates view_item_settings and binds a left text and icon, a right text and a
 * progress bar. The right text and progress bar are public so callers can change them directly.
 * Only the two-argument constructor inflates and binds the views.
 */
package com.ixroro.mall.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hxqc.mall.R;

public class SettingsItem extends RelativeLayout {
    public TextView rightTextView;
    public ProgressBar progressBar;
    TextView leftTextView;
    ImageView leftIconView;

    public SettingsItem(Context context) {
        super(context);
    }

    public SettingsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_item_settings, this);
        leftTextView = (TextView) findViewById(R.id.left_text);
        leftIconView = (ImageView) findViewById(R.id.left_icon);
        rightTextView = (TextView) findViewById(R.id.right_text);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    public void setLeftText(int res) {
        leftTextView.setText(res);
    }

    public void setLeftIcon(int res) {
        leftIconView.setImageResource(res);
    }

    public void setRightTextAndColor(String str, int color) {
        rightTextView.setText(str);
        // color is a color resource id that getResources().getColor resolves, not a packed ARGB
        // value.
        rightTextView.setTextColor(getResources().getColor(color));
    }
}
