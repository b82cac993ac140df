// Stand-in for DBFlow 4 (com.raizlabs.android:dbflow, not served): a column name.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class NameAlias {
    private final String name;

    public NameAlias(String name) {
        this.name = name;
    }

    /** The bare name, without backticks. */
    public String getNameAsKey() {
        return name;
    }

    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(name);
    }
}
