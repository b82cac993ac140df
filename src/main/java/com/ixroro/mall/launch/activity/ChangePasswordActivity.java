package com.ixroro.mall.launch.activity;

/**
 * 修改密码 功能同 {@link ForgetPasswordActivity}
 */
public class ChangePasswordActivity extends ForgetPasswordActivity {

}
