/*
 * Maps RouteModule objects to the RouteModule SQLite table for DBFlow: six text columns keyed by
 * module. The SQL strings and binding methods must agree on column order, because statements are
 * filled by position. Insert binds columns 1 to 6 after an offset, update binds the same six and
 * then module again for its WHERE, and delete binds only module. Rows come back through
 * loadFromCursor, and both the existence check and the key clause filter on module alone.
 * dbAndroidParams passes through the model's getter and setter; the other fields are accessed
 * directly.
 */
package com.ixroro.conf.router;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class RouteModuleAdapter extends ModelAdapter<RouteModule> {

    /**
     * Creates an instance of adapter for {@link RouteModule}
     *
     * @param databaseDefinition
     */
    public RouteModuleAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<RouteModule> getModelClass() {
        return RouteModule.class;
    }

    @Override
    public final String getTableName() {
        return "`RouteModule`";
    }

    @Override
    public final RouteModule newInstance() {
        return new RouteModule();
    }

    /**
     * Typed column handles for building queries; each name matches a column in getCreationQuery.
     */
    public final static Property<String> MODULE = new Property<>(RouteModule.class, "module");

    public final static Property<String> INSTRUCTION = new Property<>(RouteModule.class, "instruction");

    public final static Property<String> URL = new Property<>(RouteModule.class, "url");

    public final static Property<String> IOS_PARAMS = new Property<>(RouteModule.class, "ios_params");

    public final static Property<String> ANDROID_ROUTER = new Property<>(RouteModule.class, "android_router");

    public final static Property<String> DB_ANDROID_PARAMS = new Property<>(RouteModule.class, "dbAndroidParams");

    @Override
    public final Property getProperty(String columnName) {
        // Names are quoted first, so module and `module` both resolve to MODULE; any other name,
        // such as another table's column, throws.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`module`": {
                return MODULE;
            }
            case "`instruction`": {
                return INSTRUCTION;
            }
            case "`url`": {
                return URL;
            }
            case "`ios_params`": {
                return IOS_PARAMS;
            }
            case "`android_router`": {
                return ANDROID_ROUTER;
            }
            case "`dbAndroidParams`": {
                return DB_ANDROID_PARAMS;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return com.ixroro.conf.router.RouteModuleAdapter.ALL_COLUMN_PROPERTIES;
    }

    /**
     * Same order as the columns in the INSERT and CREATE statements.
     */
    public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{
            MODULE, INSTRUCTION, URL,
            IOS_PARAMS, ANDROID_ROUTER, DB_ANDROID_PARAMS
    };

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, RouteModule model, int start) {
        // start shifts every index; with start 0, module binds to placeholder 1 and
        // dbAndroidParams to 6. A null field binds SQL NULL.
        statement.bindStringOrNull(1 + start, model.module);

        statement.bindStringOrNull(2 + start, model.instruction);

        statement.bindStringOrNull(3 + start, model.url);

        statement.bindStringOrNull(4 + start, model.ios_params);

        statement.bindStringOrNull(5 + start, model.android_router);

        statement.bindStringOrNull(6 + start, model.getDbAndroidParams());

    }

    @Override
    public final void bindToInsertValues(ContentValues values, RouteModule model) {
        // The same six values, keyed by their backtick-quoted column names.
        values.put("`module`", model.module);

        values.put("`instruction`", model.instruction);

        values.put("`url`", model.url);

        values.put("`ios_params`", model.ios_params);

        values.put("`android_router`", model.android_router);

        values.put("`dbAndroidParams`", model.getDbAndroidParams());

    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, RouteModule model) {
        // Positions 1 to 6 follow the SET list of getUpdateStatementQuery.
        statement.bindStringOrNull(1, model.module);

        statement.bindStringOrNull(2, model.instruction);

        statement.bindStringOrNull(3, model.url);

        statement.bindStringOrNull(4, model.ios_params);

        statement.bindStringOrNull(5, model.android_router);

        statement.bindStringOrNull(6, model.getDbAndroidParams());

        // WHERE `module`=?
        statement.bindStringOrNull(7, model.module);

    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, RouteModule model) {
        // The only placeholder is the module key in getDeleteStatementQuery.
        statement.bindStringOrNull(1, model.module);

    }

    @Override
    public final String getCompiledStatementQuery() {
        // Placeholder order here is what bindToInsertStatement fills, offset by start.
        return "INSERT INTO `RouteModule`(`module`,`instruction`,`url`,`ios_params`,`android_router`,`dbAndroidParams`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // SET module and WHERE module are both bound from model.module, so an update rewrites a
        // row's key with the same value and cannot rename it.
        return "UPDATE `RouteModule` SET `module`=?,`instruction`=?,`url`=?,`ios_params`=?,`android_router`=?,`dbAndroidParams`=? WHERE `module`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `RouteModule` WHERE `module`=?";
    }


    @Override
    public final String getCreationQuery() {
        // module alone is the primary key; the other columns carry no constraints.
        return "CREATE TABLE IF NOT EXISTS `RouteModule`(`module` TEXT, `instruction` TEXT, `url` TEXT, `ios_params` TEXT, `android_router` TEXT, `dbAndroidParams` TEXT, PRIMARY KEY(`module`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, RouteModule model) {
        // getStringOrDefault gives null for an absent or NULL column instead of throwing.
        model.module = cursor.getStringOrDefault("module");

        model.instruction = cursor.getStringOrDefault("instruction");

        model.url = cursor.getStringOrDefault("url");

        model.ios_params = cursor.getStringOrDefault("ios_params");

        model.android_router = cursor.getStringOrDefault("android_router");

        model.setDbAndroidParams(cursor.getStringOrDefault("dbAndroidParams"));

    }

    @Override
    public final boolean exists(RouteModule model, DatabaseWrapper wrapper) {
        // Counts rows with this module; hasData is true when one exists, which is what save() uses
        // to choose between update and insert.
        return SQLite.selectCountOf()
                .from(RouteModule.class)
                .where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(RouteModule model) {
        OperatorGroup clause = OperatorGroup.clause();

        // Only module identifies a row, matching the WHERE clause of the update and delete
        // statements.
        clause.and(MODULE.eq(model.module));

        return clause;
    }

}
