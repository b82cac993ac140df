/*
 * Binding adapter that passes the viewModel attribute's DataBindingViewModel to
 * MyRefreshLayout.setViewModel each time the bound value is set.
 */
package com.ixroro.mall.core.binding.adapter;

import android.databinding.BindingAdapter;

import com.ixroro.mall.core.base.binding.DataBindingViewModel;
import com.ixroro.mall.core.views.refreshlayout.MyRefreshLayout;

/**
 * 刷新控件绑定：app:viewModel 由刷新控件驱动ViewModel分页加载
 */
public class RefreshLayoutBindingAdapter {

    @BindingAdapter("viewModel")
    public static void setViewModel(MyRefreshLayout layout, DataBindingViewModel viewModel) {
        layout.setViewModel(viewModel);
    }
}
