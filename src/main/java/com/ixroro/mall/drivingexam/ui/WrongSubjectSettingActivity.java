/*
 * Settings screen with one checkbox mirroring the boolean preference "remove_wrong_subject", which
 * defaults to true when unset; each toggle writes the new state straight back to preferences.
 */
package com.ixroro.mall.drivingexam.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ixroro.mall.core.base.mvp.BaseMvpActivity;
import com.ixroro.mall.core.views.customtoolbar.CustomToolBar;
import com.ixroro.mall.drivingexam.R;

/**
 * Description deprecated 我的错题设置，是否移除错题
 */
@Deprecated
public class WrongSubjectSettingActivity extends BaseMvpActivity {
    private CheckBox removeWrongCheckBox;
    private CustomToolBar toolBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wrongsubject_setting;
    }

    @Override
    public void initViews() {
        removeWrongCheckBox = (CheckBox) findViewById(R.id.remove_wrong_cb);
        toolBar = (CustomToolBar) findViewById(R.id.topbar);
    }

    @Override
    public void initData() {
        toolBar.setTitle("我的错题");
        // The checked state is set before the listener is attached, so loading the saved value
        // does not trigger a write.
        removeWrongCheckBox.setChecked(Tool().preferences.getBoolean("remove_wrong_subject", true));
        removeWrongCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored under the same key read above, so reopening the screen shows the last
                // choice.
                WrongSubjectSettingActivity.this.Tool().preferences.put("remove_wrong_subject", Boolean.valueOf(isChecked));
            }
        });
    }
}
