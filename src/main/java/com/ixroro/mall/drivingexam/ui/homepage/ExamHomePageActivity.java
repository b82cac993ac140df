/*
 * Entry screen with two buttons: theory opens subject choice, and help opens the help section.
 */
package com.ixroro.mall.drivingexam.ui.homepage;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.base.mvp.BaseMvpActivity;
import com.ixroro.mall.core.views.customtoolbar.CustomToolBar;
import com.ixroro.mall.drivingexam.R;
import com.ixroro.mall.drivingexam.navigation.ExamNavigator;

/**
 * 驾考首页：理论考试、学车帮你过
 */
@Route(path = "/DrivingExam/ExamHomePageActivity")
public class ExamHomePageActivity extends BaseMvpActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_home;
    }

    @Override
    public void initViews() {
        findViewById(R.id.exam_theory).setOnClickListener(this);
        findViewById(R.id.exam_help).setOnClickListener(this);
    }

    @Override
    public void initData() {
        ((CustomToolBar) findViewById(R.id.topbar)).setTitle("驾考");
    }

    @Override
    public void onClick(View v) {
        // Only these two views use this listener, so the else branch means the help button.
        if (v.getId() == R.id.exam_theory) {
            ExamNavigator.toChooseKemu(this);
        } else {
            ExamNavigator.toHelpYouPass(this);
        }
    }
}
