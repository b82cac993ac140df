/*
 * Shows four price rows that switch between buy and sell values through a radio group, with a line
 * indicator animated under the checked side. setPrices stores both arrays and shows the side that
 * is checked right now. Later radio changes redraw the rows from the stored arrays, so setPrices
 * must run before the user can switch sides.
 */
package com.ixroro.mall.usedcar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.ixroro.mall.core.views.LineTranslateAnimView;
import com.ixroro.mall.usedcar.R;

public class ValuationPriceDetailView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {
    private LineTranslateAnimView lineAnim;
    private ValuationPriceItem priceItem1;
    private ValuationPriceItem priceItem2;
    private ValuationPriceItem priceItem3;
    private ValuationPriceItem priceItem4;

    /**
     * Kept so that switching sides can redraw without the caller passing the prices again; the
     * show methods index them directly.
     */
    private String[] buyPrices;
    private String[] sellPrices;

    public ValuationPriceDetailView(Context context) {
        super(context);
        initViews();
    }

    public ValuationPriceDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout, so the findViewById calls below find
        // its children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_valuation_price_detail, this);

        RadioGroup switchButton = (RadioGroup) findViewById(R.id.price_radio_group);
        switchButton.setOnCheckedChangeListener(this);

        lineAnim = (LineTranslateAnimView) findViewById(R.id.line_anim);
        priceItem1 = (ValuationPriceItem) findViewById(R.id.price_1);
        priceItem2 = (ValuationPriceItem) findViewById(R.id.price_2);
        priceItem3 = (ValuationPriceItem) findViewById(R.id.price_3);
        priceItem4 = (ValuationPriceItem) findViewById(R.id.price_4);
    }

    /**
     * Both arrays need at least four entries. The prices of the checked side are shown, buy when none is checked.
     */
    public void setPrices(String[] buyPrices, String[] sellPrices) {
        this.buyPrices = buyPrices;
        this.sellPrices = sellPrices;
        // Looked up again instead of kept in a field; the id must be present in the inflated
        // layout.
        RadioGroup switchButton = (RadioGroup) findViewById(R.id.price_radio_group);
        int checkedId = switchButton.getCheckedRadioButtonId();
        if (checkedId == View.NO_ID || checkedId == R.id.price_radio_buy) {
            showBuyPrices();
        } else {
            showSellPrices();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the buy button is treated as sell. The line indicator moves to
        // position 0 for buy and 1 for sell.
        if (checkedId == R.id.price_radio_buy) {
            showBuyPrices();
            lineAnim.animateToLine(0);
        } else {
            showSellPrices();
            lineAnim.animateToLine(1);
        }
    }

    /**
     * Array indexes 0 to 3 fill items 1 to 4 in order; a shorter array throws.
     */
    private void showSellPrices() {
        priceItem1.setPrice(sellPrices[0]);
        priceItem2.setPrice(sellPrices[1]);
        priceItem3.setPrice(sellPrices[2]);
        priceItem4.setPrice(sellPrices[3]);
    }

    private void showBuyPrices() {
        priceItem1.setPrice(buyPrices[0]);
        priceItem2.setPrice(buyPrices[1]);
        priceItem3.setPrice(buyPrices[2]);
        priceItem4.setPrice(buyPrices[3]);
    }
}
