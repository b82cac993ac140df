package com.jalnotor.afterbooking.base.vm;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import com.jalnotor.afterbooking.base.BaseActivity;
import com.jalnotor.afterbooking.base.inter.ILifecycle;

import org.b.a.d;

/**
 * Every lifecycle hook here does nothing, so a subclass overrides only the events it needs. The
 * activity is kept for subclasses to use.
 */
public class BaseLC<A extends BaseActivity> implements ILifecycle {

    protected A activity;

    public BaseLC(A activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(@d LifecycleOwner owner) {

    }

    @Override
    public void onResume(@d LifecycleOwner owner) {

    }

    @Override
    public void onPause(@d LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@d LifecycleOwner owner) {

    }

    @Override
    public void onLifecycleChanged(@d LifecycleOwner owner, @d Lifecycle.Event event) {

    }
}
