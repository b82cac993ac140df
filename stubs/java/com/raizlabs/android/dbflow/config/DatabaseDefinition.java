// Stand-in for DBFlow 4 (com.raizlabs.android:dbflow, not served): one SQLite database: its tables, migrations and transactions.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the model adapters and migrations that a generated database class registers, and opens the
 * file on the first getWritableDatabase. Unlike DBFlow, it never turns on foreign keys and never
 * reads the backup or consistency flags. It also runs no SQL migration files from assets.
 */
public abstract class DatabaseDefinition {
    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    private final Map<Integer, List<Migration>> migrations = new HashMap<>();
    private SQLiteOpenHelper helper;
    private DatabaseWrapper database;

    protected <T> void addModelAdapter(ModelAdapter<T> modelAdapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(modelAdapter.getModelClass(), this);
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    protected void addMigration(int version, Migration migration) {
        List<Migration> list = migrations.get(version);
        if (list == null) migrations.put(version, list = new ArrayList<>());
        list.add(migration);
    }

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    public abstract boolean backupEnabled();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract int getDatabaseVersion();

    public abstract String getDatabaseName();

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return (ModelAdapter<T>) modelAdapters.get(table);
    }

    /**
     * Opens "name.db" on first use: a database shipped as the asset "name.db" is copied in first when the file is
     * not there yet; a new file gets every table, an older version gets the missing tables and its migrations.
     */
    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            copyPrepackaged(FlowManager.getContext().getDatabasePath(getDatabaseName() + ".db"));
            helper = new SQLiteOpenHelper(FlowManager.getContext(), getDatabaseName() + ".db", null, getDatabaseVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    createTables(db);
                    DatabaseWrapper wrapper = new DatabaseWrapper(db);
                    for (int version = oldVersion + 1; version <= newVersion; version++) {
                        List<Migration> list = migrations.get(version);
                        if (list == null) continue;
                        for (Migration migration : list) {
                            // Each migration gets onPreMigrate and migrate but never
                            // onPostMigrate, which DBFlow calls after migrate.
                            migration.onPreMigrate();
                            migration.migrate(wrapper);
                        }
                    }
                }
            };
            database = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return database;
    }

    private void copyPrepackaged(File file) {
        if (file.exists()) return;
        InputStream in;
        try {
            in = FlowManager.getContext().getAssets().open(getDatabaseName() + ".db");
        } catch (IOException e) {
            return; // nothing shipped
        }
        file.getParentFile().mkdirs();
        try (InputStream from = in; OutputStream to = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = from.read(buffer)) > 0; ) to.write(buffer, 0, n);
        } catch (IOException e) {
            file.delete();
            throw new IllegalStateException("Cannot copy the prepackaged database " + file.getName(), e);
        }
    }

        private void createTables(SQLiteDatabase db) {
        for (ModelAdapter<?> adapter : modelAdapters.values()) db.execSQL(adapter.getCreationQuery());
    }

    synchronized void close() {
        if (helper != null) helper.close();
        helper = null;
        database = null;
    }

    /** Runs the transaction on the calling thread inside one SQLite transaction. */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper db = getWritableDatabase();
        db.beginTransaction();
        try {
            transaction.execute(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public Transaction.Builder beginTransactionAsync(ITransaction transaction) {
        return new Transaction.Builder(transaction, this);
    }
}
