// Stand-in for DBFlow 4 (com.raizlabs.android:dbflow, not served): a compiled SQLite statement.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

/**
 * In DBFlow this is an interface, while this stub is one class over Android's SQLiteStatement.
 */
public class DatabaseStatement {
    private final SQLiteStatement statement;

    DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindStringOrNull(int index, String s) {
        if (s != null) statement.bindString(index, s);
        else statement.bindNull(index);
    }

    public void bindNumberOrNull(int index, Number number) {
        if (number != null) statement.bindLong(index, number.longValue());
        else statement.bindNull(index);
    }

    public void bindLong(int index, long aLong) {
        statement.bindLong(index, aLong);
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public void close() {
        statement.close();
    }
}
