/*
 * Registers the router database with DBFlow, taking its name and version from RouterConstants;
 * foreign keys, backups and consistency checks are all off.
 */
package com.raizlabs.android.dbflow.config;

import com.ixroro.conf.router.RouteModuleAdapter;
import com.ixroro.conf.router.RouterConstants;

/**
 * This is generated code. Please do not modify
 */
public final class RouterConstantsRouterConstants_Database extends DatabaseDefinition {
  public RouterConstantsRouterConstants_Database(DatabaseHolder holder) {
    // RouteModuleAdapter is the only table adapter, registered with the holder passed in.
    addModelAdapter(new RouteModuleAdapter(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return RouterConstants.class;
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
    // Raising VERSION_CODE is what makes DBFlow treat an installed copy as older and upgrade it.
    return RouterConstants.VERSION_CODE;
  }

  @Override
  public final String getDatabaseName() {
    return RouterConstants.ROUTER_NAME;
  }
}
