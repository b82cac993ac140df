/*
 * Lists the filter items of one FilterGroup below a header row and forwards the tapped item to the
 * host's FilterSelectListener. bindFilters and onViewCreated may run in either order. Each
 * attaches the adapter only if the other side already exists, so whichever runs second completes
 * the binding. A tap sends the raw list position together with the chosen Filter and its group.
 */
package com.ixroro.mall.thirdshop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixroro.adapter.HxqcAdapter;
import com.ixroro.mall.auto.model.Filter;
import com.ixroro.mall.auto.model.FilterGroup;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.filter.FilterSelectListener;

public class FilterFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    ListView filterListView;

    /** 数据 */
    HxqcAdapter<Filter> filterAdapter;

    FilterSelectListener filterListener;
    /** 列表头 */
    View headerView;
    /** 找车条件目录 */
    FilterGroup filterGroup;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement FilterSelectListener.
        filterListener = (FilterSelectListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter_content, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        filterListView = (ListView) view.findViewById(R.id.filter_factor_listview);

        // 品牌所有汽车的一级筛选
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_filter_factor_head, null);
        filterListView.addHeaderView(headerView);

        // Covers the case where bindFilters ran before the view existed.
        if (null != filterAdapter)
            filterListView.setAdapter(filterAdapter);
        filterListView.setOnItemClickListener(this);
    }


    public void bindFilters(Context context, FilterGroup filterGroup) {
        this.filterGroup = filterGroup;
        // Binds each Filter's label field into the filter_factor_content view of
        // item_filter_content.
        filterAdapter = new HxqcAdapter<>(context,
                this.filterGroup.filterItem,
                Filter.class,
                R.layout.item_filter_content,
                new String[]{"label"},
                new int[]{R.id.filter_factor_content}
        );
        if (null != filterListView)
            filterListView.setAdapter(filterAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null == filterListener)
            return;


        // The header occupies list position 0, so item rows are shifted by one: position 3 reads
        // filterItem index 2, and the header at position 0 also reads index 0.
        int filterPosition = position;
        if (position != 0) {
            filterPosition -= 1;
        }

        Filter filter = filterGroup.filterItem.get(filterPosition);
        // Passes the unadjusted position, so the receiver sees 0 for the header row.
        filterListener.onFilterSelected(position, filter, filterGroup);
    }

    @Override
    public String getPageTitle() {
        return "找车条件";
    }

}
