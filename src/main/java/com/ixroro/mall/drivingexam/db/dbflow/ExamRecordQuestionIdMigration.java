/*
 * Alters the existing ExamRecord table by adding a TEXT questionId column in onPreMigrate, so
 * tables created before that column existed gain the column that ExamRecord_Table reads and
 * writes.
 */
package com.ixroro.mall.drivingexam.db.dbflow;

import com.ixroro.mall.drivingexam.db.model.ExamRecord;
import com.ixroro.mall.drivingexam.db.model.ExamRecord_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class ExamRecordQuestionIdMigration extends AlterTableMigration<ExamRecord> {
    public ExamRecordQuestionIdMigration(Class<ExamRecord> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        // 添加新字段
        addColumn(SQLiteType.TEXT, ExamRecord_Table.questionId.getNameAlias().getNameAsKey());
    }
}
