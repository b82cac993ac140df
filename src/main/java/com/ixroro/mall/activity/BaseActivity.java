package com.ixroro.mall.activity;

public class BaseActivity extends com.ixroro.mall.core.base.BaseActivity {
}
