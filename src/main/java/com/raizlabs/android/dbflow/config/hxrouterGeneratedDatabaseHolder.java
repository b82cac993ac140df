package com.raizlabs.android.dbflow.config;

/**
 * This is generated code. Please do not modify
 */
public final class hxrouterGeneratedDatabaseHolder extends DatabaseHolder {
  public hxrouterGeneratedDatabaseHolder() {
    new RouterConstantsRouterConstants_Database(this);
  }
}
