/*
 * Logs a user in with a phone number and a verification code sent by SMS or voice call. onCreate
 * reads the launch extras, wires the login button, the password-login link and the countdown
 * button to onClick, prefills the last used phone number, and hooks up the agreement link and the
 * voice captcha listener. Login goes through attemptLogin, which validates both fields and then
 * calls the inherited loginWith in code mode 2. Backing out cancels any pending login on the
 * AccountManager singleton.
 */
package com.ixroro.mall.launch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixroro.mall.core.R;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.location.FormValidationUtils;
import com.ixroro.mall.core.views.AgreementView;
import com.ixroro.mall.core.views.VoiceCaptchaView;
import com.ixroro.mall.launch.api.CaptchaApi;
import com.ixroro.mall.launch.status.LaunchHelper;
import com.ixroro.mall.launch.view.InputIdentifyingCodeNoButton;
import com.ixroro.mall.launch.view.InputPhoneVerificationCode;

/**
 * 验证码登录
 */
public class CodeLoginActivity extends LaunchBaseActivity implements View.OnClickListener {

    InputPhoneVerificationCode phoneInput;
    InputIdentifyingCodeNoButton identifyingCodeInput;
    Button loginButton;
    TextView accountPasswordLink;
    String toWhere;
    AgreementView agreementView;
    VoiceCaptchaView voiceCaptchaView;
    int tab;
    int entrance2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_login);
        // Absent extras fall back to defaults: to_where becomes null, tab becomes 2 and entrance
        // becomes 50.
        toWhere = getIntent().getStringExtra("to_where");
        tab = getIntent().getIntExtra("tab", 2);
        entrance2 = getIntent().getIntExtra("entrance", 50);
        phoneInput = (InputPhoneVerificationCode) findViewById(R.id.input_phone_number);
        identifyingCodeInput = (InputIdentifyingCodeNoButton) findViewById(R.id.input_identifying_code);
        loginButton = (Button) findViewById(R.id.login);
        accountPasswordLink = (TextView) findViewById(R.id.accountpassword_login);

        loginButton.setOnClickListener(this);
        accountPasswordLink.setOnClickListener(this);
        // onClick dispatches the countdown button by the id get_identifying_code, so the layout
        // must give it that id.
        identifyingCodeInput.getCountdownButton().setOnClickListener(this);
        identifyingCodeInput.setGetIdentifyingCodeViewText("获取验证码");
        identifyingCodeInput.setIdentifyingCodeViewType(1);
        // 自动填写手机号
        phoneInput.phoneEditText.setText(AccountManager.getInstance().getLastPhoneNumber(this));
        agreementView = (AgreementView) findViewById(R.id.xieyi);
        agreementView.setAgreementClickListener(new AgreementView.AgreementClickListener() {
            @Override
            public void onAgreementClick() {
                LaunchHelper.toAgreement(CodeLoginActivity.this, CaptchaApi.getAgreementUrl());
            }
        });

        voiceCaptchaView = (VoiceCaptchaView) findViewById(R.id.voice_captcha);
        voiceCaptchaView.setVoiceCaptchaListener(new VoiceCaptchaView.VoiceCaptchaListener() {
            @Override
            public void onRequestVoiceCaptcha() {
                // The phone number is read when the voice code is requested, not when the listener
                // is set, so later edits to the field are used.
                new CaptchaApi().requestLoginVoiceCaptcha(phoneInput.getPhoneNumber(), voiceCaptchaView.getVoiceCaptchaResponseHandler());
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
        if (id == R.id.login) {// 点击登录
            attemptLogin();
        } else if (id == R.id.accountpassword_login) {// 跳转到账号密码登录页面
            // Finishing here replaces this screen with password login instead of stacking both;
            // entrance2 carries the entry point forward.
            LaunchHelper.toPasswordLogin(this, entrance2);
            finish();
        } else if (id == R.id.get_identifying_code) {//获取验证码
            // A result of 0 from checkPhoneNumber means the number passed, and only then is a code
            // requested.
            if (FormValidationUtils.checkPhoneNumber(phoneInput.getPhoneNumber(), v.getContext()) == 0) {
                identifyingCodeInput.getCountdownButton().requestIdentifyingCode(phoneInput.getPhoneNumber());
            }
        }
    }


    private void attemptLogin() {
        if (validateInputs()) {
            loginWith(phoneInput.getPhoneNumber(), identifyingCodeInput.getIdentifyingCode(), 2);
        }
    }

    /**
     * The && short-circuits, so the code is checked only after the phone number passes; both
     * checks must return 0.
     */
    private boolean validateInputs() {
        return FormValidationUtils.checkPhoneNumber(phoneInput.getPhoneNumber(), this) == 0
                && FormValidationUtils.checkIdentifyingCode(identifyingCodeInput.getIdentifyingCode(), this) == 0;
    }

    @Override
    public void onBackPressed() {
        // Any login AccountManager has in progress is cleared before the default back handling
        // closes the screen.
        AccountManager.getInstance().cancelLogin();
        super.onBackPressed();
    }
}
