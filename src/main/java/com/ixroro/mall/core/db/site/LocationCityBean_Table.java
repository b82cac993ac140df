/*
 * Maps LocationCityBean objects to the `location_city` SQLite table for the ORM's ModelAdapter. It
 * names the table and its six columns, builds the insert, update, delete and create SQL, binds
 * model fields to statement placeholders and reads rows back from cursors. The integer id is an
 * autoincrement primary key: the insert-only paths leave it out so SQLite can assign it, the saver
 * writes the generated value back into the model, and update, delete and existence checks all
 * match rows on it. Each binding method must fill placeholders in the same column order as its
 * matching query string.
 */
package com.ixroro.mall.core.db.site;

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

/**
 * 城市模块
 */
public final class LocationCityBean_Table extends ModelAdapter<LocationCityBean> {

    /**
     * Primary Key
     */
    public static final Property<Integer> id = new Property<Integer>(LocationCityBean.class, "id");

    public static final Property<Integer> dataType = new Property<Integer>(LocationCityBean.class, "dataType");

    /**
     * 省份首字母
     */
    public static final Property<String> provinceInitial = new Property<String>(LocationCityBean.class, "provinceInitial");

    /**
     * 省份名称
     */
    public static final Property<String> provinceName = new Property<String>(LocationCityBean.class, "provinceName");

    public static final Property<Integer> provinceGroup = new Property<Integer>(LocationCityBean.class, "provinceGroup");

    public static final Property<String> province = new Property<String>(LocationCityBean.class, "province");

    /**
     * Same column order as the creation query; getAllColumnProperties hands out this one shared
     * array rather than a copy.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, dataType, provinceInitial, provinceName, provinceGroup, province};

    public LocationCityBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<LocationCityBean> getModelClass() {
        return LocationCityBean.class;
    }

    @Override
    public final String getTableName() {
        return "`location_city`";
    }

    @Override
    public final LocationCityBean newInstance() {
        return new LocationCityBean();
    }

    @Override
    public final Property getProperty(String str) {
        // Quoting first lets both "id" and "`id`" reach the same case; any name that is not one of
        // the six columns throws instead of returning null.
        str = QueryBuilder.quoteIfNeeded(str);
        switch (str) {
            case "`id`": {
                return id;
            }
            case "`dataType`": {
                return dataType;
            }
            case "`provinceInitial`": {
                return provinceInitial;
            }
            case "`provinceName`": {
                return provinceName;
            }
            case "`provinceGroup`": {
                return provinceGroup;
            }
            case "`province`": {
                return province;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(LocationCityBean model, Number id) {
        // Receives the key SQLite generated on insert; intValue narrows whatever Number type the
        // caller passes.
        model.id = id.intValue();
    }

    @Override
    public final Number getAutoIncrementingId(LocationCityBean model) {
        // Can be null for a model that has not been inserted yet.
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final ModelSaver<LocationCityBean> createSingleModelSaver() {
        // The autoincrement saver lets an insert leave id to the database and then stores the new
        // key through updateAutoIncrement.
        return new AutoIncrementModelSaver<LocationCityBean>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, LocationCityBean model) {
        // id is left out here so the database assigns it; bindToContentValues adds it when a full
        // row is needed.
        values.put("`dataType`", model.dataType);
        values.put("`provinceInitial`", model.provinceInitial);
        values.put("`provinceName`", model.provinceName);
        values.put("`provinceGroup`", model.provinceGroup);
        values.put("`province`", model.province);
    }

    @Override
    public final void bindToContentValues(ContentValues values, LocationCityBean model) {
        // Puts id first, then reuses the insert bindings for the other five columns.
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, LocationCityBean model, int start) {
        // Offsets are relative to start: with start 0 they fill positions 1 to 5 of
        // getInsertStatementQuery; bindToStatement passes 1, so they fill 2 to 6 after id.
        statement.bindNumberOrNull(start + 1, model.dataType);
        statement.bindStringOrNull(start + 2, model.provinceInitial);
        statement.bindStringOrNull(start + 3, model.provinceName);
        statement.bindNumberOrNull(start + 4, model.provinceGroup);
        statement.bindStringOrNull(start + 5, model.province);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, LocationCityBean model) {
        statement.bindNumberOrNull(1, model.id);
        // With id at position 1 and the rest at 2 to 6, this matches the six placeholders of
        // getCompiledStatementQuery.
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, LocationCityBean model) {
        // Positions 1 to 6 are the SET values and position 7 is the WHERE key; both come from
        // model.id, so an update never moves a row to a new key.
        statement.bindNumberOrNull(1, model.id);
        statement.bindNumberOrNull(2, model.dataType);
        statement.bindStringOrNull(3, model.provinceInitial);
        statement.bindStringOrNull(4, model.provinceName);
        statement.bindNumberOrNull(5, model.provinceGroup);
        statement.bindStringOrNull(6, model.province);
        statement.bindNumberOrNull(7, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, LocationCityBean model) {
        statement.bindNumberOrNull(1, model.id);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `location_city`(`dataType`,`provinceInitial`,`provinceName`,`provinceGroup`,`province`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `location_city`(`id`,`dataType`,`provinceInitial`,`provinceName`,`provinceGroup`,`province`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `location_city` SET `id`=?,`dataType`=?,`provinceInitial`=?,`provinceName`=?,`provinceGroup`=?,`province`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `location_city` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows, so a stored id always
        // points to one row.
        return "CREATE TABLE IF NOT EXISTS `location_city`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `dataType` INTEGER, `provinceInitial` TEXT, `provinceName` TEXT, `provinceGroup` INTEGER, `province` TEXT)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, LocationCityBean model) {
        // A null default means a missing or NULL column leaves the boxed field null instead of 0.
        model.id = cursor.getIntOrDefault("id", null);
        model.dataType = cursor.getIntOrDefault("dataType", null);
        model.provinceInitial = cursor.getStringOrDefault("provinceInitial");
        model.provinceName = cursor.getStringOrDefault("provinceName");
        model.provinceGroup = cursor.getIntOrDefault("provinceGroup", null);
        model.province = cursor.getStringOrDefault("province");
    }

    @Override
    public final boolean exists(LocationCityBean model, DatabaseWrapper wrapper) {
        // An id of 0 or below returns false without querying; for example, id 5 runs a count with
        // WHERE `id`=5 and returns true if any row matches.
        return ((model.id != null && model.id > 0) || model.id == null)
                && SQLite.selectCountOf()
                .from(LocationCityBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(LocationCityBean model) {
        // The key condition has just the one id column; exists uses it to find the model's row.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }
}
