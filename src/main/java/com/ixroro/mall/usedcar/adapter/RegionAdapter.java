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
import com.ixroro.mall.usedcar.model.RegionModel;

import java.util.ArrayList;

/**
 * District picker. The row whose r_name equals the trimmed search text is drawn in orange.
 */
public class RegionAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private ArrayList<RegionModel> regions;
    private Context context;
    private MaterialEditText searchInput;

    public RegionAdapter(Context context, ArrayList<RegionModel> regions,MaterialEditText searchInput) {
        this.context = context;
        this.searchInput = searchInput;
        this.regions = regions;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getRegion still needs a real list.
        return regions == null ? 0 : regions.size();
    }

    @Override
    public Object getItem(int position) {
        return getRegion(position);
    }

    public RegionModel getRegion(int position){
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused as they are. Text and colour are set on every call, so no state carries
        // over.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_choose_list,null);
        }
        TextView regionName = (TextView) convertView.findViewById(R.id.tv_item_area);
        regionName.setText(regions.get(position).r_name);
        // Exact, case-sensitive match after trimming. searchInput must be non-null. Both colours
        // are set because recycled rows may still be orange.
        if(searchInput.getText().toString().trim().equals(getRegion(position).r_name)){
            regionName.setTextColor(context.getResources().getColor(R.color.text_color_orange));
        }else{
            regionName.setTextColor(context.getResources().getColor(R.color.straight_matter_and_secondary_text));
        }
        return convertView;
    }
}
