/*
 * Declares the name and schema version constants for a database.
 */
package com.ixroro.mall.core.db;

public class CoreDatabase {

    public static final String NAME = "Router4";

    public static final int VERSION = 5;

}
