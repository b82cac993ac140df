/*
 * Base fragment that, on attach, takes its host context as a TitleProvider and creates an AreaApi
 * for subclasses; its page title is null.
 */
package com.ixroro.mall.thirdshop.fragment;

import android.content.Context;

import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.thirdshop.api.AreaApi;

public class TitledFragment extends BaseFragment {
    TitleProvider titleProvider;
    AreaApi dataManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement TitleProvider, or this cast throws ClassCastException.
        titleProvider = (TitleProvider) context;
        dataManager = new AreaApi();
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    public interface TitleProvider {
        String getTitle();
    }
}
