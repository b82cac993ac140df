// Stand-in for DBFlow 4 (com.raizlabs.android:dbflow, not served): per-database settings (none are set here beyond the database class).
package com.raizlabs.android.dbflow.config;

public final class DatabaseConfig {
    final Class<?> databaseClass;

    DatabaseConfig(Builder builder) {
        databaseClass = builder.databaseClass;
    }

    public static final class Builder {
        final Class<?> databaseClass;

        public Builder(Class<?> databaseClass) {
            this.databaseClass = databaseClass;
        }

        public DatabaseConfig build() {
            return new DatabaseConfig(this);
        }
    }
}
