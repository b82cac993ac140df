/*
 * Alters the existing WrongA table by adding a TEXT options column in onPreMigrate, so older
 * tables gain the column that WrongA_Table.options names.
 */
package com.ixroro.mall.drivingexam.db.dbflow;

import com.ixroro.mall.drivingexam.db.model.wrongsubject.WrongA;
import com.ixroro.mall.drivingexam.db.model.wrongsubject.WrongA_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class WrongOptionsMigration extends AlterTableMigration<WrongA> {
    public WrongOptionsMigration(Class<WrongA> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        // 添加新字段
        addColumn(SQLiteType.TEXT, WrongA_Table.options.getNameAlias().getNameAsKey());

    }
}
