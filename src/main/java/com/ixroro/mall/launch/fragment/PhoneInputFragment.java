/*
 * First password-recovery step. It pre-fills the number the host activity received, checks the
 * entry on click, then writes the phone and STEP_CODE onto the activity and swaps in the
 * activity's secondFragment. The later steps read the phone back from the activity.
 */
package com.ixroro.mall.launch.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.mall.core.location.FormValidationUtils;
import com.ixroro.mall.launch.activity.ForgetPasswordActivity;
import com.ixroro.mall.launch.view.InputPhoneNumber;

import hxqc.mall.R;

/**
 * 找回密码第一步：输入手机号
 */
public class PhoneInputFragment extends Fragment implements View.OnClickListener {
    InputPhoneNumber phoneInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_phone, container, false);
        phoneInput = (InputPhoneNumber) view.findViewById(R.id.input_phone_number);
        String wroteNum = ((ForgetPasswordActivity) getActivity()).wroteNum;
        // The field stays blank when the activity got no number.
        if (wroteNum != null) phoneInput.phoneEditText.setText(wroteNum);
        view.findViewById(R.id.next).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        ForgetPasswordActivity activity = (ForgetPasswordActivity) getActivity();
        // Only a result of 0 from the validator lets the flow move on; other results keep the user
        // here.
        if (FormValidationUtils.checkPhoneNumber(phoneInput.getPhoneNumber(), activity) == 0) {
            activity.phone = phoneInput.getPhoneNumber();
            activity.step = ForgetPasswordActivity.STEP_CODE;
            // A plain commit is used because this runs from a click while the activity is active.
            activity.fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out)
                    .replace(R.id.fragment_container, activity.secondFragment).commit();
        }
    }
}
