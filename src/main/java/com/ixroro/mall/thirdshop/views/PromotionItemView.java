/*
 * A row view for promotion lists that fills a title and a date from either of two models.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.ShopPromotion;
import com.ixroro.mall.thirdshop.model.promotion.SalesPModel;

/**
 * 促销活动列表中的一行: 标题与日期
 */
public class PromotionItemView extends LinearLayout {
    private TextView titleView;
    private TextView dateView;

    public PromotionItemView(Context context) {
        this(context, null);
    }

    public PromotionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.t_item_promotions, this);
        titleView = (TextView) findViewById(R.id.promotions_item_title);
        dateView = (TextView) findViewById(R.id.promotions_item_date);
    }

    public void setPromotion(SalesPModel promotion) {
        titleView.setText(promotion.title);
        // Nothing from SalesPModel is used for the date, so it is cleared; this also removes a
        // date left by an earlier setShopPromotion on the same view.
        dateView.setText("");
    }

    public void setShopPromotion(ShopPromotion promotion) {
        titleView.setText(promotion.title);
        dateView.setText(promotion.publishDate);
    }
}
