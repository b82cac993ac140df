/*
 * Static DBFlow shortcuts that build a select or a delete from a model class and a list of
 * conditions combined by where.
 */
package com.ixroro.mall.core.db;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

/**
 * DBFlow 查询/删除的简便写法
 */
public class DbHelper {

    public static <T> List<T> query(Class<T> table, SQLOperator... conditions) {
        // With no conditions every row of the table is returned, as the province list relies on.
        return SQLite.select().from(table).where(conditions).queryList();
    }

    public static <T> List<T> query(Class<T> table, IProperty orderBy, boolean ascending, SQLOperator... conditions) {
        // ascending true sorts by orderBy from low to high; this form gives getCache its id order.
        return SQLite.select().from(table).where(conditions).orderBy(orderBy, ascending).queryList();
    }

    /** 第一条符合条件的记录，没有时为 null */
    public static <T> T queryEntity(Class<T> table, SQLOperator... conditions) {
        // querySingle gives the first matching row, or null when none matches.
        return SQLite.select().from(table).where(conditions).querySingle();
    }

    public static <T> void delete(Class<T> table, SQLOperator... conditions) {
        // Deletes every row that matches the conditions, as in the selects above.
        SQLite.delete(table).where(conditions).execute();
    }
}
