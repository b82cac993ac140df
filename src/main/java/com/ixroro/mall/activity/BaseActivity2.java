/*
 * Shows the action bar's up button after creation and closes the screen when that button is
 * pressed.
 */
package com.ixroro.mall.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

/**
 * 带ActionBar返回键的Activity基类，点击返回关闭页面
 */
public class BaseActivity2 extends com.ixroro.mall.core.base.BaseActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so the content and any toolbar set there already provide the action
        // bar.
        initActionBar();
    }

    /**
     * 页面内容设置后调用：显示返回键。自带标题栏的页面可覆盖
     */
    protected void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes the screen rather than navigating to a parent, and returning true marks the event
        // as handled.
        finish();
        return true;
    }
}
