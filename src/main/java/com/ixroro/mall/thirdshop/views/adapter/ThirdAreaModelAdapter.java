/*
 * Shows ThirdAreaModel entries in a list widget, one text row per entry with its provinceName.
 * setAreas swaps in a new list reference and keyword and asks the widget to redraw. getCount
 * treats a null list as empty, and getView reads the entry at each position through getArea.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.ThirdAreaModel;

import java.util.ArrayList;

public class ThirdAreaModelAdapter extends BaseAdapter {
    ArrayList<ThirdAreaModel> areas = new ArrayList<ThirdAreaModel>();
    String keyword = "";
    Context context;
    public ThirdAreaModelAdapter(Context context, ArrayList<ThirdAreaModel> areas) {
        this.context = context;
        this.areas = areas;
    }

    @Override
    public int getCount() {
        return areas == null ? 0 : areas.size();
    }

    /**
     * The list is kept by reference, so later changes the caller makes to it are seen on the next
     * redraw.
     */
    public void setAreas(ArrayList<ThirdAreaModel> areas, String keyword) {
        this.areas = areas;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return getArea(position);
    }

    public ThirdAreaModel getArea(int position) {
        // There is no bounds or null check, so callers must pass a position below getCount.
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated with no parent on each call, and the passed convertView is
        // replaced.
        convertView = View.inflate(context,R.layout.item_list_choose,null);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_item_area);
        ThirdAreaModel area = getArea(position);
        textView.setText(area.provinceName);
        return convertView;
    }

    class ThirdAreaModelViewHolder {
        public TextView provinceView;


    }
}
