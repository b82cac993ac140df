/*
 * Backs an AdapterView of province names from a list the caller supplies, reusing row views
 * through a ProvinceHolder kept in each view's tag.
 */
package com.ixroro.emergencyhelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixroro.emergencyhelper.model.EmergencyProvince;

import hxqc.mall.R;

import java.util.List;

/**
 * Function: 省份列表适配器
 */
public class ProvinceAdapter extends BaseAdapter {
    private Context context;
    private List<EmergencyProvince> provinces;

    public ProvinceAdapter(Context context, List<EmergencyProvince> provinces) {
        this.context = context;
        this.provinces = provinces;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, but getProvince and getView index the list directly, so they
        // may only be called for positions below this count.
        return provinces == null ? 0 : provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return getProvince(position);
    }

    public EmergencyProvince getProvince(int position) {
        return provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers cannot tell rows apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProvinceHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_emergency_position, parent, false);
            holder = new ProvinceHolder();
            convertView.setTag(holder);
        } else {
            holder = (ProvinceHolder) convertView.getTag();
        }
        // Looked up on every call, reused rows included, so the holder saves the inflation but not
        // the view lookup.
        holder.nameView = (TextView) convertView.findViewById(R.id.province);

        holder.nameView.setText(provinces.get(position).Province);
        return convertView;
    }

    class ProvinceHolder {
        public TextView nameView;
    }
}
