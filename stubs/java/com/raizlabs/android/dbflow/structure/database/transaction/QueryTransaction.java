// Stand-in for DBFlow 4 (com.raizlabs.android:dbflow, not served): a list query whose result is handed to its callback on the main thread.
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

public class QueryTransaction<T> implements ITransaction {

    public interface QueryResultListCallback<T> {
        void onListQueryResult(QueryTransaction transaction, List<T> tResult);
    }

    private final Where<T> query;
    private final QueryResultListCallback<T> queryResultListCallback;

    /**
     * Takes the query and list callback directly, unlike DBFlow 4, whose QueryTransaction is made
     * through a Builder offering more callback kinds.
     */
    public QueryTransaction(Where<T> query, QueryResultListCallback<T> queryResultListCallback) {
        this.query = query;
        this.queryResultListCallback = queryResultListCallback;
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        final List<T> list = query.queryList(databaseWrapper);
        if (queryResultListCallback != null) new Handler(Looper.getMainLooper()).post(() -> queryResultListCallback.onListQueryResult(this, list));
    }
}
