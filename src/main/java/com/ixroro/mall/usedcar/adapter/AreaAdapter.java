/*
 * Backs a list of AreaModel rows. Each row shows its p_name in a shared one-line layout and is
 * coloured orange when that name equals the trimmed text of the search field the caller passes in.
 * The field is read on every getView call, so the highlight only follows the current input once
 * the list redraws its rows.
 */
package com.ixroro.mall.usedcar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixroro.mall.core.views.materialedittext.MaterialEditText;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.model.AreaModel;

import java.util.ArrayList;

public class AreaAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * List owned by the caller; a null list makes getCount report zero rows.
     */
    private ArrayList<AreaModel> areas;
    private MaterialEditText searchInput;

    public AreaAdapter(Context context, ArrayList<AreaModel> areas,MaterialEditText searchInput) {
        this.context = context;
        this.areas = areas;
        inflater = LayoutInflater.from(context);
        this.searchInput = searchInput;
    }

    @Override
    public int getCount() {
        return areas == null ? 0 : areas.size();
    }

    @Override
    public Object getItem(int position) {
        return getArea(position);
    }

    /**
     * The index is passed straight to the list, so it must lie within getCount; the list view
     * supplies positions in that range.
     */
    public AreaModel getArea(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choose_list, null);
        }
        TextView areaName = (TextView) convertView.findViewById(R.id.tv_item_area);
        areaName.setText(areas.get(position).p_name);
        // The match is exact and case-sensitive after trimming. Input "  East " becomes "East",
        // which highlights a row named East but not one named east. Every other row gets the
        // secondary colour, so a recycled row never keeps an old highlight.
        if(searchInput.getText().toString().trim().equals(getArea(position).p_name)){
            areaName.setTextColor(context.getResources().getColor(R.color.text_color_orange));
        }else{
            areaName.setTextColor(context.getResources().getColor(R.color.straight_matter_and_secondary_text));
        }
        return convertView;
    }
}
