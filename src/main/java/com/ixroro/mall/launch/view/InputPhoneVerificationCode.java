/*
 * A compound view with an icon, a text field and a clear button, inflated from its own layout;
 * unlike InputPhoneNumber it has no underline. Focus swaps the icon and shows the clear button
 * only when there is text, and typing keeps it visible only while there is text and focus. Callers
 * read the trimmed text.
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
public class InputPhoneVerificationCode extends RelativeLayout {
    public MaterialEditText phoneEditText;
    ImageView phoneIcon;
    ImageView clearButton;
    /**
     * Builds no layout and sets no fields, so the rest of the class needs the attribute
     * constructor.
     */
    public InputPhoneVerificationCode(Context context) {
        super(context);
    }

    public InputPhoneVerificationCode(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this attaches the children, so the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.view_input_phone_verification_code, this);
        // Looks up the id phone_number inside this class's own layout.
        phoneEditText = (MaterialEditText) findViewById(R.id.phone_number);
        phoneIcon = (ImageView) findViewById(R.id.phone_number_icon);

        // hidden EditText hint in case that it (EditText hint) will replace the floating label after user focuses it
        phoneEditText.setFloatingLabelText("");
        clearButton = (ImageView) findViewById(R.id.clear);
        // Clearing fires onTextChanged, which hides this button because the text becomes empty.
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneEditText.setText("");
            }
        });
        //toggle view state when focusing input
        phoneEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the clear button is shown only if the field already holds text; the
                // icon switches to the selected image.
                if (hasFocus) {
                    if (TextUtils.isEmpty(phoneEditText.getText())){
                        clearButton.setVisibility(View.INVISIBLE);
                    }else {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                    phoneIcon.setImageResource(R.drawable.login_sms_selected);
                }else {
                    // Losing focus always hides the clear button and restores the normal icon.
                    clearButton.setVisibility(View.INVISIBLE);
                    phoneIcon.setImageResource(R.drawable.login_sms_normal);
                }
            }
        });
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Visible only with text and focus; typing into an unfocused field through code
                // leaves it hidden.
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
        // Trimmed, so spaces around the value are dropped; an empty field returns an empty string.
        return phoneEditText.getText().toString().trim();
    }
}
