/*
 * Shows a list screen from the fragment_my_coupon layout. onCreateView inflates the root view
 * once, reuses it, and binds the RecyclerView with a vertical LinearLayoutManager and the fail
 * view. onActivityCreated then creates a ScoreBillExpandableAdapter. The page title is empty, and
 * newInstance passes an empty argument Bundle.
 */
package com.ixroro.mall.scoremanager.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.scoremanager.adapter.ScoreBillExpandableAdapter;

import hxqc.mall.R;

/**
 * 我的优惠券
 */
@Deprecated
public class MyCouponFragment extends BaseFragment {
    private View rootView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ScoreBillExpandableAdapter adapter;
    private RequestFailView failView;
    public static MyCouponFragment newInstance(){
        Bundle bundle  = new Bundle();
        MyCouponFragment fragment = new MyCouponFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public String getPageTitle() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_coupon, container, false);
        }
        // The root view is kept across view recreations, so it may still be attached to the
        // previous container. It is detached first because a view can have only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        bindViews();
        return rootView;
    }

    private void bindViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.my_coupon_list);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        failView = (RequestFailView) rootView.findViewById(R.id.my_coupon_fail_view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapter();
    }

    private void initAdapter() {
        // The guard keeps the existing adapter when onActivityCreated runs again, instead of
        // building a new one.
        if (adapter == null) {
            adapter = new ScoreBillExpandableAdapter(getActivity());
        }
    }
}
