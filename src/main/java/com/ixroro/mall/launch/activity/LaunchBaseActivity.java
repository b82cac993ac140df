/*
 * Base for the launch screens. Its onCreate builds a LaunchBaseService helper and reads the
 * entrance extra, defaulting to 50, before subclasses run the rest of their onCreate. loginWith
 * passes credentials to the AccountManager singleton.
 */
package com.ixroro.mall.launch.activity;

import android.os.Bundle;

import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.launch.status.LaunchBaseService;

public class LaunchBaseActivity extends BaseActivity2 {
    protected LaunchBaseService helper;
    int entrance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new LaunchBaseService(this);
        entrance = getIntent().getIntExtra("entrance", 50);
    }

    /**
     * 登录
     *
     * @param phone         手机号
     * @param password      密码或者验证码
     * @param identifyWhere 登录方式 1 密码登录 2 验证码登录
     */
    protected void loginWith(String phone, String password, int identifyWhere) {
        AccountManager.getInstance().login(this, phone, password, identifyWhere, true);
    }
}
