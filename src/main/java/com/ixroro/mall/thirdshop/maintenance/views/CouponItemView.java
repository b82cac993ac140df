/*
 * Fills an inflated coupon card from a cash coupon and toggles an optional line of usage
 * restrictions. setCouponItemCashData hides that line, so showSpecialCondition must be called
 * after it for the restriction text to stay visible.
 */
package com.ixroro.mall.thirdshop.maintenance.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.thirdshop.R;

/**
 * 优惠券卡片：面值、名称、有效期、限制说明
 */
public class CouponItemView extends LinearLayout {
    private final TextView priceView;
    private final TextView nameView;
    private final TextView dateView;
    private final TextView conditionView;

    public CouponItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_coupon_item, this, true);
        priceView = (TextView) findViewById(R.id.coupon_item_price);
        nameView = (TextView) findViewById(R.id.coupon_item_name);
        dateView = (TextView) findViewById(R.id.coupon_item_date);
        conditionView = (TextView) findViewById(R.id.coupon_item_condition);
    }

    public void setCouponItemCashData(CashVolumeCoupon coupon) {
        priceView.setText(PriceFormatter.formatPrice(coupon.price, true));
        nameView.setText(coupon.name);
        // With no end date the card shows useDate alone; otherwise it shows the start and end
        // dates joined by a dash.
        dateView.setText(TextUtils.isEmpty(coupon.endDate) ? coupon.useDate : coupon.startDate + " - " + coupon.endDate);
        conditionView.setVisibility(GONE);
    }

    public void setCouponItemCashClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    /** 显示限制使用说明 */
    public void showSpecialCondition(int position, String condition) {
        // An empty or null condition hides the line; any other text shows it.
        conditionView.setVisibility(TextUtils.isEmpty(condition) ? GONE : VISIBLE);
        conditionView.setText(condition);
    }
}
