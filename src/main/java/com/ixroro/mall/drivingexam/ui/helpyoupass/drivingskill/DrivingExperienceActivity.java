/*
 * Article list whose content type comes from the intent, defaulting to experience, with a title
 * that follows that type.
 */
package com.ixroro.mall.drivingexam.ui.helpyoupass.drivingskill;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.drivingexam.navigation.ExamNavigator;
import com.ixroro.mall.drivingexam.ui.helpyoupass.ArticleListActivity;

/**
 * 科目二/三技巧（type skill2/skill3）与学车经验（type experience）
 */
@Route(path = "/DrivingExam/DrivingExperienceActivity")
public class DrivingExperienceActivity extends ArticleListActivity {

    @Override
    protected String getType() {
        // Falls back to experience when the extra is missing.
        String type = getIntent().getStringExtra(ExamNavigator.TYPE);
        return type == null ? "experience" : type;
    }

    @Override
    protected String getPageName() {
        String type = getType();
        // Any type other than skill2 or skill3 gets the experience title.
        if ("skill2".equals(type)) return "科目二技巧";
        if ("skill3".equals(type)) return "科目三技巧";
        return "学车经验";
    }
}
