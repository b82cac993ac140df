/*
 * Logs a user in with a phone number and password, and links to registration, password recovery
 * and code login. Clicks on the button and the three links go to onClick, and the keyboard's Done
 * action on the password field goes to onEditorAction. Both the button and Done reach
 * attemptLogin, which validates the form and then calls loginWith in password mode 1. Back and Up
 * both cancel any login in progress on AccountManager before the default handling runs.
 */
package com.ixroro.mall.launch.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.ixroro.mall.core.R;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.location.FormValidationUtils;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.launch.status.LaunchHelper;
import com.ixroro.mall.launch.view.InputPassword;
import com.ixroro.mall.launch.view.InputPhoneNumber;

/**
 * 登录
 */
public class LoginActivity extends LaunchBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    InputPhoneNumber phoneInput;
    InputPassword passwordInput;
    Button loginButton;
    TextView codeLoginLink, registerLink, forgetPasswordLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        phoneInput = (InputPhoneNumber) findViewById(R.id.input_phone_number);
        passwordInput = (InputPassword) findViewById(R.id.input_password);
        loginButton = (Button) findViewById(R.id.login);
        registerLink = (TextView) findViewById(R.id.register);
        forgetPasswordLink = (TextView) findViewById(R.id.forget_password);
        codeLoginLink = (TextView) findViewById(R.id.code_login);

        loginButton.setOnClickListener(this);
        registerLink.setOnClickListener(this);
        forgetPasswordLink.setOnClickListener(this);
        codeLoginLink.setOnClickListener(this);

        passwordInput.getEditText().setOnEditorActionListener(this);

        // 自动填写手机号
        phoneInput.phoneEditText.setText(AccountManager.getInstance().getLastPhoneNumber(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login) {// 登录
            attemptLogin();
        } else if (id == R.id.register) {// 注册
            // The base class already read entrance with the same key and default, so this lookup
            // returns the same value as entrance.
            LaunchHelper.toRegister(this, getIntent().getIntExtra("entrance", entrance));
        } else if (id == R.id.forget_password) {// 忘记密码
            // The typed number is passed as is, without validation, so it may be empty.
            LaunchHelper.toForgetPassword(this, phoneInput.getPhoneNumber());
        } else if (id == R.id.code_login) {//验证码登录
            LaunchHelper.toCodeLogin(this, entrance);
            // Finishing swaps this screen for code login instead of stacking both screens.
            finish();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int id, KeyEvent event) {
        // Only the Done action is consumed; any other action returns false, so default handling
        // continues.
        if (id == EditorInfo.IME_ACTION_DONE) {
            attemptLogin();
            return true;
        }
        return false;
    }

    private void attemptLogin() {
        if (validateInputs()) {
            loginWith(phoneInput.getPhoneNumber(), passwordInput.getPassword(), 1);
        }
    }

    /**
     * Returns true only when the phone check returns 0 and the password is non-empty. An empty
     * password shows the password hint toast, and a failing phone number skips the password check.
     */
    private boolean validateInputs() {
        boolean valid = false;

        if (FormValidationUtils.checkPhoneNumber(phoneInput.getPhoneNumber(), this) == 0) {
            if (TextUtils.isEmpty(passwordInput.getPassword())) {
                ToastUtil.showToast(this, R.string.me_password_hint);
            } else {
                valid = true;
            }
        }
        return valid;
    }

    @Override
    public boolean onSupportNavigateUp() {
        AccountManager.getInstance().cancelLogin();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        AccountManager.getInstance().cancelLogin();
        super.onBackPressed();
    }
}
