/*
 * A compound phone-number field with an icon, an underline and a clear button, inflated from its
 * own layout. Focus recolours the underline and icon and shows the clear button only if there is
 * text; typing keeps it visible only while there is text and focus. Callers read the trimmed
 * number.
 */
package com.ixroro.mall.launch.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixroro.mall.core.R;
import com.ixroro.mall.core.views.materialedittext.MaterialEditText;

/**
 * 输入手机号控件
 */
public class InputPhoneNumber extends RelativeLayout {
    /**
     * Red while the field has focus, grey otherwise.
     */
    View underline;
    public MaterialEditText phoneEditText;
    ImageView phoneIcon;
    ImageView clearButton;
    /**
     * Builds no layout and sets no fields; the listeners and getPhoneNumber need the attribute
     * constructor.
     */
    public InputPhoneNumber(Context context) {
        super(context);
    }

    public InputPhoneNumber(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this attaches the children that the lookups below need.
        LayoutInflater.from(context).inflate(R.layout.view_input_phone_number, this);
        phoneEditText = (MaterialEditText) findViewById(R.id.phone_number);
        phoneIcon = (ImageView) findViewById(R.id.phone_number_icon);
        clearButton = (ImageView) findViewById(R.id.clear);
        underline = findViewById(R.id.line);

        // Blanks the floating label so the hint does not take its place when the field is focused.
        phoneEditText.setFloatingLabelText("");
        //清除所有字符
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires onTextChanged, which hides this button because the text becomes
                // empty.
                phoneEditText.setText("");
            }
        });
        //toggle view state when focusing input
        phoneEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the clear button follows the text: hidden when empty, shown when it
                // holds a digit or more.
                if (hasFocus) {
                    if (TextUtils.isEmpty(phoneEditText.getText())){
                        clearButton.setVisibility(View.INVISIBLE);
                    }else {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                    phoneIcon.setImageResource(R.drawable.login_sms_selected);
                    underline.setBackgroundColor(context.getResources().getColor(R.color.title_red));
                }else {
                    // Losing focus always hides the clear button, even if text remains.
                    clearButton.setVisibility(View.INVISIBLE);
                    phoneIcon.setImageResource(R.drawable.login_sms_normal);
                    underline.setBackgroundColor(context.getResources().getColor(R.color.text_gray));
                }
            }
        });
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Same rule as on focus: for example, deleting the last digit hides the button,
                // and typing one shows it.
                if (!TextUtils.isEmpty(phoneEditText.getText()) && phoneEditText.hasFocus()) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 获取电话号码
     *
     * @return 电话号码
     */
    public String getPhoneNumber() {
        // Trimmed, so spaces around the number are dropped; an empty field returns an empty
        // string.
        return phoneEditText.getText().toString().trim();
    }
}
