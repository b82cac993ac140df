/*
 * Maps TProvince objects to a three-column SQLite table through DBFlow's ModelAdapter. It holds
 * the SQL text for create, insert, update and delete, and binds object fields to the matching
 * placeholders or ContentValues. loadFromCursor fills an object from a query row. The static
 * Property fields name the columns for query building, and getPrimaryConditionClause turns an
 * object's id into the WHERE clause that exists runs as a count query. Inserts leave id out so
 * SQLite assigns it, and updateAutoIncrement writes the assigned id back onto the object.
 */
package com.ixroro.mall.core.db.area;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class TProvince_Table extends ModelAdapter<TProvince> {

    public static final Property<Integer> id = new Property<>(TProvince.class, "id");

    public static final Property<String> title = new Property<>(TProvince.class, "title");

    public static final Property<String> pid = new Property<>(TProvince.class, "pid");

    /**
     * Column order is id, title, pid, the same order as the placeholders of
     * getCompiledStatementQuery and the SET list of getUpdateStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, title, pid};

    public TProvince_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<TProvince> getModelClass() {
        return TProvince.class;
    }

    @Override
    public final String getTableName() {
        return "`TProvince`";
    }

    @Override
    public final TProvince newInstance() {
        return new TProvince();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting the name first lets both title and `title` match, while any other name, such as
        // a column of a different table, throws.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`title`":
                return title;
            case "`pid`":
                return pid;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(TProvince model, Number id) {
        // Narrows the number SQLite returns for the new row to int, so the object carries the id
        // it was stored under.
        model.id = id.intValue();
    }

    @Override
    public final Number getAutoIncrementingId(TProvince model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final ModelSaver<TProvince> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, TProvince model) {
        values.put("`title`", model.title);
        values.put("`pid`", model.pid);
    }

    @Override
    public final void bindToContentValues(ContentValues values, TProvince model) {
        values.put("`id`", model.id);
        // Adds id ahead of the insert columns, so these values carry the key as well, unlike
        // bindToInsertValues.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, TProvince model, int start) {
        // Positions are offset by start: with start 0, title goes to 1 and pid to 2, matching the
        // two question marks of getInsertStatementQuery.
        statement.bindStringOrNull(1 + start, model.title);
        statement.bindStringOrNull(2 + start, model.pid);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, TProvince model) {
        statement.bindLong(1, model.id);
        // Passing start 1 shifts title to 2 and pid to 3 after id at 1, matching the three
        // placeholders of getCompiledStatementQuery.
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, TProvince model) {
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.title);
        statement.bindStringOrNull(3, model.pid);
        // The id is bound twice: position 1 sets the column and position 4 fills the WHERE clause
        // that picks the row, so an update rewrites the row keyed by the object's current id.
        statement.bindLong(4, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, TProvince model) {
        statement.bindLong(1, model.id);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `TProvince`(`title`,`pid`) VALUES (?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `TProvince`(`id`,`title`,`pid`) VALUES (?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `TProvince` SET `id`=?,`title`=?,`pid`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `TProvince` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // Because id is INTEGER PRIMARY KEY AUTOINCREMENT, rows inserted without it get a new,
        // increasing id from SQLite, and IF NOT EXISTS keeps a repeated run from failing.
        return "CREATE TABLE IF NOT EXISTS `TProvince`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `pid` TEXT)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, TProvince model) {
        // Each getter falls back to a default when the column is absent or NULL: 0 for id and null
        // for the strings.
        model.id = cursor.getIntOrDefault("id");
        model.title = cursor.getStringOrDefault("title");
        model.pid = cursor.getStringOrDefault("pid");
    }

    @Override
    public final boolean exists(TProvince model, DatabaseWrapper wrapper) {
        // An id of 0 or less returns false without touching the database; otherwise a count query
        // checks for a row with that id.
        return model.id > 0 && SQLite.selectCountOf()
            .from(TProvince.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(TProvince model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }
}
