/*
 * A compound view for typing an SMS code, inflated from its own layout with a code field, an icon
 * and a CountdownButton. Focus changes swap the icon between selected and normal images. Callers
 * read the code, change the field's input type, and reach or relabel the countdown button through
 * public methods.
 */
package com.ixroro.mall.launch.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixroro.mall.core.R;
import com.ixroro.mall.core.views.materialedittext.MaterialEditText;

/**
 * 输入短信验证码控件
 */
public class InputIdentifyingCodeNoButton extends RelativeLayout {
    public MaterialEditText codeEditText;
    ImageView codeIcon;

    CountdownButton countdownButton;

    /**
     * Inflates no layout and sets no fields, so the methods below rely on the view being built
     * through the attribute constructor.
     */
    public InputIdentifyingCodeNoButton(Context context) {
        super(context);
    }

    public InputIdentifyingCodeNoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout's children, which the findViewById lookups
        // below need.
        LayoutInflater.from(context).inflate(R.layout.view_input_identifying_code_no_button, this);
        codeEditText = (MaterialEditText) findViewById(R.id.identifying_code);
        codeIcon = (ImageView) findViewById(R.id.identifying_code_icon);

        // The button comes from the inflated layout, so countdown requests go through
        // getCountdownButton.
        countdownButton = (CountdownButton) findViewById(R.id.get_identifying_code);
        // hidden EditText hint in case that it (EditText hint) will replace the floating label after user focuses it
        codeEditText.setFloatingLabelText("");

        // switch icon when focus changes
        codeEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The icon shows the selected image only while the field has focus.
                if (hasFocus) {
                    codeIcon.setImageResource(R.drawable.login_code_selected);
                } else {
                    codeIcon.setImageResource(R.drawable.login_code_normal);
                }
            }
        });
        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    /**
     * 获取手机验证码
     *
     * @return 手机验证码
     */
    public String getIdentifyingCode() {
        // Returns the raw text without trimming, unlike the phone and password inputs.
        return codeEditText.getText().toString();
    }
    /**
     * 输入框样式
     *
     * @param type 输入类型
     */
    public void setIdentifyingCodeViewType(int type) {
        // type is an android.text.InputType flag combination, passed straight to the field.
        codeEditText.setInputType(type);
    }

    /**
     * 获取手机验证码按钮
     *
     * @return 倒计时按钮
     */
    public CountdownButton getCountdownButton() {
        return countdownButton;
    }

    /**
     * 设置获取验证码按钮文本
     * @param str 按钮文本
     */
    public void setGetIdentifyingCodeViewText(String str) {
        // Replaces the button text; a running countdown overwrites it on its next tick.
        countdownButton.setText(str);
    }
}
