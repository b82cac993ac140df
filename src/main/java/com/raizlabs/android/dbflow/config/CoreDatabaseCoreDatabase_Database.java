/*
 * This is the DBFlow definition for CoreDatabase. Its constructor registers the model adapters of
 * six tables with the given DatabaseHolder. The overrides fix the settings: name "Router4", schema
 * version 5, and no foreign-key support, backup or consistency checks.
 */
package com.raizlabs.android.dbflow.config;

import com.ixroro.mall.auto.model.PAC_Table;
import com.ixroro.mall.core.db.CoreDatabase;
import com.ixroro.mall.core.db.area.TCity_Table;
import com.ixroro.mall.core.db.area.TDistrict_Table;
import com.ixroro.mall.core.db.area.TProvince_Table;
import com.ixroro.mall.core.db.carcomparedb.ChooseCarModel_Table;
import com.ixroro.mall.core.db.site.LocationCityBean_Table;

/**
 * This is generated code. Please do not modify
 */
public final class CoreDatabaseCoreDatabase_Database extends DatabaseDefinition {
  /**
   * Each adapter ties one table class to this definition and is registered in the holder, so a
   * table left out here is unknown to DBFlow.
   */
  public CoreDatabaseCoreDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new ChooseCarModel_Table(this), holder);
    addModelAdapter(new LocationCityBean_Table(this), holder);
    addModelAdapter(new PAC_Table(this), holder);
    addModelAdapter(new TCity_Table(this), holder);
    addModelAdapter(new TDistrict_Table(this), holder);
    addModelAdapter(new TProvince_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return CoreDatabase.class;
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
    // DBFlow compares this number with the version of an installed database to decide whether
    // upgrade migrations run, so a schema change needs it raised.
    return 5;
  }

  @Override
  public final String getDatabaseName() {
    // The name decides which database file is opened on the device, so renaming it leaves existing
    // data behind in the old file.
    return "Router4";
  }
}
