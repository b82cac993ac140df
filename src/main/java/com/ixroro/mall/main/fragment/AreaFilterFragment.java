/*
 * Shows a single-choice list of areas parsed from the area-category JSON that LocationHelper
 * supplies, with a synthetic "不限" row in front, and reports a tapped area to a hosting
 * ComplaintsActivity. onViewCreated wires the list and adapter first, then creates the
 * LocationHelper and loads the data. The adapter is bound to the same areas list that loadData
 * refills, so notifying the adapter is enough to redraw. When parsing yields nothing, the list is
 * hidden and the failure view is shown.
 */
package com.ixroro.mall.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.adapter.CommonAdapter;
import com.ixroro.mall.core.adapter.ViewHolder;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.core.model.AreaCategory;
import com.ixroro.mall.main.activity.ComplaintsActivity;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import hxqc.mall.R;

public class AreaFilterFragment extends com.ixroro.mall.core.fragment.BaseFragment {

    private ListView listView;
    private LocationHelper locationHelper;
    /**
     * Backing list of the adapter; it is cleared and refilled in place, never reassigned, so the
     * adapter always reads the current contents.
     */
    private List<AreaCategory> areas = new ArrayList<>();
    private RequestFailView requestFailView;

    public AreaFilterFragment() {
        // Required empty public constructor
    }

    public static AreaFilterFragment newInstance() {
        Bundle args = new Bundle();
        AreaFilterFragment fragment = new AreaFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback_options, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before loadData, because loadData casts the list's adapter and
        // toggles both views that initViews looks up.
        initViews(view);
        locationHelper = new LocationHelper(getContext());
        loadData();
    }

    private void loadData() {
        ArrayList<AreaCategory> list = JsonUtil.fromJson(locationHelper.getAreaCategoriesJson(), new TypeToken<ArrayList<AreaCategory>>() {
        });
        // A null or empty parse result takes the else branch, leaving any earlier rows in the list
        // but hidden.
        if (list != null && !list.isEmpty()) {
            areas.clear();
            // Position 0 is always this synthetic entry, with an empty siteID and no area groups;
            // with 5 parsed areas the list holds 6 rows and real areas sit at positions 1 to 5.
            AreaCategory all = new AreaCategory();
            all.areaName = "不限";
            all.areaGroup = new ArrayList<>();
            all.pinyin = "buxiam";
            all.siteID = "";
            areas.add(all);
            areas.addAll(list);
            ((CommonAdapter) listView.getAdapter()).notifyDataSetChanged();
            requestFailView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            requestFailView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the same title string that the feedback and shop lists return.
     */
    @Override
    public String getPageTitle() {
        return "feedbackOption";
    }

    private void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.list);
        requestFailView = (RequestFailView) view.findViewById(R.id.request_fail_view);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new CommonAdapter<AreaCategory>(getContext(), areas, R.layout.item_feedback_options_2) {
            @Override
            public void convert(ViewHolder holder, AreaCategory item, int position) {
                holder.setText(R.id.feedback_option_name, item.areaName);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a ComplaintsActivity host receives the chosen area; in any other host a tap
                // just moves the list.
                if (getActivity() instanceof ComplaintsActivity) {
                    ((ComplaintsActivity) getActivity()).onAreaSelected(areas.get(position));
                }
                listView.setSelection(position);
            }
        });
    }
}
