/*
 * Third password-recovery step: it sends the new password with the phone and code that the earlier
 * steps stored on ForgetPasswordActivity. On a successful reset it sets needToMain and calls the
 * activity's back handling, leaving the next screen to the activity.
 */
package com.ixroro.mall.launch.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.FormValidationUtils;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.launch.activity.ForgetPasswordActivity;
import com.ixroro.mall.launch.api.CaptchaApi;
import com.ixroro.mall.launch.view.InputPassword;

import hxqc.mall.R;

/**
 * 找回密码第三步：设置新密码，成功后返回首页“我的”
 */
public class SetPasswordFragment extends Fragment implements View.OnClickListener {
    /** 密码已重设，返回时进入主页 */
    public boolean needToMain;
    InputPassword passwordInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_password, container, false);
        passwordInput = (InputPassword) view.findViewById(R.id.input_password);
        view.findViewById(R.id.next).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        final ForgetPasswordActivity activity = (ForgetPasswordActivity) getActivity();
        String password = passwordInput.getPassword();
        // Only a validator result below 4 sends the request; higher results skip it.
        if (FormValidationUtils.checkPassword(password, activity, true) < 4) {
            new CaptchaApi().resetPassword(activity.phone, activity.identifyingCode, password, new ApiResponseHandler(activity, getString(R.string.me_submitting_launch)) {
                @Override
                public void onSuccess(String response) {
                    ToastUtil.showToast(activity, R.string.me_password_reset_success);
                    // Set before onBackPressed so the activity's back handling can already see it.
                    needToMain = true;
                    activity.onBackPressed();
                }
            });
        }
    }
}
