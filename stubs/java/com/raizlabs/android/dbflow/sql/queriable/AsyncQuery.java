// Stand-in for DBFlow 4 (com.raizlabs.android:dbflow, not served): runs a query in a transaction off the main thread.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

public class AsyncQuery<T> {
    private final Where<T> query;
    private QueryTransaction.QueryResultListCallback<T> queryResultListCallback;

    public AsyncQuery(Where<T> query) {
        this.query = query;
    }

    public AsyncQuery<T> queryListResultCallback(QueryTransaction.QueryResultListCallback<T> queryResultListCallback) {
        this.queryResultListCallback = queryResultListCallback;
        return this;
    }

    public void execute() {
        FlowManager.getDatabaseForTable(query.getTable())
                .beginTransactionAsync(new QueryTransaction<>(query, queryResultListCallback)).build().execute();
    }
}
