/*
 * Lists one subject's stored score records, one formatted line each, and offers a clear action.
 * initData reads the subject and sets the title and menu, then showRecords queries the database.
 * Clearing deletes through the wrong-question store and calls showRecords again to redraw.
 */
package com.ixroro.mall.drivingexam.ui.recordhistory;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.base.mvp.BaseMvpActivity;
import com.ixroro.mall.core.db.DbHelper;
import com.ixroro.mall.core.views.customtoolbar.CustomToolBar;
import com.ixroro.mall.drivingexam.R;
import com.ixroro.mall.drivingexam.db.WrongSubjectDao;
import com.ixroro.mall.drivingexam.db.model.ScoreRecord;
import com.ixroro.mall.drivingexam.db.model.ScoreRecord_Table;
import com.ixroro.mall.drivingexam.navigation.ExamNavigator;
import com.ixroro.mall.drivingexam.ui.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试记录（本地数据库），新的在前
 */
@Route(path = "/DrivingExam/RecordHistoryActivity")
public class RecordHistoryActivity extends BaseMvpActivity {
    private ListView listView;
    private View emptyView;
    /**
     * Subject from the intent, defaulting to 1. It filters the query and limits the clear to this
     * subject.
     */
    private int kemu;

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_history;
    }

    @Override
    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);
        emptyView = findViewById(R.id.empty);
        // The empty view appears when the query returns no rows.
        listView.setEmptyView(emptyView);
    }

    @Override
    public void initData() {
        kemu = getIntent().getIntExtra(ExamNavigator.KEMU, 1);
        CustomToolBar toolBar = (CustomToolBar) findViewById(R.id.topbar);
        toolBar.setTitle(kemu == 4 ? "科目四考试记录" : "科目一考试记录");
        toolBar.addMenuItem("清空").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog.create(RecordHistoryActivity.this).setTitle("提示").setContent("清空考试记录、做题进度和错题？")
                        .setOkButton("清空", new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(View v) {
                                // Runs only after the user confirms. The prompt names exam
                                // records, progress and wrong questions for this subject.
                                WrongSubjectDao.deleteSubjectRecords(kemu);
                                showRecords();
                            }
                        }).showUnlessFinishing("clear_records");
            }
        });
        showRecords();
    }

    private void showRecords() {
        // Filters by subject and sorts on id, with false passed as the direction flag.
        List<ScoreRecord> records = DbHelper.query(ScoreRecord.class, ScoreRecord_Table.id, false, ScoreRecord_Table.kumu.eq(kemu));
        List<String> rows = new ArrayList<>();
        for (ScoreRecord record : records) {
            // time is in seconds and may be null, which counts as 0. For example, 754 seconds
            // shows as 12 minutes 34 seconds.
            long time = record.time == null ? 0 : record.time;
            rows.add(record.date + "    " + record.score + "分    用时" + time / 60 + "分" + time % 60 + "秒");
        }
        // A new adapter is created on each call, so each refresh rebuilds the whole list.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
