// Stand-in for DBFlow 4 (com.raizlabs.android:dbflow, not served): a step run when the database is upgraded to the version it is registered under.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface Migration {
    void onPreMigrate();

    void migrate(DatabaseWrapper database);
}
