/*
 * Hosts an ExpandableListView of ScoreBillList groups that are expanded after each data update.
 * The root view is inflated once and reused. onActivityCreated attaches a ScoreExpandableAdapter
 * and a group-click handler. The owner then pushes data through setData and switches the empty
 * state with showFailView and hideFailView. Scroll and child-click handling come from listeners
 * the caller supplies. The listener setters need onCreateView to have run, and setData needs
 * onActivityCreated because it uses the adapter.
 */
package com.ixroro.mall.scoremanager.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.ixroro.bill.model.ScoreBillList;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.scoremanager.adapter.ScoreExpandableAdapter;

import java.util.ArrayList;

import hxqc.mall.R;

@Deprecated
public class ScoreExpandableFragment extends BaseFragment {

    private static final String TAG = "Log.J";
    private ExpandableListView listView;
    private View rootView;
    private RequestFailView failView;
    private ScoreExpandableAdapter adapter;

    private boolean firstLoad = true;

    private int page;

    public static ScoreExpandableFragment newInstance() {
        Bundle args = new Bundle();
        ScoreExpandableFragment instance = new ScoreExpandableFragment();
        instance.setArguments(args);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_expandable_list, container, false);
        }
        // The reused root view may still sit in an old container. It is detached because a view
        // can only have one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        bindViews();
        return rootView;
    }

    private void bindViews() {
        listView = (ExpandableListView) rootView.findViewById(R.id.f_score_manager_list);
        failView = (RequestFailView) rootView.findViewById(R.id.f_score_manager_fail_view);
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupAdapter();
        setupListeners();
    }

    private void setupAdapter() {
        adapter = new ScoreExpandableAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    private void setupListeners() {
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the tap, so the user cannot collapse or expand a group
                // and groups stay as setData left them.
                return true;
            }
        });
    }

    public void setData(ArrayList<ScoreBillList> data, int itemType) {
        adapter.setData(data, itemType);

        // All groups are expanded again after every data change, because groups can't be opened by
        // tapping.
        PriceFormatter.expandAllGroups(adapter, listView);
    }

    public void hideFailView() {
        failView.setVisibility(View.GONE);
    }

    public void showFailView() {
        failView.setVisibility(View.VISIBLE);
        // Puts the fail view into empty mode with the empty-fund text and icon, using the host
        // activity's resources.
        failView.setEmptyDescription(hostActivity.getResources().getString(R.string.empty_fund), R.drawable.ic_detail);
        failView.setRequestViewType(RequestFailView.RequestViewType.empty);
    }


    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        listView.setOnScrollListener(scrollListener);
    }

    public void setOnChildClickListener(ExpandableListView.OnChildClickListener onChildClickListener) {
        listView.setOnChildClickListener(onChildClickListener);
    }
}
