/*
 * Base activity that builds a ViewHelper for view lookup and shared managers. It reports page
 * start and end, plus resume and pause, to the StatService analytics library. The page name is
 * fixed in onCreate and reused in onDestroy, so start and end always match. getResources is
 * overridden so that text sizes do not follow the system font scale.
 */
package com.ixroro.mall.core.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobstat.StatService;

/**
 * Activity基类，提供View查找和页面统计
 */
public class BaseActivity extends AppCompatActivity {

    public Activity mContext;

    String pageName;//页面标识，用于统计

    private ViewHelper utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        utils = new ViewHelper(this);
        // The page name is the activity title, or the class name when the title is empty. A
        // setTitle after onCreate does not change the name that onPageEnd sends.
        if(TextUtils.isEmpty(getTitle())){
            //未设置Title，以Class name地址为页面标识
            pageName = getClass().getName();
        }
        else
        {
            pageName = getTitle().toString();//以Title地址为页面标识
        }
        StatService.onPageStart(this, pageName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(this, pageName);
        // release unregisters this activity from AppManager, clears the subscriptions and view
        // cache, and unregisters it from EventBus if it is registered.
        if (utils != null) {
            utils.release();
        }
    }

    public ViewHelper Tool() {
        return utils;
    }

    public <R extends View> R getView(@IdRes int id) {
        return utils.findView(id);
    }

    public <R extends View> R getView(@IdRes int id, @NonNull View.OnClickListener clickListener){
        // The click listener is set on the lookup result, so an id that is not found throws
        // NullPointerException.
        View view = utils.findView(id);
        view.setOnClickListener(clickListener);
        return (R) view;
    }

    public <R extends View> R getView(Object viewOrActivity, @IdRes int id) {
        return utils.findView(viewOrActivity,id);
    }

    /**
     * 使用默认配置，不随系统字体大小变化
     *
     * @return Resources
     */
    @Override
    public Resources getResources() {
        Resources superRes = super.getResources();
        // A fresh Configuration set to defaults, which gives a font scale of 1.0, is applied on
        // every call. A ClassCastException from updateConfiguration is logged, and the resources
        // are returned anyway.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        try {
            superRes.updateConfiguration(configuration, superRes.getDisplayMetrics());
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return superRes;
    }

}
