// Stand-in for DBFlow 4 (com.raizlabs.android:dbflow, not served): a typed column of a table.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    private final NameAlias nameAlias;

    /**
     * The table argument is dropped in this stub, while DBFlow keeps it on the property.
     */
    public Property(Class<?> table, String columnName) {
        nameAlias = new NameAlias(columnName);
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    public Operator<T> eq(T value) {
        return new Operator<>(nameAlias, "=", value);
    }

    public Operator<T> notEq(T value) {
        return new Operator<>(nameAlias, "!=", value);
    }
}
