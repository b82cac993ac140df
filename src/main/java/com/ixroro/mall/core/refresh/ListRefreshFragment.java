/*
 * Supplies BaseRefreshFragment with a ListView-based layout and exposes that list to subclasses as
 * listView.
 */
package com.ixroro.mall.core.refresh;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ixroro.mall.core.R;

/**
 * ListView的下拉刷新、分页Fragment
 */
public abstract class ListRefreshFragment extends BaseRefreshFragment {

    protected ListView listView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_refresh;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Looked up before calling super, so listView is already set while
        // BaseRefreshFragment.onViewCreated runs.
        listView = (ListView) view.findViewById(R.id.list_view);
        super.onViewCreated(view, savedInstanceState);
    }
}
