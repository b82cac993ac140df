package com.raizlabs.android.dbflow.config;

/**
 * This is generated code. Please do not modify
 */
public final class drivingexamGeneratedDatabaseHolder extends DatabaseHolder {
  public drivingexamGeneratedDatabaseHolder() {
    new ExamDbConfigExamDbConfig_Database(this);
  }
}
