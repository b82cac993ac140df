/*
 * Backs a list of CityModel rows. Each row shows its c_name in the same one-line layout used for
 * areas and regions. A row turns orange when its name equals the trimmed text of the caller's
 * search field, and that text is read again each time a row is bound.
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
import com.ixroro.mall.usedcar.model.CityModel;

import java.util.ArrayList;

public class CityAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    /**
     * List owned by the caller; a null list gives a count of zero.
     */
    private ArrayList<CityModel> cityModels;
    private Context context;
    private MaterialEditText searchInput;

    public CityAdapter(Context context, ArrayList<CityModel> cityModels,MaterialEditText searchInput) {
        this.context = context;
        this.searchInput = searchInput;
        this.cityModels = cityModels;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return cityModels == null ? 0 : cityModels.size();
    }

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    /**
     * The position must be within getCount; the list view only asks for positions in that range.
     */
    public CityModel getCity(int position){
        return cityModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_choose_list,null);
        }
        TextView cityName = (TextView) convertView.findViewById(R.id.tv_item_area);
        cityName.setText(cityModels.get(position).c_name);
        // The match uses trimmed, case-sensitive equality. Input "North " matches a city named
        // North but not north. Both branches set a colour, so recycled views always reflect the
        // current input.
        if(searchInput.getText().toString().trim().equals(getCity(position).c_name)){
            cityName.setTextColor(context.getResources().getColor(R.color.text_color_orange));
        }else{
            cityName.setTextColor(context.getResources().getColor(R.color.straight_matter_and_secondary_text));
        }
        return convertView;
    }
}
