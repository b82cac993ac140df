/*
 * Builds one bottom action button for an order detail screen. The text constructor inflates the
 * button, styles it from a style number and reports the button's current text to an
 * OnActionClickListener when it is tapped.
 */
package com.ixroro.mall.extendedwarranty.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixroro.mall.extendedwarranty.listener.OnActionClickListener;
import com.ixroro.mall.extendedwarranty.model.QualityInsurance;
import com.ixroro.mall.usedcar.R;

/**
 * Description：
 * 待完善的订单详情 的底部按钮控件
 */

public class OrderDetailButton extends LinearLayout {
    /**
     * The styles are compared by value in the constructor: 1 gives a red border with red text, 2
     * gives a white background with main text color, and any other number, such as 0 or 3, falls
     * through to the orange hollow style.
     */
    public int primaryStyle = 1;
    public int secondaryStyle = 2;

    private OnActionClickListener<QualityInsurance> clickListener;

    /**
     * This constructor inflates no button and stores no listener.
     */
    public OrderDetailButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderDetailButton(Context context, String text, int style, OnActionClickListener<QualityInsurance> clickListener) {
        super(context);
        this.clickListener = clickListener;

        LayoutInflater.from(context).inflate(R.layout.ew_order_detail_bottom_button, this);
        final Button button = (Button) findViewById(R.id.button);

        button.setText(text);

        // Field initializers run before this body, so primaryStyle and secondaryStyle already hold
        // 1 and 2 at this point.
        if (primaryStyle == style) {
            button.setBackgroundResource(R.drawable.btn_border_red);
            button.setTextColor(getResources().getColor(R.color.title_red));
        } else if (secondaryStyle == style) {
            button.setBackgroundResource(R.drawable.btn_white);
            button.setTextColor(getResources().getColor(R.color.title_and_main_text));
        } else {
            button.setBackgroundResource(R.drawable.btn_orange_hollow);
            button.setTextColor(getResources().getColor(R.color.cursor_orange));
        }

        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the only value passed, so the listener tells actions apart by
                // the text the button shows when it is tapped.
                OrderDetailButton.this.clickListener.onAction(button.getText().toString());
            }
        });
    }
}
