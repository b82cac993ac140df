/*
 * Vertical view with an amount label above a radio group built from a list of payment methods.
 * setPaymentMethods rebuilds the buttons and keeps the list, so getPaymentID can map the checked
 * button back to its entry. A click on any button at once reports that method's channel code to
 * the registered listener.
 */
package com.ixroro.mall.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixroro.mall.payment.model.PaymentMethod;

import java.util.ArrayList;

/**
 * 支付方式列表：点选一种即以该渠道支付（回调 OnPaymentTypeChosenListener）
 */
public class PaymentTypeChoice extends LinearLayout {
    private final TextView amountView;
    private final RadioGroup methodGroup;
    /**
     * Starts empty, so getPaymentID returns null before any methods are set.
     */
    private ArrayList<PaymentMethod> paymentMethods = new ArrayList<>();
    private OnPaymentTypeChosenListener listener;

    public PaymentTypeChoice(Context context) {
        this(context, null);
    }

    public PaymentTypeChoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        amountView = new TextView(context);
        methodGroup = new RadioGroup(context);
        addView(amountView);
        addView(methodGroup);
    }

    public void setOnPaymentTypeChosenListener(OnPaymentTypeChosenListener listener) {
        this.listener = listener;
    }

    public void setPaymentMethods(ArrayList<PaymentMethod> paymentMethods, String amount) {
        this.paymentMethods = paymentMethods;
        // Clears earlier buttons, so a second call replaces the list rather than appending to it.
        methodGroup.removeAllViews();
        for (int i = 0; i < paymentMethods.size(); i++) {
            final PaymentMethod method = paymentMethods.get(i);
            RadioButton button = new RadioButton(getContext());
            // Ids are the index plus one, since a RadioGroup reports -1 when nothing is checked;
            // for example, the third method gets id 3.
            button.setId(i + 1);
            button.setText(method.title);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPaymentTypeChosen(method.payChannelCode);
                    }
                }
            });
            methodGroup.addView(button);
        }
    }

    public void setAmountText(String text) {
        amountView.setText(text);
    }

    /** 选中的支付方式 id，未选时为空 */
    public String getPaymentID() {
        // Undoes the +1 id offset: with nothing checked this gives -1 - 1 = -2, which fails the
        // range test and yields null.
        int index = methodGroup.getCheckedRadioButtonId() - 1;
        return index >= 0 && index < paymentMethods.size() ? paymentMethods.get(index).paymentID : null;
    }

    public interface OnPaymentTypeChosenListener {
        void onPaymentTypeChosen(String type);
    }
}
