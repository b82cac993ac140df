// Stand-in for DBFlow 4 (com.raizlabs.android:dbflow, not served): hands each model of a list to a ProcessModel in one transaction.
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProcessModelTransaction<T> implements ITransaction {

    public interface ProcessModel<T> {
        void processModel(T model, DatabaseWrapper wrapper);
    }

    public interface OnModelProcessListener<T> {
        void onModelProcessed(long current, long total, T modifiedModel);
    }

    private final ProcessModel<T> processModel;
    private final OnModelProcessListener<T> processListener;
    private final List<T> models;

    ProcessModelTransaction(Builder<T> builder) {
        processModel = builder.processModel;
        processListener = builder.processListener;
        models = builder.models;
    }

    /** Progress goes to the listener on the main thread. */
    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        final int size = models.size();
        for (int i = 0; i < size; i++) {
            final T model = models.get(i);
            final long current = i;
            processModel.processModel(model, databaseWrapper);
            // DBFlow can be told, through runProcessListenerOnSameThread, to call the listener
            // directly on the transaction's thread; this stub has no such option and always posts.
            if (processListener != null) new Handler(Looper.getMainLooper()).post(() -> processListener.onModelProcessed(current, size, model));
        }
    }

    public static final class Builder<T> {
        final ProcessModel<T> processModel;
        OnModelProcessListener<T> processListener;
        final List<T> models = new ArrayList<>();

        public Builder(ProcessModel<T> processModel) {
            this.processModel = processModel;
        }

        public Builder<T> processListener(OnModelProcessListener<T> processListener) {
            this.processListener = processListener;
            return this;
        }

        public Builder<T> addAll(Collection<? extends T> models) {
            if (models != null) this.models.addAll(models);
            return this;
        }

        public ProcessModelTransaction<T> build() {
            return new ProcessModelTransaction<>(this);
        }
    }
}
