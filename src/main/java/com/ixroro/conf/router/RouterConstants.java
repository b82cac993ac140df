/*
 * Shared constants: a router name string and version code 1.
 */
package com.ixroro.conf.router;

public class RouterConstants {

    public static final String ROUTER_NAME = "Router";

    public static final int VERSION_CODE = 1;

}
