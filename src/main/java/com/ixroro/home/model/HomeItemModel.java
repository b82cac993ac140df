/*
 * Binding model typed to FragmentHomeItemBinding; its onBind leaves the given binding unchanged.
 */
package com.ixroro.home.model;

import com.ixroro.mall.core.base.binding.BaseBindingModel;

import hxqc.mall.binding.FragmentHomeItemBinding;

public class HomeItemModel extends BaseBindingModel<FragmentHomeItemBinding> {

    @Override
    public void onBind(FragmentHomeItemBinding binding) {

    }

}
