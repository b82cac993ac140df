/*
 * Horizontal bottom bar built in code: a stretching hint label, a comment-count label and a share
 * icon. Clicks on the count and on the share icon are forwarded to listeners set by the host.
 * While a listener is null, clicks on its view do nothing.
 */
package com.ixroro.autonews.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hxqc.mall.R;

/**
 * 底部评论栏：“写评论”（整栏点击）、评论数、分享
 */
public class EvaluationBar extends LinearLayout {
    private TextView countView;
    private ShareClickListener shareClickListener;
    private MessageClickListener messageClickListener;

    public EvaluationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp converted to pixels; at density 2.0 this gives 24 px of padding on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        TextView hint = new TextView(context);
        hint.setText("写评论...");
        hint.setPadding(padding, padding, padding, padding);
        // Zero width with weight 1 lets the hint fill whatever space the count and icon leave.
        addView(hint, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        countView = new TextView(context);
        countView.setId(R.id.comment_count);
        // Shows 0 until setCount is called.
        countView.setText("0");
        countView.setPadding(padding, padding, padding, padding);
        countView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageClickListener != null) messageClickListener.onCommentClicked();
            }
        });
        addView(countView);
        ImageView share = new ImageView(context);
        share.setId(R.id.share_btn);
        share.setImageResource(R.drawable.ic_auto_news_share);
        share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareClickListener != null) shareClickListener.onShareRequested();
            }
        });
        addView(share);
    }

    /**
     * Shows the number as plain digits with no shortening, so 12000 is displayed as "12000".
     */
    public void setCount(int count) {
        countView.setText(String.valueOf(count));
    }

    public void setOnShareClickListener(ShareClickListener listener) {
        this.shareClickListener = listener;
    }

    public void setOnMessageClickListener(MessageClickListener listener) {
        this.messageClickListener = listener;
    }

    public interface ShareClickListener {
        void onShareRequested();
    }

    public interface MessageClickListener {
        void onCommentClicked();
    }
}
