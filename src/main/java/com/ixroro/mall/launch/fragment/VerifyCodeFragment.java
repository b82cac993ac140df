/*
 * Second password-recovery step: one listener serves the countdown button, which requests a
 * TYPE_FORGET code for the stored phone, and the next button, which checks the entered code. Only
 * after the server accepts the code does it save the code on the activity, set STEP_PASSWORD and
 * swap in thirdFragment.
 */
package com.ixroro.mall.launch.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.FormValidationUtils;
import com.ixroro.mall.launch.activity.ForgetPasswordActivity;
import com.ixroro.mall.launch.api.CaptchaApi;
import com.ixroro.mall.launch.view.InputIdentifyingCodeNoButton;

import hxqc.mall.R;

/**
 * 找回密码第二步：获取并校验短信验证码
 */
public class VerifyCodeFragment extends Fragment implements View.OnClickListener {
    InputIdentifyingCodeNoButton codeInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_code, container, false);
        ForgetPasswordActivity activity = (ForgetPasswordActivity) getActivity();
        ((TextView) view.findViewById(R.id.phone_number)).setText(activity.phone);
        codeInput = (InputIdentifyingCodeNoButton) view.findViewById(R.id.input_identifying_code);
        // Both buttons share onClick, which tells them apart by view id.
        codeInput.getCountdownButton().setOnClickListener(this);
        view.findViewById(R.id.next).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        final ForgetPasswordActivity activity = (ForgetPasswordActivity) getActivity();
        if (v.getId() == R.id.get_identifying_code) {
            // TYPE_FORGET must match the type used in checkCaptcha below.
            codeInput.getCountdownButton().requestCodeWithType(activity.phone, CaptchaApi.TYPE_FORGET);
        } else if (FormValidationUtils.checkIdentifyingCode(codeInput.getIdentifyingCode(), activity) == 0) {
            final String code = codeInput.getIdentifyingCode();
            new CaptchaApi().checkCaptcha(activity.phone, code, CaptchaApi.TYPE_FORGET, new ApiResponseHandler(activity, getString(R.string.me_submitting_launch)) {
                @Override
                public void onSuccess(String response) {
                    // Saved only after the server accepts it, because SetPasswordFragment sends
                    // this code with the new password.
                    activity.identifyingCode = code;
                    activity.step = ForgetPasswordActivity.STEP_PASSWORD;
                    activity.fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out)
                            .replace(R.id.fragment_container, activity.thirdFragment).commitAllowingStateLoss();
                }
            });
        }
    }
}
