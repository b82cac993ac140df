/*
 * Supplies BaseRefreshFragment with a RecyclerView layout and gives the list a vertical
 * LinearLayoutManager, leaving the adapter field for subclasses to fill.
 */
package com.ixroro.mall.core.refresh;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixroro.mall.core.R;

/**
 * RecyclerView的下拉刷新、分页Fragment
 */
public abstract class RecyclerRefreshFragment extends BaseRefreshFragment {

    protected RecyclerView recyclerView;
    protected RecyclerView.Adapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_refresh;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The layout manager and the field are set before calling super, so both are ready while
        // BaseRefreshFragment.onViewCreated runs; a RecyclerView without a layout manager shows
        // nothing.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        super.onViewCreated(view, savedInstanceState);
    }
}
