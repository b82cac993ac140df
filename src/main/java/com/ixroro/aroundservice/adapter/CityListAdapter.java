/*
 * Shows each city of a list as one plain text row with the city's name.
 */
package com.ixroro.aroundservice.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ixroro.aroundservice.model.CityList;

import java.util.List;

/**
 * 城市列表，每行显示城市名
 */
public class CityListAdapter extends ArrayAdapter<CityList> {
    public CityListAdapter(Context context, List<CityList> cities) {
        // The standard one-line layout; text1 is the TextView the base class fills.
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1, cities);
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        android.widget.TextView view = (android.widget.TextView) super.getView(position, convertView, parent);
        // Replaces the base class's text for the item with the city name.
        view.setText(getItem(position).cityname);
        return view;
    }
}
