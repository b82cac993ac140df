/*
 * Abstract fragment page for car series, titled 车系, whose subclasses load the series of a brand
 * through loadData.
 */
package com.ixroro.mall.thirdshop.activity.auto.fragment;

import com.ixroro.mall.core.base.BaseFragment;

/**
 * 按品牌加载车系的页面
 */
public abstract class SeriesBaseFragment extends BaseFragment {

    public abstract void loadData(String brandName, String isEffect, boolean isHasSaleChannel);

    @Override
    public String getPageTitle() {
        return "车系";
    }
}
