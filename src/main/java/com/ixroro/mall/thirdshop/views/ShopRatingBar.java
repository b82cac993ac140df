/*
 * Shows a merchant score as a star rating plus a numeric text, both set from one float by setData
 * after the constructor inflates the layout.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;

import java.text.DecimalFormat;

/**
 * 展示商家评分的RatingBar加分数 的复合控件
 */
public class ShopRatingBar extends LinearLayout {

    RatingBar ratingBar;
    TextView scoreText;

    public ShopRatingBar(Context context) {
        super(context);
        initViews();
    }

    public ShopRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_shop_rating_bar, this);
        ratingBar = (RatingBar) findViewById(R.id.rating_star);
        scoreText = (TextView) findViewById(R.id.rating_score);
    }

    /**
     * 分数保留两位小数显示，星级按 0.5 向下取整
     *
     * @param ratingScore 评分
     */
    public void setData(float ratingScore) {
        DecimalFormat df = new DecimalFormat("######0.00");
        scoreText.setText(df.format(ratingScore) + "分");
        // Stars round down to the nearest half: 4.37 / 0.5 = 8.74, truncated to 8, times 0.5 gives
        // 4.0. The text shows 4.37 with two decimals.
        ratingBar.setRating((float) (((int) (ratingScore / 0.5)) * 0.5));
    }


}
