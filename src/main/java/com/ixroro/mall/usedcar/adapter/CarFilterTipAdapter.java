/*
 * Shows one row per filter tip, each with the filter's name and the value currently chosen for it.
 * Rows are inflated once and reused through a holder kept in the view tag. Both texts are
 * rewritten on every getView call from the tip at that position.
 */
package com.ixroro.mall.usedcar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.model.CarFilterTip;

import java.util.ArrayList;

public class CarFilterTipAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CarFilterTip> tips;
    private LayoutInflater inflater;

    public CarFilterTipAdapter(Context context, ArrayList<CarFilterTip> tips) {
        this.context = context;
        this.tips = tips;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // tips must be non-null: size() is called on it directly, with no null guard.
        return tips.size();
    }

    @Override
    public Object getItem(int position) {
        return getTip(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public CarFilterTip getTip(int position) {
        return tips.get(position);
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterTipViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the row root's layout_* attributes are not applied.
            convertView = inflater.inflate(R.layout.item_buycar_filter_group, null);
            viewHolder = new FilterTipViewHolder();
            viewHolder.sortText = (TextView) convertView.findViewById(R.id.tips_filter_sort);
            viewHolder.selectedSortText = (TextView) convertView.findViewById(R.id.tips_selected_sort);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FilterTipViewHolder) convertView.getTag();
        }
        CarFilterTip tip = getTip(position);
        // Both texts are set on every call, so a recycled row never keeps the previous tip's
        // selected value.
        viewHolder.sortText.setText(tip.carFilterTipItem);
        viewHolder.selectedSortText.setText(tip.carFilterSelectedTipItem);
        return convertView;
    }

    class FilterTipViewHolder {

        TextView sortText;
        TextView selectedSortText;

    }
}
