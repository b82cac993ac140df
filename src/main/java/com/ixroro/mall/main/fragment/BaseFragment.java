/*
 * Gives subclasses three public fields filled in onAttach: the attached context, a new
 * AppPreferences built on it and a new LaunchApi. They are null until attachment, and each attach
 * replaces them.
 */
package com.ixroro.mall.main.fragment;

import android.content.Context;

import com.ixroro.mall.launch.LaunchApi;
import com.ixroro.mall.main.storage.AppPreferences;

public abstract class BaseFragment extends com.ixroro.mall.core.fragment.BaseFragment {

    public Context context;
    public AppPreferences presenter;
    public LaunchApi model;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        presenter = new AppPreferences(this.context);
        model = new LaunchApi();
    }
}
