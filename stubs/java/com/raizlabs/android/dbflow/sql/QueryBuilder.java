// Stand-in for DBFlow 4 (com.raizlabs.android:dbflow, not served): builds SQL text; values go in as ? parameters.
package com.raizlabs.android.dbflow.sql;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder {
    private final StringBuilder query = new StringBuilder();
    private final List<String> arguments = new ArrayList<>();

    /** Wraps a bare column or table name in backticks; a quoted name is returned as is. */
    public static String quoteIfNeeded(String name) {
        return name == null || name.startsWith("`") ? name : "`" + name + "`";
    }

    public QueryBuilder append(Object object) {
        query.append(object);
        return this;
    }

    /** Appends a ? and keeps the value (booleans as 1/0) as its argument. */
    public QueryBuilder appendArgument(Object value) {
        query.append('?');
        arguments.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        return this;
    }

    public String getQuery() {
        return query.toString();
    }

    public String[] getArguments() {
        return arguments.toArray(new String[0]);
    }
}
