/*
 * One payment-method row: it inflates its layout into itself, keeps the icon, label and check box,
 * fills the first two in bind and sets the box in setChecked.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.thirdshop.R;

/**
 * 单项支付方法控件
 */
@Deprecated
public class PaymentMethodView extends RelativeLayout {

    ImageView icon;

    TextView label;

    CheckBox checkBox;

    public PaymentMethodView(Context context) {
        super(context);
        initViews();
    }

    public PaymentMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With this view as the root, the inflated views become its children, so the findViewById
        // calls below search them; an id missing from that layout leaves its field null.
        inflater.inflate(R.layout.t_item_sales_payment_view, this);

        icon = (ImageView) findViewById(R.id.payment_icon);
        label = (TextView) findViewById(R.id.payment_label);

        checkBox = (CheckBox) findViewById(R.id.cb_payment_check);
    }


    public void bind(String iconUrl, String labelText) {
        // ImageLoader loads the image into the icon, using this view's context.
        ImageLoader.display(getContext(), icon, iconUrl);
        label.setText(labelText);
    }

    /**
     * Only the box state changes; nothing here listens for the user toggling it.
     */
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }
}
