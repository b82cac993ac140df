/*
 * Maps the PAC model to the SQLite table `PAC` for DBFlow, with four columns: an auto-increment
 * integer key `id` and the text columns plateNumber, city and province. Each statement binder
 * fills the `?` placeholders of its matching query string in their exact order. For example,
 * bindToInsertStatement fills the three placeholders of getInsertStatementQuery, and
 * bindToStatement shifts those same three by one so `id` can take the first slot of
 * getCompiledStatementQuery. The insert query leaves `id` out so SQLite assigns it. The
 * AutoIncrementModelSaver returned here works through updateAutoIncrement and
 * getAutoIncrementingId to move that key between the row and the model.
 */
package com.ixroro.mall.auto.model;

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
 * 车牌、城市、省份表
 */

public final class PAC_Table extends ModelAdapter<PAC> {

    /**
     * id, 主键，自增
     */
    public static final Property<Integer> id = new Property<>(PAC.class, "id");

    /**
     * 车牌
     */
    public static final Property<String> plateNumber = new Property<>(PAC.class, "plateNumber");

    /**
     * 城市
     */
    public static final Property<String> city = new Property<>(PAC.class, "city");

    /**
     * 省/市
     */
    public static final Property<String> province = new Property<>(PAC.class, "province");

    /**
     * Listed in the same order as the columns in getCreationQuery and the compiled insert.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, plateNumber, city, province};

    @Override
    public final Class<PAC> getModelClass() {
        return PAC.class;
    }

    @Override
    public final String getTableName() {
        return "`PAC`";
    }

    @Override
    public final PAC newInstance() {
        return new PAC();
    }

    public PAC_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so "city" and "`city`" both match; any
        // other name throws instead of returning null.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`plateNumber`":
                return plateNumber;
            case "`city`":
                return city;
            case "`province`":
                return province;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(PAC model, Number id) {
        // The row id arrives as a Number and is narrowed with intValue, because the model stores
        // it as an int.
        model.id = id.intValue();
    }

    @Override
    public final Number getAutoIncrementingId(PAC model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final ModelSaver<PAC> createSingleModelSaver() {
        return new AutoIncrementModelSaver<PAC>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, final PAC model) {
        // `id` is left out here so the database picks the key, which matches the three-column
        // insert query.
        values.put("`plateNumber`", model.plateNumber);
        values.put("`city`", model.city);
        values.put("`province`", model.province);
    }

    @Override
    public final void bindToContentValues(ContentValues values, final PAC model) {
        // Puts `id` first, then reuses the insert binding for the other three columns.
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, final PAC model, int start) {
        // start shifts every index. With start 0 these fill placeholders 1–3 of the plain insert;
        // with start 1 they fill 2–4.
        sqLiteStatement.bindStringOrNull(1 + start, model.plateNumber);
        sqLiteStatement.bindStringOrNull(2 + start, model.city);
        sqLiteStatement.bindStringOrNull(3 + start, model.province);
    }

    @Override
    public final void bindToStatement(DatabaseStatement sqLiteStatement, final PAC model) {
        // Slot 1 is `id` in the compiled insert, so the shared binder is called with start 1.
        sqLiteStatement.bindLong(1, model.id);
        bindToInsertStatement(sqLiteStatement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, final PAC model) {
        // Slots 1–4 are the SET list of the update query.
        sqLiteStatement.bindLong(1, model.id);
        sqLiteStatement.bindStringOrNull(2, model.plateNumber);
        sqLiteStatement.bindStringOrNull(3, model.city);
        sqLiteStatement.bindStringOrNull(4, model.province);
        // Slot 5 is the WHERE key. It gets the same id as slot 1, so the row keeps its primary key
        // while the other columns are overwritten.
        sqLiteStatement.bindLong(5, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, final PAC model) {
        sqLiteStatement.bindLong(1, model.id);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `PAC`(`plateNumber`,`city`,`province`) VALUES (?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `PAC`(`id`,`plateNumber`,`city`,`province`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `PAC` SET `id`=?,`plateNumber`=?,`city`=?,`province`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `PAC` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // The three text columns have no NOT NULL constraint, which is why the binders use
        // bindStringOrNull.
        return "CREATE TABLE IF NOT EXISTS `PAC`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `plateNumber` TEXT, `city` TEXT, `province` TEXT)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, PAC model) {
        // The OrDefault getters give 0 or null when the column is missing or null, so a partial
        // projection still loads without throwing.
        model.id = cursor.getIntOrDefault("id");
        model.plateNumber = cursor.getStringOrDefault("plateNumber");
        model.city = cursor.getStringOrDefault("city");
        model.province = cursor.getStringOrDefault("province");
    }

    @Override
    public final boolean exists(PAC model, DatabaseWrapper wrapper) {
        // A model whose id is 0 or negative counts as never saved and returns false without a
        // query. Otherwise it counts rows matching getPrimaryConditionClause.
        return model.id > 0 && SQLite.selectCountOf()
                .from(PAC.class).where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(PAC model) {
        // The key condition is only `id` = model.id; exists relies on this clause.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }
}
