/*
 * Maps CompleteSub objects to and from a SQLite table with three columns (an auto-increment id,
 * kemu and questionId) through DBFlow's ModelAdapter hooks. The static Property fields name the
 * columns for query building. The SQL strings define each statement, and the bind methods fill
 * those statements' placeholders in the same column order. Because of this, a column change has to
 * be made in the properties, the SQL text, the bind methods and loadFromCursor together. The id
 * serves as the row key and is also the field that updateAutoIncrement fills after an insert.
 */
package com.ixroro.mall.drivingexam.db.model.completesubject;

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

public final class CompleteSub_Table extends ModelAdapter<CompleteSub> {

    public static final Property<Long> id = new Property<Long>(CompleteSub.class, "id");
    public static final Property<Integer> kemu = new Property<Integer>(CompleteSub.class, "kemu");
    public static final Property<String> questionId = new Property<String>(CompleteSub.class, "questionId");
    /**
     * The order matches the column order of getCreationQuery and getCompiledStatementQuery.
     * getAllColumnProperties hands out this same static array, so writing into it changes it for
     * every caller.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, kemu, questionId};

    public CompleteSub_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<CompleteSub> getModelClass() {
        return CompleteSub.class;
    }

    @Override
    public final String getTableName() {
        return "`CompleteSub`";
    }

    @Override
    public final CompleteSub newInstance() {
        return new CompleteSub();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets both id and `id` match the backtick cases. Any other name, including
        // a column from another table, throws IllegalArgumentException.
        String s = QueryBuilder.quoteIfNeeded(columnName);
        switch (s) {
            case "`id`":
                return id;
            case "`kemu`":
                return kemu;
            case "`questionId`":
                return questionId;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(CompleteSub model, Number id) {
        // Stores the key the database assigned after an insert that left id out, so that later
        // updates and deletes can find the row by id.
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(CompleteSub model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final ModelSaver<CompleteSub> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, CompleteSub model) {
        // id is left out so that SQLite's AUTOINCREMENT assigns it. bindToContentValues puts id in
        // front when the full row is wanted.
        values.put("`kemu`", model.kemu);
        values.put("`questionId`", model.questionId);
    }

    @Override
    public final void bindToContentValues(ContentValues values, CompleteSub model) {
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, CompleteSub model, int start) {
        // With start 0 the positions follow getInsertStatementQuery: kemu at 1 and questionId at
        // 2. bindToStatement passes start 1, which moves them to 2 and 3 behind id at 1, matching
        // getCompiledStatementQuery.
        statement.bindNumberOrNull(1 + start, model.kemu);
        statement.bindStringOrNull(2 + start, model.questionId);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, CompleteSub model) {
        statement.bindNumberOrNull(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, CompleteSub model) {
        // There are four placeholders, and id is bound twice. Positions 1 to 3 are the SET list,
        // and position 4 is the WHERE id that selects the row.
        statement.bindNumberOrNull(1, model.id);
        statement.bindNumberOrNull(2, model.kemu);
        statement.bindStringOrNull(3, model.questionId);
        statement.bindNumberOrNull(4, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, CompleteSub model) {
        statement.bindNumberOrNull(1, model.id);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `CompleteSub`(`kemu`,`questionId`) VALUES (?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `CompleteSub`(`id`,`kemu`,`questionId`) VALUES (?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `CompleteSub` SET `id`=?,`kemu`=?,`questionId`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `CompleteSub` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `CompleteSub`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `kemu` INTEGER, `questionId` TEXT)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, CompleteSub model) {
        // A null default turns a NULL or absent column into a null boxed value instead of 0.
        model.id = cursor.getLongOrDefault("id", null);
        model.kemu = cursor.getIntOrDefault("kemu", null);
        model.questionId = cursor.getStringOrDefault("questionId");
    }

    @Override
    public final boolean exists(CompleteSub model, DatabaseWrapper wrapper) {
        // The first test reduces to id being null or above zero. For id 0 or -3 it returns false
        // without touching the database. For id 7 it runs a count query on id=7 and returns
        // whether any row matched.
        return ((model.id != null && model.id > 0) || model.id == null) && SQLite.selectCountOf()
            .from(CompleteSub.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(CompleteSub model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The row key is id alone, the same column the update and delete SQL use in their WHERE
        // clause.
        clause.and(id.eq(model.id));
        return clause;
    }
}
