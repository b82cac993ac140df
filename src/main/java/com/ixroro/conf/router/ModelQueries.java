/*
 * Static helpers over DBFlow for reading and writing Model tables. Reads build a
 * SQLite.select().from(modelClass) chain, optionally filtered by the given operators and ordered
 * by one property. They run either on the calling thread or asynchronously, with results handed to
 * a QueryResultListCallback. Writes take a list of models: saveAll saves each one in an
 * asynchronous transaction on the database named by databaseClass. insertAll and insertAllAsync
 * bulk-insert through the model class's adapter with a FastStoreModelTransaction.
 */
package com.ixroro.conf.router;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.List;

public class ModelQueries {

    /**
     * 单条查询
     */
    public static <T extends Model> T querySingle(Class<T> modelClass, SQLOperator... sqlOperators) {
        // Yields the first matching row, or null when nothing matches; the operators are joined
        // with AND.
        return SQLite.select()
                .from(modelClass)
                .where(sqlOperators)
                .querySingle();
    }

    /**
     * 列表查询
     */
    public static <T extends Model> List<T> queryListOrdered(Class<T> modelClass, IProperty orderBy, boolean ascending, SQLOperator... sqlOperators) {
        // Sorts on a single property; passing ascending as false sorts descending.
        return SQLite.select()
                .from(modelClass)
                .where(sqlOperators)
                .orderBy(orderBy, ascending)
                .queryList();
    }


    /**
     * 列表异步查询
     */
    public static <T extends Model> void queryListAsyncOrdered(Class<T> modelClass, QueryTransaction.QueryResultListCallback<T> listCallback, IProperty orderBy, boolean ascending, SQLOperator... sqlOperators) {
        // Returns at once; the query runs on DBFlow's transaction queue and listCallback receives
        // the list later, so callers get no data on return.
        SQLite.select()
                .from(modelClass)
                .where(sqlOperators)
                .orderBy(orderBy, ascending)
                .async()
                .queryListResultCallback(listCallback)
                .execute();
    }
    /**
     * 数组查询
     */
    public static <T extends Model> List<T> queryAll(Class<T> modelClass) {
        // No filter, so every row of the table is loaded into memory.
        return SQLite.select()
                .from(modelClass)
                .queryList();
    }

    /**
     * 列表查询
     */
    public static <T extends Model> List<T> queryList(Class<T> modelClass, SQLOperator... sqlOperators) {
        return SQLite.select()
                .from(modelClass)
                .where(sqlOperators)
                .queryList();
    }

    /**
     * 列表异步查询
     */
    public static <T extends Model> void queryListAsync(Class<T> modelClass, QueryTransaction.QueryResultListCallback<T> listCallback, SQLOperator... sqlOperators) {
        // Same as queryList but queued asynchronously, with the result delivered through
        // listCallback.
        SQLite.select()
                .from(modelClass)
                .where(sqlOperators)
                .async()
                .queryListResultCallback(listCallback)
                .execute();
    }

    /**
     * 批量保存
     */
    public static <T extends Model> void saveAll(List<T> list, Class databaseClass) {
        // Each model goes through its own save(), which inserts or updates depending on whether
        // its primary key already exists.
        ProcessModelTransaction<T> processModelTransaction = new ProcessModelTransaction.Builder<>(
                new ProcessModelTransaction.ProcessModel<T>() {

                    @Override
                    public void processModel(T model, DatabaseWrapper wrapper) {
                        saveModel(model, wrapper);
                    }

                    public void saveModel(T model, DatabaseWrapper wrapper) {
                        model.save();
                    }
                }).processListener(new ProcessModelTransaction.OnModelProcessListener<T>() {

                    @Override
                    public void onModelProcessed(long current, long total, T modifiedModel) {
                        onModelSaved(current, total, modifiedModel);
                    }

                    public void onModelSaved(long current, long total, T modifiedModel) {}

                }).addAll(list).build();
        // Queued asynchronously and returns immediately; no success or error callback is attached.
        FlowManager.getDatabase(databaseClass).beginTransactionAsync(processModelTransaction).build().execute();
    }

    /**
     * 批量插入
     */
    public static <T extends Model> void insertAll(Class databaseClass, List<T> list, Class<T> modelClass) {
        // Uses the insert builder rather than save(), so rows are only inserted, never updated.
        FastStoreModelTransaction<T> fastStoreModelTransaction =
                FastStoreModelTransaction.insertBuilder(FlowManager.getModelAdapter(modelClass))
                        .addAll(list)
                        .build();
        // executeTransaction runs on the calling thread and returns after all rows are written.
        FlowManager.getDatabase(databaseClass).executeTransaction(fastStoreModelTransaction);
    }

    /**
     * 批量异步插入
     */
    public static <T extends Model> void insertAllAsync(Class databaseClass, List<T> list, Class<T> modelClass, Transaction.Success successCallback) {
        FastStoreModelTransaction<T> fastStoreModelTransaction =
                FastStoreModelTransaction.insertBuilder(FlowManager.getModelAdapter(modelClass))
                        .addAll(list)
                        .build();
        // Same bulk insert, but queued; successCallback runs once the transaction completes.
        FlowManager.getDatabase(databaseClass).beginTransactionAsync(fastStoreModelTransaction)
                .success(successCallback)
                .build().execute();
    }

}
