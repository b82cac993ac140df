/*
 * Base fragment that inflates the layout from getLayoutId once and returns the same root view on
 * later onCreateView calls. It detaches that view from any old parent first, because a view can
 * have only one parent.
 */
package com.ixroro.mall.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LayoutFragment extends com.ixroro.mall.core.fragment.BaseFragment {

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }

        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Subclasses return a layout resource id; it is read only on the first onCreateView, while
     * rootView is still null.
     */
    protected abstract int getLayoutId();
}
