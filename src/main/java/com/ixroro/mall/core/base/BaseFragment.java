/*
 * Base fragment that keeps its host activity, builds a ViewHelper bound to itself, and reports
 * page events to two analytics libraries under names drawn from getPageTitle. StatService gets
 * start and end in onCreate and onDestroy, using the title or else the class name. MobclickAgent
 * gets start and end in onResume and onPause, using the title or else the fixed name "其他".
 * Subclasses must supply getPageTitle.
 */
package com.ixroro.mall.core.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment基类，提供View查找和页面统计
 */
public abstract class BaseFragment extends Fragment {

    public Activity hostActivity;
    private ViewHelper helper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        hostActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.helper = new ViewHelper(this);
        StatService.onPageStart(this.getContext(), this.resolveStatName());
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(resolveUmengPageName());//友盟页面统计onResume
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(resolveUmengPageName());//友盟页面统计onPause
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getPageTitle is called again here, so a title that changed since onCreate ends a
        // different page name than the one that was started.
        StatService.onPageEnd(this.getContext(), this.resolveStatName());
        if (helper != null) {
            helper.release();
        }
    }

    public ViewHelper getHelper() {
        return helper;
    }

    public <R extends View> R findView(@IdRes int id) {
        // The helper searches this fragment's getView(). Before onCreateView that is null, and the
        // lookup returns null.
        return helper.findView(id);
    }

    public <R extends View> R findViewAndSetClick(@IdRes int id, @NonNull View.OnClickListener clickListener) {
        View view = helper.findView(id);
        // The listener is set on the result, so an id that is not found throws
        // NullPointerException.
        view.setOnClickListener(clickListener);
        return (R) view;
    }

    /**
     * @param viewOrActivity view or activity
     * @param id             id
     */
    public <R extends View> R findView(Object viewOrActivity, @IdRes int id) {
        return helper.findView(viewOrActivity, id);
    }

    /**
     * 友盟统计页面名称，未设置时为“其他”
     *
     * @return 返回当前页面统计名称
     */
    private String resolveUmengPageName() {
        // A null or empty title maps to "其他" here, while resolveStatName below falls back to the
        // class name instead.
        return TextUtils.isEmpty(getPageTitle()) ? "其他" : getPageTitle();
    }

    /**
     * 百度统计页面名称，未设置时为类名
     *
     * @return 页面统计名称
     */
    private String resolveStatName() {
        return !TextUtils.isEmpty(getPageTitle()) ? getPageTitle() : this.getClass().getName();
    }

    /**
     * 统计页面名称
     *
     * @return 页面名称
     */
    public abstract String getPageTitle();

}
