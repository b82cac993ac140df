/*
 * Fragment for picking a car brand from an expandable list. A header row labelled "不限" reports
 * null, and child rows report the brand at that group and child position. The view is built in
 * code in onCreateView. The brand groups load asynchronously in onViewCreated through
 * MaintenanceManager.loadBrands and then fill the adapter with every group expanded. Selections go
 * to a single listener set from outside.
 */
package com.ixroro.mall.thirdshop.maintenance.fragment.brand;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixroro.mall.auto.model.Brand;
import com.ixroro.mall.auto.model.BrandGroup;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.maintenance.adapter.BrandExpandableAdapter;
import com.ixroro.mall.thirdshop.maintenance.data.MaintenanceManager;

import java.util.ArrayList;

/**
 * 抽屉中的品牌选择：首行“不限”（回调 null），其下为按字母分组的品牌
 */
public class BrandPresenter extends Fragment implements ExpandableListView.OnChildClickListener {

    public interface OnBrandSelectedListener {
        void onBrandSelected(Brand brand);
    }

    private OnBrandSelectedListener listener;
    private ExpandableListView listView;
    private BrandExpandableAdapter adapter;

    public void setOnBrandSelectedListener(OnBrandSelectedListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = new ExpandableListView(inflater.getContext());
        // Passing null hides the default expand and collapse arrow on the group rows.
        listView.setGroupIndicator(null);
        TextView header = new TextView(inflater.getContext());
        header.setText("不限");
        // 12 is converted with the screen's display metrics into a pixel padding applied on all
        // four sides of the header.
        int pad = (int) PriceFormatter.dpToPx(12, getResources().getDisplayMetrics());
        header.setPadding(pad, pad, pad, pad);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null brand stands for no brand filter; with no listener set, the click does
                // nothing.
                if (listener != null) listener.onBrandSelected(null);
            }
        });
        // The header is added here, before any adapter exists, which older platform list views
        // require.
        listView.addHeaderView(header);
        listView.setOnChildClickListener(this);
        return listView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MaintenanceManager.getInstance().loadBrands(getActivity(), new MaintenanceManager.BrandCallback() {
            @Override
            public void onLoaded(ArrayList<BrandGroup> data) {
                // The load can finish after the fragment has left its activity; returning here
                // avoids building an adapter without a context. Null data leaves only the header
                // showing.
                if (getActivity() == null || data == null) return;
                adapter = new BrandExpandableAdapter(getActivity(), data);
                listView.setAdapter(adapter);
                // Expands the groups after the adapter is set so every brand row is visible
                // without tapping a letter.
                PriceFormatter.expandAll(adapter, listView);
            }

            // Load errors are ignored, so the list keeps just the header row.
            @Override
            public void onError(boolean isNetworkError) {
            }
        });
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (listener != null) {
            // The positions are adapter positions and exclude the header row, which has its own
            // click handler.
            listener.onBrandSelected(adapter.getChildBrand(groupPosition, childPosition));
        }
        return true;
    }
}
