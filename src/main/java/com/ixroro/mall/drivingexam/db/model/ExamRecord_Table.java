/*
 * Maps ExamRecord objects onto the ExamRecord SQLite table for DBFlow. The static Property fields
 * name each column and are used to build where clauses; the SQL strings and the bind methods must
 * list columns in the same order, because each bind call fills the placeholder at a fixed
 * position. id is an autoincrement primary key: plain inserts leave it out so SQLite assigns it,
 * and updateAutoIncrement then writes the new key back onto the model. Updates, deletes and exists
 * all locate a row by id alone.
 */
package com.ixroro.mall.drivingexam.db.model;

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

public final class ExamRecord_Table extends ModelAdapter<ExamRecord> {

/**
 * Primary Key
 */
  public static final Property<Long> id = new Property<Long>(ExamRecord.class, "id");

  public static final Property<Long> dateTag = new Property<Long>(ExamRecord.class, "dateTag");

  public static final Property<String> questionId = new Property<String>(ExamRecord.class, "questionId");

  public static final Property<Integer> num = new Property<Integer>(ExamRecord.class, "num");

  public static final Property<String> isFinish = new Property<String>(ExamRecord.class, "isFinish");

  public static final Property<String> choose = new Property<String>(ExamRecord.class, "choose");

  public static final Property<String> answer = new Property<String>(ExamRecord.class, "answer");

  public static final Property<String> isRight = new Property<String>(ExamRecord.class, "isRight");

  /**
   * Order matches the column order of the creation and compiled insert queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,dateTag,questionId,num,isFinish,choose,answer,isRight};

  public ExamRecord_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ExamRecord> getModelClass() {
    return ExamRecord.class;
  }

  @Override
  public final String getTableName() {
    return "`ExamRecord`";
  }

  @Override
  public final ExamRecord newInstance() {
    return new ExamRecord();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks when missing, so both "num" and "`num`" resolve to the same
    // Property; any other name throws.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`":
        return id;

      case "`dateTag`":
        return dateTag;

      case "`questionId`":
        return questionId;

      case "`num`":
        return num;

      case "`isFinish`":
        return isFinish;

      case "`choose`":
        return choose;

      case "`answer`":
        return answer;

      case "`isRight`":
        return isRight;

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(ExamRecord model, Number id) {
        // Receives the key SQLite assigned on insert and stores it as a Long on the model.
        model.id =id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(ExamRecord model) {
        return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<ExamRecord> createSingleModelSaver() {
    return new AutoIncrementModelSaver<ExamRecord>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ExamRecord model) {
    values.put("`dateTag`", model.dateTag);
    values.put("`questionId`", model.questionId);
    values.put("`num`", model.num);
    values.put("`isFinish`", model.isFinish);
    values.put("`choose`", model.choose);
    values.put("`answer`", model.answer);
    values.put("`isRight`", model.isRight);
  }

  @Override
  public final void bindToContentValues(ContentValues values, ExamRecord model) {
    values.put("`id`", model.id);
    bindToInsertValues(values,model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ExamRecord model, int startIndex) {
    // Positions are offset by startIndex: with startIndex 0, dateTag takes placeholder 1 of the
    // seven in the insert query; bindToStatement passes 1, so id sits at 1, dateTag at 2 and
    // isRight at 8 of the compiled query's eight.
    statement.bindNumberOrNull(1 + startIndex, model.dateTag);
    statement.bindStringOrNull(2 + startIndex, model.questionId);
    // num is bound with bindLong rather than a null-aware call, so it is always written as a
    // number.
    statement.bindLong(3 + startIndex, model.num);
    statement.bindStringOrNull(4 + startIndex, model.isFinish);
    statement.bindStringOrNull(5 + startIndex, model.choose);
    statement.bindStringOrNull(6 + startIndex, model.answer);
    statement.bindStringOrNull(7 + startIndex, model.isRight);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ExamRecord model) {
    statement.bindNumberOrNull(1, model.id);
    bindToInsertStatement(statement,model,1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ExamRecord model) {
    // Nine placeholders: eight SET values in column order, then id again at position 9 for the
    // WHERE clause.
    statement.bindNumberOrNull(1, model.id);
    statement.bindNumberOrNull(2, model.dateTag);
    statement.bindStringOrNull(3, model.questionId);
    statement.bindLong(4, model.num);
    statement.bindStringOrNull(5, model.isFinish);
    statement.bindStringOrNull(6, model.choose);
    statement.bindStringOrNull(7, model.answer);
    statement.bindStringOrNull(8, model.isRight);
    statement.bindNumberOrNull(9, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ExamRecord model) {
    statement.bindNumberOrNull(1, model.id);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ExamRecord`(`dateTag`,`questionId`,`num`,`isFinish`,`choose`,`answer`,`isRight`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ExamRecord`(`id`,`dateTag`,`questionId`,`num`,`isFinish`,`choose`,`answer`,`isRight`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ExamRecord` SET `id`=?,`dateTag`=?,`questionId`=?,`num`=?,`isFinish`=?,`choose`=?,`answer`=?,`isRight`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ExamRecord` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Creates the table only if absent; on an older table the questionId column comes from
    // ExamRecordQuestionIdMigration instead.
    return "CREATE TABLE IF NOT EXISTS `ExamRecord`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `dateTag` INTEGER, `questionId` TEXT, `num` INTEGER, `isFinish` TEXT, `choose` TEXT, `answer` TEXT, `isRight` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ExamRecord model) {
    // The Long fields take null when the column is NULL, while num is read with the overload that
    // has no fallback argument, which gives 0 for NULL.
    model.id = cursor.getLongOrDefault("id", null);
    model.dateTag = cursor.getLongOrDefault("dateTag", null);
    model.questionId = cursor.getStringOrDefault("questionId");
    model.num = cursor.getIntOrDefault("num");
    model.isFinish = cursor.getStringOrDefault("isFinish");
    model.choose = cursor.getStringOrDefault("choose");
    model.answer = cursor.getStringOrDefault("answer");
    model.isRight = cursor.getStringOrDefault("isRight");
  }

  @Override
  public final boolean exists(ExamRecord model, DatabaseWrapper wrapper) {
    // Returns false without querying only when id is set and not positive, e.g. id 0; id 5 or a
    // null id both go on to count rows matching the primary clause.
    return ((model.id != null && model.id > 0) || model.id == null) && SQLite.selectCountOf()
    .from(ExamRecord.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ExamRecord model) {
    // The row is identified by id only; no other column takes part in matching.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
