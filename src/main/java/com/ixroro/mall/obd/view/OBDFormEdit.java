/*
 * Form row made of a name label, optional hint text and a validating input, set up from XML
 * attributes. The attribute constructor reads all attributes first, then inflates and applies the
 * name, hint, length limit, keyboard type, an optional string validator and multi-line mode.
 * Callers read the text with getResult, or attach more validators and a callback.
 */
package com.ixroro.mall.obd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.views.vedit.EditTextValidatorView;
import com.ixroro.mall.core.views.vedit.ValidatorCallback;
import com.ixroro.mall.core.views.vedit.ValidatorTech;
import com.ixroro.mall.core.views.vedit.validator.StringValidator;
import com.ixroro.obd.R;

public class OBDFormEdit extends RelativeLayout {

    /**
     * Values of the inputType XML attribute, matched by the switch in the attribute constructor.
     */
    private static final int INPUT_TEXT = 0;
    private static final int INPUT_NUMBER = 1;
    private static final int INPUT_CUSTOM = 2;
    private TextView nameView;
    private TextView hintView;
    private EditTextValidatorView inputView;

    public OBDFormEdit(Context context) {
        // When built in code, the row only inflates the layout; no filter, keyboard type or
        // validator is applied.
        super(context);
        initView();
    }

    public OBDFormEdit(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 获取自定义属性
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.OBDFormEdit);
        String name = a.getString(R.styleable.OBDFormEdit_editName);
        String hint = a.getString(R.styleable.OBDFormEdit_editHint);
        // An absent inputType defaults to 2, the price input set up by PriceFormatter. An absent
        // length limit is 6 characters and an absent line count is 1.
        int inputType = a.getInt(R.styleable.OBDFormEdit_inputType, 2);
        int maxLength = a.getInt(R.styleable.OBDFormEdit_editMaxLength, 6);
        int maxLine = a.getInt(R.styleable.OBDFormEdit_editMaxLine, 1);
        boolean showHint = a.getBoolean(R.styleable.OBDFormEdit_showHint, false);

        String validator = a.getString(R.styleable.OBDFormEdit_validatorEditString);
        a.recycle();

        // 绑定view
        initView();

        // The hint text view is shown only when showHint is true in XML.
        PriceFormatter.setVisible(hintView, showHint);

        nameView.setText(name);
        inputView.setHint(hint);

        // setFilters replaces the input's whole filter array with this single length limit.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        inputView.setFilters(filters);

        // Any value other than 0, 1 or 2 leaves the input type defined by the layout.
        switch (inputType) {
            case INPUT_TEXT:
                //设置键盘
                inputView.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case INPUT_NUMBER:
                //设置键盘
                inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case INPUT_CUSTOM:
                PriceFormatter.setPriceInputType(inputView);
                break;
        }

        // TextUtils.isEmpty also covers null, so a missing validatorEditString attribute adds no
        // validator.
        if (!TextUtils.isEmpty(validator))
            inputView.addValidator(new StringValidator(validator, ""));

        // The input stays in the layout's line mode unless maxLine is above 1.
        if (maxLine > 1) {
            inputView.setSingleLine(false);
            inputView.setMaxLines(maxLine);
        }
    }


    private void initView() {
        // 绑定view
        LayoutInflater.from(getContext()).inflate(R.layout.view_obd_form_edit, this);
        nameView = (TextView) findViewById(R.id.edit_name);
        inputView = (EditTextValidatorView) findViewById(R.id.input);
        hintView = (TextView) findViewById(R.id.hint);
    }

    public EditTextValidatorView getInputView() {
        return inputView;
    }

    public String getResult() {
        return inputView.getText().toString();
    }

    public void addValidator(ValidatorTech validatorTech) {
        inputView.addValidator(validatorTech);
    }

    public void setValidatorCallback(ValidatorCallback validatorCallback) {
        inputView.setValidatorCallback(validatorCallback);
    }

    public void setText(String text) {
        inputView.setText(text);
    }
}
