/*
 * Registers the exam database with DBFlow. Its name, version and settings come from ExamDbConfig,
 * and it carries four table adapters and two migrations.
 */
package com.raizlabs.android.dbflow.config;

import com.ixroro.mall.drivingexam.db.ExamDbConfig;
import com.ixroro.mall.drivingexam.db.dbflow.ExamRecordQuestionIdMigration;
import com.ixroro.mall.drivingexam.db.dbflow.WrongOptionsMigration;
import com.ixroro.mall.drivingexam.db.model.ExamRecord;
import com.ixroro.mall.drivingexam.db.model.ExamRecord_Table;
import com.ixroro.mall.drivingexam.db.model.ScoreRecord_Table;
import com.ixroro.mall.drivingexam.db.model.completesubject.CompleteSub_Table;
import com.ixroro.mall.drivingexam.db.model.wrongsubject.WrongA;
import com.ixroro.mall.drivingexam.db.model.wrongsubject.WrongA_Table;

/**
 * This is generated code. Please do not modify
 */
public final class ExamDbConfigExamDbConfig_Database extends DatabaseDefinition {
  public ExamDbConfigExamDbConfig_Database(DatabaseHolder holder) {
    // The versions of the two migrations are not recorded in the tree; they are taken as the two
    // steps that led to DATABASE_VERSION 3.
    addMigration(2, new WrongOptionsMigration(WrongA.class));
    // DBFlow runs, in ascending order, the migrations whose version lies above the installed one
    // and up to the current one. An upgrade from 1 to 3 runs WrongOptionsMigration and then
    // ExamRecordQuestionIdMigration, while an upgrade from 2 runs only the latter.
    addMigration(3, new ExamRecordQuestionIdMigration(ExamRecord.class));
    // Each adapter gets this definition and is registered with the holder, which maps the
    // adapter's model class to this database.
    addModelAdapter(new CompleteSub_Table(this), holder);
    addModelAdapter(new ExamRecord_Table(this), holder);
    addModelAdapter(new ScoreRecord_Table(this), holder);
    addModelAdapter(new WrongA_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return ExamDbConfig.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    return ExamDbConfig.DATABASE_VERSION;
  }

  @Override
  public final String getDatabaseName() {
    return ExamDbConfig.DATABASE_NAME;
  }
}
