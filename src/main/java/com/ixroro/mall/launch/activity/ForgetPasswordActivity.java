/*
 * Runs password recovery as steps shown in one fragment container: phone entry, code verification
 * and new password. A fresh launch adds the phone input fragment with slide animations. After
 * recreation the fragment manager restores the fragment, and onCreate restores phone, code and
 * step from the bundle that onSaveInstanceState wrote. Back and Up both dispatch on step through
 * handleBackNavigation, and Up then also runs the default handling.
 */
package com.ixroro.mall.launch.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ixroro.mall.core.R;
import com.ixroro.mall.launch.fragment.PhoneInputFragment;
import com.ixroro.mall.launch.fragment.VerifyCodeFragment;
import com.ixroro.mall.launch.fragment.SetPasswordFragment;
import com.ixroro.mall.launch.status.LaunchHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * 忘记密码
 * 分为 输入手机号 输入验证码 设置密码3个流程
 * <p/>
 * 修改密码 ChangePasswordActivity
 */
public class ForgetPasswordActivity extends LaunchBaseActivity {

    /**
     * Step values are kept in step and saved across recreation; handleBackNavigation switches on
     * them.
     */
    public static final int STEP_PHONE = 1;
    public static final int STEP_CODE = 2;
    public static final int STEP_PASSWORD = 3;

    public FragmentManager fragmentManager;

    public String phone;
    public String identifyingCode;
    /**
     * getStringExtra returns null when wrote_num is absent, so in that case this empty default is
     * replaced by null.
     */
    public String wroteNum = "";

    public int step = STEP_PHONE;

    /**
     * One instance of each step's fragment is held for the activity's life; only firstFragment is
     * added here, and thirdFragment is read during back navigation.
     */
    public PhoneInputFragment firstFragment = new PhoneInputFragment();
    public VerifyCodeFragment secondFragment = new VerifyCodeFragment();
    public SetPasswordFragment thirdFragment = new SetPasswordFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_only_fragment);

        wroteNum = getIntent().getStringExtra("wrote_num");
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The animations must be set before add, or they do not apply to this transaction.
            fragmentTransaction.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out);
            fragmentTransaction.add(R.id.fragment_container, firstFragment);
            fragmentTransaction.commit();
        } else {
            // The restored fragment shows the step it was on, so the data it reads is restored too.
            phone = savedInstanceState.getString("phone");
            identifyingCode = savedInstanceState.getString("identifying_code");
            // A missing step key falls back to STEP_PHONE.
            step = savedInstanceState.getInt("step", STEP_PHONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("phone", phone);
        outState.putString("identifying_code", identifyingCode);
        outState.putInt("step", step);
    }

    @Override
    public boolean onSupportNavigateUp() {
        handleBackNavigation();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; every step ends in finish, so back closes the screen
        // at any step.
        handleBackNavigation();
    }

    /**
     * Handles the back navigation
     */
    private void handleBackNavigation() {
        switch (step) {
            case STEP_PHONE:
                finish();
                break;
            case STEP_CODE:
                finish();
                break;
            case STEP_PASSWORD:
                // At the password step, the main screen is opened with argument 3 when the
                // fragment's needToMain flag is set, and this screen then finishes.
                if (thirdFragment.needToMain) {
                    LaunchHelper.toMain(this, 3);
                }
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPause(this);
    }
}
