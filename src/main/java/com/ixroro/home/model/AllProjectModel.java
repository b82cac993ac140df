/*
 * Binding model typed to AppHomeAllProjectBinding; its onBind leaves the given binding unchanged.
 */
package com.ixroro.home.model;

import com.ixroro.mall.core.base.binding.BaseBindingModel;

import hxqc.mall.binding.AppHomeAllProjectBinding;

public class AllProjectModel extends BaseBindingModel<AppHomeAllProjectBinding> {


    @Override
    public void onBind(AppHomeAllProjectBinding binding) {

    }
}
