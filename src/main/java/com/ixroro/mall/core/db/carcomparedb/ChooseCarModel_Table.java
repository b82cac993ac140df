/*
 * Maps ChooseCarModel objects to a five-column SQLite table via DBFlow's ModelAdapter. It supplies
 * the table's create, insert, update and delete SQL, copies object fields into statement
 * placeholders or ContentValues, and copies cursor rows back into objects. The id is a nullable
 * Long that is bound as SQL NULL when unset, so SQLite can assign it on insert, and
 * updateAutoIncrement then stores the assigned key on the object. The static Property fields let
 * queries refer to columns, and getPrimaryConditionClause builds the id-equality clause that
 * exists runs as a count query.
 */
package com.ixroro.mall.core.db.carcomparedb;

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

public final class ChooseCarModel_Table extends ModelAdapter<ChooseCarModel> {

    public static final Property<Long> id = new Property<>(ChooseCarModel.class, "id");

    public static final Property<String> brand = new Property<>(ChooseCarModel.class, "brand");

    public static final Property<String> modelName = new Property<>(ChooseCarModel.class, "modelName");

    public static final Property<String> extId = new Property<>(ChooseCarModel.class, "extId");

    public static final Property<Integer> isCheck = new Property<>(ChooseCarModel.class, "isCheck");
    /**
     * Listed in the same order as the columns of getCompiledStatementQuery and the SET list of
     * getUpdateStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, brand, modelName, extId, isCheck};
    public ChooseCarModel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ChooseCarModel> getModelClass() {
        return ChooseCarModel.class;
    }

    @Override
    public final String getTableName() {
        return "`ChooseCarModel`";
    }

    @Override
    public final ChooseCarModel newInstance() {
        return new ChooseCarModel();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets a bare name such as brand match `brand`, while an unknown name throws
        // instead of returning null.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`brand`":
                return brand;
            case "`modelName`":
                return modelName;
            case "`extId`":
                return extId;
            case "`isCheck`":
                return isCheck;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(ChooseCarModel model, Number id) {
        // Stores the row id SQLite assigned as a long, replacing the null or older id on the
        // object.
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(ChooseCarModel model) {
        // Can be null for an object that has not yet been given an id.
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final ModelSaver<ChooseCarModel> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ChooseCarModel model) {
        values.put("`brand`", model.brand);
        values.put("`modelName`", model.modelName);
        values.put("`extId`", model.extId);
        // Only the four data columns go in, and id is left for SQLite to assign on insert.
        values.put("`isCheck`", model.isCheck);
    }

    @Override
    public final void bindToContentValues(ContentValues values, ChooseCarModel model) {
        values.put("`id`", model.id);
        // Puts id first and then the data columns, so the values describe the whole row including
        // its key.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ChooseCarModel model, int start) {
        // With start 0, the four columns fill positions 1 to 4 of getInsertStatementQuery;
        // bindToStatement passes start 1 to make room for id.
        statement.bindStringOrNull(1 + start, model.brand);
        statement.bindStringOrNull(2 + start, model.modelName);
        statement.bindStringOrNull(3 + start, model.extId);
        statement.bindLong(4 + start, model.isCheck);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, ChooseCarModel model) {
        // A null id is bound as SQL NULL, and inserting NULL into an INTEGER PRIMARY KEY column
        // makes SQLite choose the id, so the compiled insert serves both unkeyed and keyed
        // objects.
        statement.bindNumberOrNull(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, ChooseCarModel model) {
        statement.bindNumberOrNull(1, model.id);
        statement.bindStringOrNull(2, model.brand);
        statement.bindStringOrNull(3, model.modelName);
        statement.bindStringOrNull(4, model.extId);
        statement.bindLong(5, model.isCheck);
        // Position 6 fills the WHERE id, while position 1 writes the same value back into the id
        // column, so the key stays unchanged.
        statement.bindNumberOrNull(6, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, ChooseCarModel model) {
        statement.bindNumberOrNull(1, model.id);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `ChooseCarModel`(`brand`,`modelName`,`extId`,`isCheck`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `ChooseCarModel`(`id`,`brand`,`modelName`,`extId`,`isCheck`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `ChooseCarModel` SET `id`=?,`brand`=?,`modelName`=?,`extId`=?,`isCheck`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ChooseCarModel` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ChooseCarModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `brand` TEXT, `modelName` TEXT, `extId` TEXT, `isCheck` INTEGER)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ChooseCarModel model) {
        // Passing null as the default keeps id null when the column is absent or NULL, rather than
        // turning it into 0.
        model.id = cursor.getLongOrDefault("id", null);
        model.brand = cursor.getStringOrDefault("brand");
        model.modelName = cursor.getStringOrDefault("modelName");
        model.extId = cursor.getStringOrDefault("extId");
        // isCheck is read as an int, matching how it is bound with bindLong on the way in.
        model.isCheck = cursor.getIntOrDefault("isCheck");
    }

    @Override
    public final boolean exists(ChooseCarModel model, DatabaseWrapper wrapper) {
        // The condition holds when id is null or positive and fails only for zero or negative ids,
        // which return false without a query; in the other cases, a count query with the
        // primary-key clause decides.
        return ((model.id != null && model.id > 0) || model.id == null) && SQLite.selectCountOf()
                .from(ChooseCarModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ChooseCarModel model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The clause compares only id, so a row is identified by its id alone.
        clause.and(id.eq(model.id));
        return clause;
    }
}
