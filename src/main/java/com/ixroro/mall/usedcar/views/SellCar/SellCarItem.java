/*
 * Inflates one labeled row of the sell-car form whose value is picked rather than typed. The
 * result field is made non-focusable, so a tap runs onItemClick instead of opening the keyboard.
 * The base onItemClick passes the row to the SellCarItemListener. Subclasses override it to show
 * their own picker and write the choice back through setResult. The field's NotEmptyValidator is
 * built from the hint with no pattern.
 */
package com.ixroro.mall.usedcar.views.SellCar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.core.views.vedit.EditTextValidatorView;
import com.ixroro.mall.core.views.vedit.validator.NotEmptyValidator;
import com.ixroro.mall.usedcar.R;

/**
 * 卖车表单中点选取值的一行
 */
public class SellCarItem extends RelativeLayout {

    /**
     * Protected so subclasses can read its hint and set its text directly.
     */
    protected EditTextValidatorView chooseResultView;
    private SellCarItemListener listener;

    public SellCarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_sell_car_item, this);
        chooseResultView = (EditTextValidatorView) findViewById(R.id.choose_result);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SellCarItem);
        ((TextView) findViewById(R.id.item_name)).setText(a.getString(R.styleable.SellCarItem_sellCarItemName));
        chooseResultView.setHint(a.getString(R.styleable.SellCarItem_sellCarItemHint));
        chooseResultView.addValidator(new NotEmptyValidator(a.getString(R.styleable.SellCarItem_sellCarItemHint), null));
        a.recycle();
        // Without this, a tap would focus the field for typing instead of firing the click
        // listener below.
        chooseResultView.setFocusable(false);
        chooseResultView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
    }

    protected void onItemClick() {
        // If no listener is set, taps on a base row do nothing.
        if (listener != null) listener.sellCarItemClick(this);
    }

    public EditTextValidatorView getChooseResultView() {
        return chooseResultView;
    }

    public void setSellCarItemListener(SellCarItemListener listener) {
        this.listener = listener;
    }

    public String getResult() {
        return chooseResultView.getText().toString();
    }

    public void setResult(String value) {
        chooseResultView.setText(value);
    }

    public interface SellCarItemListener {
        void sellCarItemClick(View view);
    }
}
