// Stand-in for DBFlow 4 (com.raizlabs.android:dbflow, not served): inserts a list of models through their adapter in one transaction.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FastStoreModelTransaction<T> implements ITransaction {
    private final ModelAdapter<T> modelAdapter;
    private final List<T> models;

    FastStoreModelTransaction(Builder<T> builder) {
        modelAdapter = builder.modelAdapter;
        models = builder.models;
    }

    public static <T> Builder<T> insertBuilder(ModelAdapter<T> modelAdapter) {
        return new Builder<>(modelAdapter);
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        // DBFlow compiles one insert statement and reuses it for every model; here each model goes
        // through the adapter's own insert.
        for (T model : models) modelAdapter.insert(model, databaseWrapper);
    }

    public static final class Builder<T> {
        final ModelAdapter<T> modelAdapter;
        final List<T> models = new ArrayList<>();

        Builder(ModelAdapter<T> modelAdapter) {
            this.modelAdapter = modelAdapter;
        }

        public Builder<T> addAll(Collection<? extends T> models) {
            if (models != null) this.models.addAll(models);
            return this;
        }

        public FastStoreModelTransaction<T> build() {
            return new FastStoreModelTransaction<>(this);
        }
    }
}
