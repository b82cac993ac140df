/*
 * Pair of no-argument notification hooks, one for entering and one for exiting.
 */
package com.ixroro.conf.router;

public interface RouteCallback {
    void onEnter();
    void onExit();
}
