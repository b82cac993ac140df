/*
 * Shows one row of a label, a value and an optional trailing icon, inflated from its layout by
 * either constructor. bind sets both texts and shows the icon, loading it from the given resource
 * id, only when hasNext is true; otherwise the icon is hidden and noticeId goes unused. The three
 * child views are public fields, so callers can also change them directly.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.thirdshop.R;

/**
 * 标签 + 数值 + 可选图标 的一行信息
 */
public class SalesDetailPricePieceView extends RelativeLayout {
    public TextView labelView;
    public TextView valueView;
    public ImageView iconView;

    public SalesDetailPricePieceView(Context context) {
        super(context);
        initViews();
    }

    public SalesDetailPricePieceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.t_piece_sales_detail_price_view, this);
        labelView = (TextView) findViewById(R.id.tv_s_detail_price_piece_label);
        valueView = (TextView) findViewById(R.id.tv_s_detail_price_piece_value);
        iconView = (ImageView) findViewById(R.id.iv_s_detail_price_piece_img);
    }

    public void bind(String label, String value, boolean hasNext, int noticeId) {
        labelView.setText(label);
        valueView.setText(value);
        if (hasNext) {
            iconView.setVisibility(VISIBLE);
            ImageLoader.loadImageResource(getContext(), iconView, noticeId);
        } else {
            iconView.setVisibility(GONE);
        }

    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through this view's
     * resources.
     */
    public void setValueColor(int color) {
        valueView.setTextColor(getResources().getColor(color));
    }

}
