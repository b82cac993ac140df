// Stand-in for DBFlow 4 (com.raizlabs.android:dbflow, not served): a SELECT before its table is named.
package com.raizlabs.android.dbflow.sql.language;

public class Select {
    private final String verb;

    Select(String verb) {
        this.verb = verb;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(table, verb);
    }
}
