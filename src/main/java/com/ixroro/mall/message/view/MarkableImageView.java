package com.ixroro.mall.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hxqc.mall.R;

/**
 * Icon with an optional mark on top: hidden when READ, a dot or a number when UNREAD.
 */
public class MarkableImageView extends RelativeLayout {

    public enum IconState {READ, UNREAD}

    private final ImageView mainImageView;
    private IconState state = IconState.READ;
    private TextView markTextView;

    public MarkableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before the findViewById calls, or both views are null.
        LayoutInflater.from(context).inflate(R.layout.view_markable_image_view, this);
        mainImageView = (ImageView) findViewById(R.id.main_image_view);
        markTextView = (TextView) findViewById(R.id.mark_text_view);
        // Starts in READ, so the mark is hidden until setState is called.
        updateMarkView(state, 0);
    }

    public MarkableImageView(Context context) {
        this(context, null);
    }

    public MarkableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * unreadCount is only read in the UNREAD case.
     */
    private void updateMarkView(IconState state, int unreadCount) {
        switch (state) {
            case READ:
                markTextView.setVisibility(View.GONE);
                break;
            case UNREAD:

                // A zero or negative count shows an empty 14dp dot with a 2dp top and right
                // margin. At density 3.0 that is 42 px square with a 6 px margin.
                if (unreadCount <= 0) {
                    int margin = (int) (2 * getResources().getDisplayMetrics().density);
                    RelativeLayout.LayoutParams layoutParams = (LayoutParams) markTextView.getLayoutParams();
                    layoutParams.width = (int) (14 * getResources().getDisplayMetrics().density);
                    layoutParams.height = (int) (14 * getResources().getDisplayMetrics().density);
                    layoutParams.setMargins(0, margin, margin, 0);
                    markTextView.setLayoutParams(layoutParams);
                    markTextView.setText("");
                } else {
                    // Concatenating gives a String. Passing the int alone would pick
                    // TextView.setText(int), which treats it as a string resource id.
                    markTextView.setText("" + unreadCount);
                }
                markTextView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * Redraws at once. unreadCount is not stored, so later redraws need it passed again.
     */
    public void setState(IconState state, int unreadCount) {
        this.state = state;
        updateMarkView(state, unreadCount);
    }

    public void setIcon(int resId) {
        mainImageView.setImageResource(resId);
    }
}
