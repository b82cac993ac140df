/*
 * Shows the result passed by ExamNavigator.toScore: the score, a pass or fail verdict, the right
 * and wrong counts, and the time used. Either button opens the next screen and then closes this
 * one, so going back does not return to the score.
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
 * 考试成绩
 */
@Route(path = "/DrivingExam/ScoreActivity")
public class ScoreActivity extends BaseMvpActivity implements View.OnClickListener {
    private int kemu;

    @Override
    public int getLayoutId() {
        return R.layout.activity_score;
    }

    @Override
    public void initViews() {
        findViewById(R.id.record_history).setOnClickListener(this);
        findViewById(R.id.exam_again).setOnClickListener(this);
    }

    @Override
    public void initData() {
        ((CustomToolBar) findViewById(R.id.topbar)).setTitle("考试成绩");
        // Defaults to subject 1 when the extra is missing; kept in a field for the two buttons.
        kemu = getIntent().getIntExtra(ExamNavigator.KEMU, 1);
        int score = getIntent().getIntExtra("score", 0);
        // The pass mark is 90, and seconds are split into minutes and seconds, so 1985 shows as 33
        // minutes 5 seconds.
        long seconds = getIntent().getLongExtra("seconds", 0);
        ((TextView) findViewById(R.id.score)).setText(score + "分");
        ((TextView) findViewById(R.id.score_result)).setText(score >= 90 ? "恭喜，考试合格" : "很遗憾，考试不合格");
        ((TextView) findViewById(R.id.score_detail)).setText("答对" + getIntent().getIntExtra("right", 0) + "题，答错"
                + getIntent().getIntExtra("wrong", 0) + "题，用时" + seconds / 60 + "分" + seconds % 60 + "秒");
    }

    @Override
    public void onClick(View v) {
        // Any other click, which means exam_again, starts a new mock exam for the same subject.
        if (v.getId() == R.id.record_history) {
            ExamNavigator.toScoreRecord(this, kemu);
        } else {
            ExamNavigator.toExamPage(this, kemu, ExamNavigator.MODE_EXAM);
        }
        // This screen is finished after either button, so it leaves the back stack.
        finish();
    }
}
