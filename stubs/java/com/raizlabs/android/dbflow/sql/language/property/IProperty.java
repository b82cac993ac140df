// Stand-in for DBFlow 4 (com.raizlabs.android:dbflow, not served): a column usable in queries.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

public interface IProperty {
    NameAlias getNameAlias();
}
