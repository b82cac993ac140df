/*
 * Model page of the brand, series and model picker, built on a pull-to-refresh list base. Its data
 * does not come from a request. It comes from the models field of the parent CarChooseFragment, or
 * from setModels when the parent already holds this page. A tap goes to one of three listeners
 * chosen by mode, and the parent wires the listener that matches.
 */
package com.ixroro.mall.usedcar.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixroro.mall.core.refresh.ListRefreshFragment;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.model.AutoModel;

import java.util.ArrayList;

public class ModelChooseFragment extends ListRefreshFragment {

    private ArrayList<AutoModel> models;

    private OnCarModelSelectedListener carListener;
    private OnValuationModelSelectedListener valuationListener;
    private OnModelNameSelectedListener modelNameListener;

    private int mode = 0;

    @Override
    public void showLoading() {
        refreshFrame.autoRefresh();
    }

    @Override
    public void hideLoading() {
        refreshHelper.refreshComplete(refreshFrame);
    }

    @Override
    protected String getEmptyMessage() {
        return getResources().getString(R.string.choose_model_no_data);
    }

    @Override
    public void loadData(boolean get) {
        // The refresh flag is ignored: every load reads the parent's models again, so this page
        // only works as a child of CarChooseFragment.
        setModels(((CarChooseFragment) getParentFragment()).models);
    }

    @Override
    protected void onDataReceived(String result) {
    }

    private void showModels() {
        // Clears a previous empty or failed state before the new list is shown.
        refreshFrame.setVisibility(View.VISIBLE);
        failView.setVisibility(View.GONE);
        com.joanzapata.android.QuickAdapter listAdapter = new com.joanzapata.android.QuickAdapter<AutoModel>(getActivity(), R.layout.item_choose, models) {
            @Override
            protected void convert(com.joanzapata.android.BaseAdapterHelper holder, AutoModel obj) {
                holder.setText(R.id.name, obj.model_name);
            }
        };
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The mode must match the listener the parent set. MODE_VALUATION sends the name,
                // model id and valuation model id; MODE_SERIES sends only the name; any other
                // mode, including the default 0, sends the name and model id.
                if (mode == CarChooseFragment.MODE_VALUATION) {
                    valuationListener.onValuationSelected(models.get(position).model_name, models.get(position).model_id, models.get(position).valuation_model_id);
                } else if (mode == CarChooseFragment.MODE_SERIES) {
                    modelNameListener.onModelNameSelected(models.get(position).model_name);
                } else {
                    carListener.onCarSelected(models.get(position).model_name, models.get(position).model_id);
                }
            }
        });
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public String getPageTitle() {
        return "二手车选择车型";
    }

    public void setModels(ArrayList<AutoModel> models) {
        this.models = models;
        // A null or empty list shows the empty view, with the text from getEmptyMessage, instead
        // of building an adapter.
        if (this.models != null && this.models.size() > 0) {
            showModels();
        } else {
            showEmptyView();
        }
    }

    public void setCarListener(OnCarModelSelectedListener listener) {
        this.carListener = listener;
    }

    public void setValuationListener(OnValuationModelSelectedListener listener) {
        this.valuationListener = listener;
    }

    public void setModelNameListener(OnModelNameSelectedListener listener) {
        this.modelNameListener = listener;
    }

    /**
     * 估价选择车型的回调
     */
    public interface OnValuationModelSelectedListener {
        void onValuationSelected(String name, String id, String valuation_id);
    }

    /**
     * 车系选择车型的回调
     */
    public interface OnCarModelSelectedListener {
        void onCarSelected(String name, String id);
    }

    /**
     * 筛选页面选择车型的回调
     */
    public interface OnModelNameSelectedListener {
        void onModelNameSelected(String name);
    }
}
