/*
 * Menu screen, reachable by the ARouter path in its annotation, that lists driving-test help
 * topics and sends each tapped entry to its screen through ExamNavigator. The base activity's
 * hooks supply the layout, bind the toolbar and the five entries, and then set the title.
 */
package com.ixroro.mall.drivingexam.ui.helpyoupass;

import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.base.mvp.BaseMvpActivity;
import com.ixroro.mall.core.views.customtoolbar.CustomToolBar;
import com.ixroro.mall.drivingexam.R;
import com.ixroro.mall.drivingexam.navigation.ExamNavigator;

/**
 * 学车帮
 */
@Route(path = "/DrivingExam/HelpYouPassActivity")
public class HelpYouPassActivity extends BaseMvpActivity implements View.OnClickListener {
    private CustomToolBar toolBar;
    private RelativeLayout experienceLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_helpyoupass;
    }

    @Override
    public void initViews() {
        // Kept in a field because initData sets the title on it, which needs this method to have
        // run first.
        toolBar = (CustomToolBar) findViewById(R.id.topbar);

        findViewById(R.id.kemu2_tuwen).setOnClickListener(this);
        findViewById(R.id.kemu2_jiqiao).setOnClickListener(this);
        findViewById(R.id.kemu3_dengguang).setOnClickListener(this);
        findViewById(R.id.kemu3_jiqiao).setOnClickListener(this);
        experienceLayout = ((RelativeLayout) findViewById(R.id.kemu3_experience));
        experienceLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        toolBar.setTitle("学车帮你过");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.kemu2_tuwen) {
            ExamNavigator.toGraphicTutorial(this);
        } else if (id == R.id.kemu2_jiqiao) {
            // The same tips screen is opened with 2 for the kemu2 entry and with 3 for the kemu3
            // entry below.
            ExamNavigator.toSkillTips(this, 2);
        } else if (id == R.id.kemu3_dengguang) {
            ExamNavigator.toLightSimulation(this);
        } else if (id == R.id.kemu3_jiqiao) {
            ExamNavigator.toSkillTips(this, 3);
        } else if (id == R.id.kemu3_experience) {
            ExamNavigator.toExperience(this);
        }

    }
}
