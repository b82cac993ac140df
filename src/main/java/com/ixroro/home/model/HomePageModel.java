/*
 * Binding model typed to FragmentHomePageBinding; its onBind leaves the given binding unchanged.
 */
package com.ixroro.home.model;

import com.ixroro.mall.core.base.binding.BaseBindingModel;

import hxqc.mall.binding.FragmentHomePageBinding;

public class HomePageModel extends BaseBindingModel<FragmentHomePageBinding> {


    @Override
    public void onBind(FragmentHomePageBinding binding) {

    }
}
