/*
 * Exam intro screen that shows the subject, question count, time limit and pass mark, then opens
 * the exam page in mock-exam mode.
 */
package com.ixroro.mall.drivingexam.ui;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.base.mvp.BaseMvpActivity;
import com.ixroro.mall.core.views.customtoolbar.CustomToolBar;
import com.ixroro.mall.drivingexam.R;
import com.ixroro.mall.drivingexam.navigation.ExamNavigator;

/**
 * 考试说明，开始考试
 */
@Route(path = "/DrivingExam/StartExamActivity")
public class StartExamActivity extends BaseMvpActivity implements View.OnClickListener {
    private int kemu;

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_exam;
    }

    @Override
    public void initViews() {
        findViewById(R.id.start_exam).setOnClickListener(this);
    }

    @Override
    public void initData() {
        kemu = getIntent().getIntExtra(ExamNavigator.KEMU, 1);
        // Only 4 selects subject four; any other value, including the default 1, is shown as
        // subject one.
        String name = kemu == 4 ? "科目四" : "科目一";
        ((CustomToolBar) findViewById(R.id.topbar)).setTitle(name + "模拟考试");
        // Subject four has 50 questions and subject one has 100; the 45-minute limit and the
        // 90-point pass mark are the same for both.
        int count = kemu == 4 ? 50 : 100;
        ((TextView) findViewById(R.id.exam_info)).setText("考试科目：" + name + "\n考试题数：" + count + "题\n考试时间：45分钟\n合格标准：满分100分，90分及格");
    }

    @Override
    public void onClick(View v) {
        // This screen stays open, so going back from the exam returns here.
        ExamNavigator.toExamPage(this, kemu, ExamNavigator.MODE_EXAM);
    }
}
