/*
 * Routes lifecycle events to an ILifecycle target by direct calls. Each callMethods call handles
 * one of two cases. When onAny is true it runs only the catch-all method; otherwise it runs the
 * one method that matches the event.
 */
package com.jalnotor.afterbooking.base.inter;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class ILifecycle_LifecycleAdapter implements GeneratedAdapter {
    /**
     * The observer that every dispatched event is forwarded to; set once in the package-private
     * constructor.
     */
    final ILifecycle target;

    ILifecycle_LifecycleAdapter(ILifecycle target) {
        this.target = target;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                                     boolean onAny, MethodCallsLogger logger) {
        // With no logger, the matching method always runs. With a logger, the method runs only if
        // approveCall returns true; the one-argument methods pass 2 and the two-argument
        // onLifecycleChanged passes 4.
        boolean hasLogger = logger != null;
        // The onAny case handles only the catch-all method and returns, so event-specific methods
        // are reached only when onAny is false.
        if (onAny) {
            if (!hasLogger || logger.approveCall("onLifecycleChanged", 4)) {
                target.onLifecycleChanged(owner, event);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onCreate", 2)) {
                target.onCreate(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 2)) {
                target.onResume(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 2)) {
                target.onPause(owner);
            }
            return;
        }
        // ON_START, ON_STOP and any other event match none of these branches and call nothing.
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 2)) {
                target.onDestroy(owner);
            }
            return;
        }
    }
}
