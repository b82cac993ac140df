// Stand-in for DBFlow 4 (com.raizlabs.android:dbflow, not served): one column compared with a value.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class Operator<T> implements SQLOperator {
    private final NameAlias nameAlias;
    private final String operation;
    private final T value;

    public Operator(NameAlias nameAlias, String operation, T value) {
        this.nameAlias = nameAlias;
        this.operation = operation;
        this.value = value;
    }

    /** A null value is written as NULL, as DBFlow does, so "=" with null matches no row. */
    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder) {
        queryBuilder.append(nameAlias.getQuery()).append(operation);
        if (value == null) queryBuilder.append("NULL");
        else queryBuilder.appendArgument(value);
    }
}
