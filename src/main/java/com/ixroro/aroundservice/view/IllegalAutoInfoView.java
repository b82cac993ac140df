/*
 * Compound layout that shows one queried vehicle's number, service type and amount over a
 * background image. The constructor inflates its layout into this view and caches the four child
 * views, so the setters work at any time after construction. updateInfo fills in the texts, and
 * setItemVisibility shows or hides each part on its own.
 */
package com.ixroro.aroundservice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hxqc.mall.R;

/**
 * 查询出的车辆信息
 */
public class IllegalAutoInfoView extends LinearLayout {
    private TextView moneyText;
    private TextView serviceText;
    private TextView numberText;
    private ImageView backgroundImage;

    public IllegalAutoInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_illegal_auto_info, this);
        moneyText = (TextView) findViewById(R.id.illegal_auto_info_money);
        serviceText = (TextView) findViewById(R.id.illegal_auto_info_service);
        numberText = (TextView) findViewById(R.id.illegal_auto_info_number);
        backgroundImage = (ImageView) findViewById(R.id.illegal_auto_info_bg);
    }

    /**
     * Sets the image of the inner image view, not this layout's own background.
     */
    public void setBackground(int resid){
        backgroundImage.setImageResource(resid);
    }

    public void updateInfo(CharSequence number, CharSequence serviceType, CharSequence money) {
        numberText.setText(number);
        // Only the service type gets a fixed label in front; number and money are shown exactly as
        // passed.
        serviceText.setText("服务类型:  "+serviceType);
        moneyText.setText(money);
    }

    /**
     * Each argument is a View visibility constant (VISIBLE, INVISIBLE, GONE). background applies
     * to the background image.
     */
    public void setItemVisibility(int background,int number,int service,int money){
        backgroundImage.setVisibility(background);
        numberText.setVisibility(number);
        serviceText.setVisibility(service);
        moneyText.setVisibility(money);
    }
}
