/*
 * Registers a new account from a phone number, a password, a verification code sent by SMS or
 * voice call and a ticked agreement box, then logs straight in with the new credentials. onCreate
 * wires the login link, countdown button, register button and agreement link to onClick and
 * prefills a saved phone number. On register, attemptRegister validates the form. If it passes,
 * CaptchaApi.register submits it, and its success callback calls AccountManager.login in password
 * mode 1 with the same phone and password.
 */
package com.ixroro.mall.launch.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.core.R;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.FormValidationUtils;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.views.VoiceCaptchaView;
import com.ixroro.mall.launch.api.CaptchaApi;
import com.ixroro.mall.launch.status.LaunchHelper;
import com.ixroro.mall.launch.view.InputIdentifyingCodeNoButton;
import com.ixroro.mall.launch.view.InputPassword;
import com.ixroro.mall.launch.view.InputPhoneVerificationCode;

/**
 * Register Activity
 */
public class RegisterActivity extends LaunchBaseActivity implements View.OnClickListener {

    InputPhoneVerificationCode phoneInput;
    InputPassword passwordInput;
    InputIdentifyingCodeNoButton identifyingCodeInput;
    CheckBox agreeCheckBox;
    LinearLayout registeredLoginLayout;
    Button registerButton;
    TextView agreementLink;
    int entrance3;
    VoiceCaptchaView voiceCaptchaView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // getExtras() returns null when the intent carries no extras, so this screen is expected
        // to be started with extras set; entrance3 defaults to 50 when the key is missing.
        entrance3 = getIntent().getExtras().getInt("entrance", 50);
        phoneInput =
                (InputPhoneVerificationCode) findViewById(R.id.input_phone_number);
        passwordInput = (InputPassword) findViewById(R.id.input_password);
        identifyingCodeInput =
                (InputIdentifyingCodeNoButton) findViewById(R.id.input_identifying_code);
        agreeCheckBox = (CheckBox) findViewById(R.id.agree);
        registeredLoginLayout = (LinearLayout) findViewById(R.id.registered_login);
        registerButton = (Button) findViewById(R.id.register);
        agreementLink = (TextView) findViewById(R.id.register_agreement);

        identifyingCodeInput.getCountdownButton().alternateMode = true;
        passwordInput.flagEnabled = true;

        registeredLoginLayout.setOnClickListener(this);
        identifyingCodeInput.getCountdownButton().setOnClickListener(this);
        registerButton.setOnClickListener(this);
        agreementLink.setOnClickListener(this);

        // Auto-fill phone number
        if (!TextUtils.isEmpty(AccountManager.getInstance().getPhoneNumber(this))) {
            phoneInput.phoneEditText.setText(AccountManager.getInstance().getPhoneNumber(this));
        }

        voiceCaptchaView = (VoiceCaptchaView) findViewById(R.id.voice_captcha);
        voiceCaptchaView.setVoiceCaptchaListener(new VoiceCaptchaView.VoiceCaptchaListener() {
            @Override
            public void onRequestVoiceCaptcha() {
                new CaptchaApi().requestRegisterVoiceCaptcha(phoneInput.getPhoneNumber(), voiceCaptchaView.getVoiceCaptchaResponseHandler());
            }

            @Override
            public String getPhoneNumber() {
                return phoneInput.getPhoneNumber();
            }
        });

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.registered_login) {// 跳转到登录页面
            // Finishing swaps this screen for code login with the same entry point.
            LaunchHelper.toCodeLogin(this, entrance3);
            finish();
        } else if (id == R.id.register) {// 注册
            if (attemptRegister()) {
                // Captured as final locals so that the success callback logs in with the values
                // that were submitted, even if the fields change while the request runs.
                final String phone = phoneInput.getPhoneNumber();
                final String password = passwordInput.getPassword();
                // The handler is given the submitting text, and only onSuccess is overridden here;
                // other outcomes keep ApiResponseHandler's own behaviour.
                new CaptchaApi().register(phone, password, identifyingCodeInput.getIdentifyingCode(), entrance3, new ApiResponseHandler(RegisterActivity.this, getResources().getString(R.string.me_submitting_launch)) {

                    @Override
                    public void onSuccess(String raw) {
                        AccountManager.getInstance().login(RegisterActivity.this, phone, password, 1, true);
                    }
                });
            }
        } else if (id == R.id.get_identifying_code) {// 获取验证码
            if (FormValidationUtils.checkPhoneNumber(phoneInput.getPhoneNumber(), this) == 0) {
                // Unlike code login, this uses requestRegisterCode, and it runs only after the
                // phone check returns 0.
                identifyingCodeInput.getCountdownButton().requestRegisterCode(phoneInput.getPhoneNumber());
            }
        } else if (id == R.id.register_agreement) { // 服务协议
            LaunchHelper.toAgreement(this, CaptchaApi.getAgreementUrl());
        }
    }

    /**
     * Checks run in the order phone, password, code, agreement and stop at the first failure, so
     * at most one failing check runs and the agreement toast appears only after the fields pass.
     * checkPassword results 0 to 3 pass and 4 or more fail; the other checks pass only on 0.
     */
    private boolean attemptRegister() {
        return FormValidationUtils.checkPhoneNumber(phoneInput.getPhoneNumber(), this) == 0
                && FormValidationUtils.checkPassword(passwordInput.getPassword(), this, true) < 4
                && FormValidationUtils.checkIdentifyingCode(identifyingCodeInput.getIdentifyingCode(), this) == 0
                && checkAgreement();
    }

    /**
     * An unticked box shows the please-agree toast and returns false.
     */
    private boolean checkAgreement() {
        boolean valid;
        if (agreeCheckBox.isChecked()) {
            valid = true;
        } else {
            valid = false;
            ToastUtil.showToast(this, R.string.me_please_agreement);
        }
        return valid;
    }
}
