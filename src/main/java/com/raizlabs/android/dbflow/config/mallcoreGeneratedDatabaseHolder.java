package com.raizlabs.android.dbflow.config;

/**
 * This is generated code. Please do not modify
 */
public final class mallcoreGeneratedDatabaseHolder extends DatabaseHolder {
  public mallcoreGeneratedDatabaseHolder() {
    new CoreDatabaseCoreDatabase_Database(this);
  }
}
