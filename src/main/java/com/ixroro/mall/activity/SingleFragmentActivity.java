/*
 * Hosts the single fragment returned by pushFragment in a fixed container layout.
 */
package com.ixroro.mall.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixroro.mall.core.R;

/**
 * 只承载一个Fragment的Activity，子类通过pushFragment提供Fragment
 */
public abstract class SingleFragmentActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores it and adding it again would duplicate it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, pushFragment()).commit();
        }
    }

    public abstract Fragment pushFragment();
}
