/*
 * A dialog that shows a price breakdown: the car price, purchase tax, insurance and total from a
 * PriceInfo, each formatted by PriceFormatter.
 */
package com.ixroro.mall.thirdshop.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.PriceInfo;

/**
 * 车型价格构成弹窗
 */
public class PriceInfoDialog extends Dialog {
    /**
     * Read in onCreate, so the dialog shows the values this object holds when the dialog is first
     * shown.
     */
    private final PriceInfo info;

    public PriceInfoDialog(Context context, PriceInfo info) {
        super(context);
        this.info = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_dialog_price_info);
        // The layout ids map as follows: value1 is the item price, value2 the purchase tax, value
        // the insurance and total_text the total.
        setTitle("价格构成");
        ((TextView) findViewById(R.id.value1)).setText(PriceFormatter.formatPrice(info.itemPrice, true));
        ((TextView) findViewById(R.id.value2)).setText(PriceFormatter.formatPrice(info.purchaseTax, true));
        ((TextView) findViewById(R.id.value)).setText(PriceFormatter.formatPrice(info.insurance, true));
        ((TextView) findViewById(R.id.total_text)).setText(PriceFormatter.formatPrice(info.totalPrice, true));
    }
}
