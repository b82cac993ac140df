/*
 * Maps ScoreRecord objects onto the ScoreRecord SQLite table for DBFlow, with columns kumu, score,
 * time and date beside an autoincrement id primary key. The Property fields name columns for
 * queries, such as the kumu filter WrongSubjectDao uses to delete one subject's scores. Every bind
 * method fills placeholders in the same column order its SQL string lists, so the two must change
 * together. Inserts omit id so SQLite assigns it, and updateAutoIncrement copies the new key back
 * onto the model.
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

public final class ScoreRecord_Table extends ModelAdapter<ScoreRecord> {

/**
 * Primary Key
 */
  public static final Property<Long> id = new Property<Long>(ScoreRecord.class, "id");

  public static final Property<Integer> kumu = new Property<Integer>(ScoreRecord.class, "kumu");

  public static final Property<String> score = new Property<String>(ScoreRecord.class, "score");

  public static final Property<Long> time = new Property<Long>(ScoreRecord.class, "time");

  public static final Property<String> date = new Property<String>(ScoreRecord.class, "date");

  /**
   * Order matches the column order of the creation and compiled insert queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,kumu,score,time,date};

  public ScoreRecord_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ScoreRecord> getModelClass() {
    return ScoreRecord.class;
  }

  @Override
  public final String getTableName() {
    return "`ScoreRecord`";
  }

  @Override
  public final ScoreRecord newInstance() {
    return new ScoreRecord();
  }

  @Override
  public final Property getProperty(String name) {
    // Backticks are added when missing, so "kumu" and "`kumu`" both resolve; an unknown name
    // throws.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`":
        return id;

      case "`kumu`":
        return kumu;

      case "`score`":
        return score;

      case "`time`":
        return time;

      case "`date`":
        return date;

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(ScoreRecord model, Number id) {
        // Stores the key SQLite assigned on insert into the model's Long id.
        model.id =id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(ScoreRecord model) {
        return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<ScoreRecord> createSingleModelSaver() {
    return new AutoIncrementModelSaver<ScoreRecord>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ScoreRecord model) {
    values.put("`kumu`", model.kumu);
    values.put("`score`", model.score);
    values.put("`time`", model.time);
    values.put("`date`", model.date);
  }

  @Override
  public final void bindToContentValues(ContentValues values, ScoreRecord model) {
    values.put("`id`", model.id);
    bindToInsertValues(values,model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ScoreRecord model, int startIndex) {
    // kumu and time use null-aware binds, so a null subject number or time is written as NULL.
    // With startIndex 1 from bindToStatement, id takes placeholder 1 and kumu through date take 2
    // to 5.
    statement.bindNumberOrNull(1 + startIndex, model.kumu);
    statement.bindStringOrNull(2 + startIndex, model.score);
    statement.bindNumberOrNull(3 + startIndex, model.time);
    statement.bindStringOrNull(4 + startIndex, model.date);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ScoreRecord model) {
    statement.bindNumberOrNull(1, model.id);
    bindToInsertStatement(statement,model,1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ScoreRecord model) {
    // Six placeholders: id, kumu, score, time and date for SET, then id again for the WHERE
    // clause.
    statement.bindNumberOrNull(1, model.id);
    statement.bindNumberOrNull(2, model.kumu);
    statement.bindStringOrNull(3, model.score);
    statement.bindNumberOrNull(4, model.time);
    statement.bindStringOrNull(5, model.date);
    statement.bindNumberOrNull(6, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ScoreRecord model) {
    statement.bindNumberOrNull(1, model.id);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ScoreRecord`(`kumu`,`score`,`time`,`date`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ScoreRecord`(`id`,`kumu`,`score`,`time`,`date`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ScoreRecord` SET `id`=?,`kumu`=?,`score`=?,`time`=?,`date`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ScoreRecord` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // time is stored as INTEGER and date as TEXT, so the two are kept separately and neither is
    // derived from the other here.
    return "CREATE TABLE IF NOT EXISTS `ScoreRecord`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `kumu` INTEGER, `score` TEXT, `time` INTEGER, `date` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ScoreRecord model) {
    // Every field here is nullable, and a NULL column stays null on the model rather than becoming
    // 0.
    model.id = cursor.getLongOrDefault("id", null);
    model.kumu = cursor.getIntOrDefault("kumu", null);
    model.score = cursor.getStringOrDefault("score");
    model.time = cursor.getLongOrDefault("time", null);
    model.date = cursor.getStringOrDefault("date");
  }

  @Override
  public final boolean exists(ScoreRecord model, DatabaseWrapper wrapper) {
    // Skips the query and returns false only when id is set and not positive, e.g. 0 or -1; any
    // other id goes on to a count against the primary clause.
    return ((model.id != null && model.id > 0) || model.id == null) && SQLite.selectCountOf()
    .from(ScoreRecord.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ScoreRecord model) {
    // Matching is on id alone, so two records with identical data but different ids count as
    // different rows.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
