/*
 * A compound password field with an icon, an underline, a show or hide eye button and a clear
 * button. Focus changes recolour the underline and icon and show or hide both buttons, and typing
 * shows them only while there is text and focus. The eye button flips passwordShown and switches
 * the field's input type between masked and plain text. Callers read the trimmed password or reach
 * the inner field.
 */
package com.ixroro.mall.launch.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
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
 * 输入密码控件
 */
public class InputPassword extends RelativeLayout {
    MaterialEditText passwordEditText;
    /**
     * Starts false, so the first tap on the eye button shows the text.
     */
    boolean passwordShown = false;
    ImageView passwordIcon;
    ImageView showButton;
    View underline;
    ImageView clearButton;
    public boolean flagEnabled;

    /**
     * Builds no layout and sets no fields; the rest of the class relies on the attribute
     * constructor.
     */
    public InputPassword(Context context) {
        super(context);
    }

    public InputPassword(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this attaches the children, so the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.view_input_password, this);
        passwordEditText = (MaterialEditText) findViewById(R.id.password);
        passwordIcon = (ImageView) findViewById(R.id.password_icon);
        showButton = (ImageView) findViewById(R.id.show);
        clearButton = (ImageView)  findViewById(R.id.clear);
        underline = findViewById(R.id.line);

        // hidden EditText hint in case that it (EditText hint) will replace the floating label after user focuses it
        passwordEditText.setFloatingLabelText("");

        // toggle to show/hide password
        showButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordShown = !passwordShown;
                updatePasswordVisibility();
                // Moves the cursor to the end of the text after the input type changes.
                passwordEditText.setSelection(passwordEditText.length());
            }
        });

        //清除所有字符
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires onTextChanged, which hides both buttons because the text is then
                // empty.
                passwordEditText.setText("");
            }
        });

        // show clear and eye buttons when the text is not empty and the input is focused
        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
             public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // hidden EditText hint in case that it (EditText hint) will replace the floating label when user is inputting
                passwordEditText.setFloatingLabelText("");
                // Both buttons need text and focus; for example a focused field holding ab shows
                // them, and clearing it to empty hides them.
                if (!TextUtils.isEmpty(passwordEditText.getText()) && passwordEditText.hasFocus()) {
                    clearButton.setVisibility(View.VISIBLE);
                    showButton.setVisibility(View.VISIBLE);
                    if (flagEnabled) {

                    }
                } else {
                    if (flagEnabled) {

                    }
                    clearButton.setVisibility(View.INVISIBLE);
                    showButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //toggle view state when focusing input
        passwordEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // hidden EditText hint in case that it (EditText hint) will replace the floating label after user focuses it
                passwordEditText.setFloatingLabelText("");
                if (hasFocus) {
                    if (flagEnabled && passwordEditText.length() > 0)	{
                    }
                    passwordIcon.setImageResource(R.drawable.login_handset_selected);
                    underline.setBackgroundColor(context.getResources().getColor(R.color.title_red));
                    // On focus, the buttons are shown even if the field is empty, until the next
                    // text change hides them.
                    showButton.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.VISIBLE);
                }else {
                    if (flagEnabled && passwordEditText.length() == 0){
                    }
                    passwordIcon.setImageResource(R.drawable.login_handset_normal);
                    // Losing focus always hides both buttons and turns the underline grey,
                    // whatever the text is.
                    underline.setBackgroundColor(context.getResources().getColor(R.color.text_gray));
                    showButton.setVisibility(View.INVISIBLE);
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * toggle show/hide password
     */
    private void updatePasswordVisibility() {
        if (passwordShown) {
            showButton.setImageResource(R.drawable.login_eyes_open);
            // Plain text class, so the characters are shown as typed.
            passwordEditText.setInputType(
                            InputType.TYPE_CLASS_TEXT
            );
        } else {
            showButton.setImageResource(R.drawable.login_eyes_close);
            // Adding the password variation masks the characters again.
            passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD
            );
        }
    }

    /**
     * 设置hint
     * @param resId 提示文字资源
     */
    public void setHint(int resId){
        passwordEditText.setHint(resId);
    }

    /**
     * 获取密码
     * @return 密码
     */
    public String getPassword() {
        // Trimmed, so leading and trailing spaces in a typed password are dropped.
        return passwordEditText.getText().toString().trim();
    }

    /**
     * 获取密码输入框
     * @return 密码输入框
     */
    public MaterialEditText getEditText(){
        // Returns the inner field itself, so callers can add their own listeners or change it.
        return passwordEditText;
    }
}
