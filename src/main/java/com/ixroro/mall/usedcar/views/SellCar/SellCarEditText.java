/*
 * Inflates one labeled numeric input row of the sell-car form. Its label and hint come from the
 * SellCarItem styleable attributes in the layout XML. The input gets a NotEmptyValidator built
 * from the hint and a pattern that matches an unsigned integer or decimal such as 12 or 3.5.
 * getResult returns the raw text, and getInputView hands out the field itself.
 */
package com.ixroro.mall.usedcar.views.SellCar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.core.views.vedit.EditTextValidatorView;
import com.ixroro.mall.core.views.vedit.validator.NotEmptyValidator;
import com.ixroro.mall.usedcar.R;

/**
 * 卖车表单中输入的一行
 */
public class SellCarEditText extends RelativeLayout {

    private EditTextValidatorView inputView;

    public SellCarEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_sell_car_edit, this);
        inputView = (EditTextValidatorView) findViewById(R.id.input);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SellCarItem);
        ((TextView) findViewById(R.id.item_name)).setText(a.getString(R.styleable.SellCarItem_sellCarItemName));
        inputView.setHint(a.getString(R.styleable.SellCarItem_sellCarItemHint));
        inputView.addValidator(new NotEmptyValidator(a.getString(R.styleable.SellCarItem_sellCarItemHint), "^\\d+(\\.\\d+)?$"));
        // Recycled only after every attribute is read; the TypedArray must not be used after this.
        a.recycle();
    }

    public EditTextValidatorView getInputView() {
        return inputView;
    }

    public String getResult() {
        return inputView.getText().toString();
    }
}
