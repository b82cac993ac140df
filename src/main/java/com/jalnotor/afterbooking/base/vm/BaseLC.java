/*
 * Empty base for lifecycle controllers that are bound to one activity: every ILifecycle callback
 * is a no-op, so subclasses override only the events they need and use the stored activity.
 */
package com.jalnotor.afterbooking.base.vm;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import com.jalnotor.afterbooking.base.BaseActivity;
import com.jalnotor.afterbooking.base.inter.ILifecycle;

import org.jetbrains.annotations.NotNull;

public class BaseLC<A extends BaseActivity> implements ILifecycle {

    /**
     * Typed to the concrete activity subclass, so subclasses reach its own members without
     * casting.
     */
    protected A activity;

    public BaseLC(A activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(@NotNull LifecycleOwner owner) {

    }

    @Override
    public void onResume(@NotNull LifecycleOwner owner) {

    }

    @Override
    public void onPause(@NotNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {

    }

    @Override
    public void onLifecycleChanged(@NotNull LifecycleOwner owner, @NotNull Lifecycle.Event event) {

    }
}
