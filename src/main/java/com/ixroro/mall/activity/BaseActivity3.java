package com.ixroro.mall.activity;

/**
 * 不带默认返回处理的Activity基类，页面自行设置Toolbar
 */
public class BaseActivity3 extends com.ixroro.mall.core.base.BaseActivity {
}
