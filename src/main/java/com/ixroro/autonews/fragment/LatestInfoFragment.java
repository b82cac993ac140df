/*
 * Shows a vertical RecyclerView of info items whose data is pushed in from outside through
 * showInfoList; it makes no request itself. The adapter is built in onCreateView over the current
 * infoList. A list supplied before the view exists is picked up at creation, and one supplied
 * later is passed on through setItems. Subclasses reuse infoList and adapter.
 */
package com.ixroro.autonews.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.autonews.adapter.InformationAdapter;
import com.ixroro.autonews.model.pojos.AutoInformation;
import com.ixroro.mall.core.base.BaseFragment;

import java.util.ArrayList;

/**
 * 最新资讯：列表由资讯首页数据填充
 */
public class LatestInfoFragment extends BaseFragment {
    /**
     * Starts as an empty list so the adapter built in onCreateView never receives null.
     */
    protected ArrayList<AutoInformation> infoList = new ArrayList<>();
    protected InformationAdapter adapter;

    public static LatestInfoFragment newInstance() {
        return new LatestInfoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new InformationAdapter(infoList, inflater.getContext());
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    public void showInfoList(ArrayList<AutoInformation> list) {
        // Null is replaced with an empty list, which keeps infoList non-null for the adapter and
        // for subclasses.
        infoList = list == null ? new ArrayList<AutoInformation>() : list;
        // adapter stays null until onCreateView runs. Until then the list is only stored, and it
        // reaches the adapter when the view is created.
        if (adapter != null) {
            adapter.setItems(infoList);
        }
    }

    @Override
    public String getPageTitle() {
        return "最新资讯";
    }
}
