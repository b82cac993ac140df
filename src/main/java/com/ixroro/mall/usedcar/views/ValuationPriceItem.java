/*
 * A title-and-price row whose title comes from the valuationPriceItemTitle XML attribute. Its
 * price is set at runtime through setPrice.
 */
package com.ixroro.mall.usedcar.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.usedcar.R;

public class ValuationPriceItem extends LinearLayout {
    private TextView titleView;
    private TextView priceView;

    public ValuationPriceItem(Context context) {
        super(context);
        initViews();
    }

    public ValuationPriceItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

        // Only the XML constructor reads the title. An item built in code keeps whatever title
        // text the inflated layout has.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ValuationPriceItem);
        String title = ta.getString(R.styleable.ValuationPriceItem_valuationPriceItemTitle);
        // The TypedArray is recycled right after the read, before the title is applied.
        ta.recycle();
        titleView.setText(title);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_valuation_price_item, this);

        titleView = (TextView) findViewById(R.id.item_title);
        priceView = (TextView) findViewById(R.id.item_price);
    }

    /**
     * The string is shown as given; no formatting happens here.
     */
    public void setPrice(String price) {
        priceView.setText(price);
    }
}
