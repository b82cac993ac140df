// Stand-in for DBFlow 4 (com.raizlabs.android:dbflow, not served): a query on one table, before any condition.
package com.raizlabs.android.dbflow.sql.language;

public class From<T> extends Where<T> {
    From(Class<T> table, String verb) {
        super(table, verb);
    }
}
