/*
 * Supplies a recycler refresh page with a fixed empty-list message and page title, while its load
 * and data-received callbacks take no action.
 */
package com.ixroro.mall.thirdshop.fragment;

import com.ixroro.mall.core.refresh.RecyclerRefreshFragment;

public class ShopNewsFragment extends RecyclerRefreshFragment {

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    protected void onDataReceived(String responseBody) {

    }

    @Override
    protected String getEmptyMessage() {
        return "暂无相关资讯";
    }

    @Override
    public String getPageTitle() {
        return "4s首页资讯列表";
    }
}
