/*
 * Form row whose value field works as a chooser. Tapping it hides the keyboard and passes this row
 * to an ItemClickListener, which can write a value back with setResult. The hint and an optional
 * string validator come from XML attributes, and getResult reads the current text.
 */
package com.ixroro.mall.obd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.views.vedit.EditTextValidatorView;
import com.ixroro.mall.core.views.vedit.validator.StringValidator;
import com.ixroro.obd.R;

public class OBDFormItem extends RelativeLayout {


    public EditTextValidatorView chooseResultView;
    private TextView nameView;
    /**
     * Overwritten in the attribute constructor, where getString returns null for an absent
     * attribute, so these can end up null.
     */
    private String hint = "";
    private String validatorString = "";
    private ItemClickListener listener;

    public OBDFormItem(Context context) {
        super(context);
        initView();
    }

    public OBDFormItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 获取自定义属性
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.OBDFormItem);
        String name = a.getString(R.styleable.OBDFormItem_itemName);
        hint = a.getString(R.styleable.OBDFormItem_itemHint);
        validatorString = a.getString(R.styleable.OBDFormItem_validatorString);
        a.recycle();

        initView();
        // Only rows inflated from XML get the two-line limit; rows built in code keep the layout's
        // setting.
        chooseResultView.setMaxLines(2);

        nameView.setText(name);


        chooseResultView.setHint(hint);

        // TextUtils.isEmpty also covers null, so a missing validatorString attribute adds no
        // validator.
        if (!TextUtils.isEmpty(validatorString))
            chooseResultView.addValidator(new StringValidator(validatorString, ""));
    }


    private void initView() {
        // 绑定view
        LayoutInflater.from(getContext()).inflate(R.layout.view_obd_form_item, this);
        nameView = (TextView) findViewById(R.id.item_name);
        chooseResultView = (EditTextValidatorView) findViewById(R.id.choose_result);
        chooseResultView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PriceFormatter.hideKeyboard(getContext(), OBDFormItem.this);
                // setOBDFormItemListener must be called before the field is tapped, because the
                // handler calls the listener directly.
                listener.obdFormItemClick(OBDFormItem.this);
            }
        });
    }

    public EditTextValidatorView getChooseResultView() {
        return chooseResultView;
    }

    public void setOBDFormItemListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public String getResult() {
        return chooseResultView.getText().toString();
    }

    public void setResult(String value) {
        chooseResultView.setText(value);
    }

    public interface ItemClickListener {
        void obdFormItemClick(View view);
    }
}
