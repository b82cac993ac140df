// Stand-in for DBFlow 4 (com.raizlabs.android:dbflow, not served): a query on one table with its conditions and order; runs as SQL with ? parameters.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final Class<T> table;
    private final String verb;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private String orderBy;

    Where(Class<T> table, String verb) {
        this.table = table;
        this.verb = verb;
    }

    public Class<T> getTable() {
        return table;
    }

    public Where<T> where(SQLOperator... operators) {
        for (SQLOperator operator : operators) conditions.and(operator);
        return this;
    }

    /**
     * Each call replaces the earlier order in this stub, while DBFlow keeps every orderBy call, so
     * chained calls there sort by several columns.
     */
    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy = property.getNameAlias().getQuery() + (ascending ? " ASC" : " DESC");
        return this;
    }

    private QueryBuilder build(String verb) {
        QueryBuilder query = new QueryBuilder().append(verb).append(" FROM ").append(FlowManager.getModelAdapter(table).getTableName());
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query);
        }
        if (orderBy != null) query.append(" ORDER BY ").append(orderBy);
        return query;
    }

    private DatabaseWrapper db() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    public List<T> queryList() {
        return queryList(db());
    }

    public List<T> queryList(DatabaseWrapper wrapper) {
        QueryBuilder query = build(verb);
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> list = new ArrayList<>();
        // Values travel as ? arguments in this stub, while DBFlow writes them escaped into the SQL
        // text itself.
        FlowCursor cursor = wrapper.rawQuery(query.getQuery(), query.getArguments());
        try {
            while (cursor.moveToNext()) list.add(adapter.loadFromCursor(cursor));
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The first matching row, or null. */
    public T querySingle() {
        QueryBuilder query = build(verb).append(" LIMIT 1");
        FlowCursor cursor = db().rawQuery(query.getQuery(), query.getArguments());
        try {
            return cursor.moveToFirst() ? FlowManager.getModelAdapter(table).loadFromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        QueryBuilder query = build("SELECT COUNT(*)");
        FlowCursor cursor = wrapper.rawQuery(query.getQuery(), query.getArguments());
        try {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /** Runs a DELETE. */
    public void execute() {
        QueryBuilder query = build(verb);
        String[] arguments = query.getArguments();
        DatabaseStatement statement = db().compileStatement(query.getQuery());
        try {
            for (int i = 0; i < arguments.length; i++) statement.bindStringOrNull(i + 1, arguments[i]);
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public AsyncQuery<T> async() {
        return new AsyncQuery<>(this);
    }
}
