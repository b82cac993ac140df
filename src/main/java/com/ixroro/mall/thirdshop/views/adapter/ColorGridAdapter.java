/*
 * Feeds an AdapterView with color swatches, one ColorSquare per ColorInfo. getView reuses a
 * recycled view when one is given and finds its ColorSquare through a ColorViewHolder kept in the
 * view's tag, so the lookup runs once per inflated view. Each item's id is its position.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixroro.mall.core.views.ColorSquare;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.ColorInfo;

import java.util.ArrayList;

public class ColorGridAdapter extends BaseAdapter {

    ArrayList<ColorInfo> colors = new ArrayList<>();
    Context context;

    @Override
    public Object getItem(int position) {
        return getColorInfo(position);
    }

    public ColorGridAdapter(Context context, ArrayList<ColorInfo> colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    public ColorInfo getColorInfo(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ColorViewHolder colorViewHolder;
        // A null convertView means there is no view to recycle, so one is inflated and its
        // ColorSquare is cached in the tag. Otherwise the tag set here earlier is read back.
        if (null == convertView) {
            colorViewHolder = new ColorViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.t_color_detail_gridview_item, null);
            colorViewHolder.colorSquare = (ColorSquare) convertView.findViewById(R.id.color_square);
            convertView.setTag(colorViewHolder);
        } else {
            colorViewHolder = (ColorViewHolder) convertView.getTag();
        }

        // Each swatch gets one color string, wrapped in a one-element array because setColors
        // takes an array.
        colorViewHolder.colorSquare.setColors(new String[]{getColorInfo(position).color});
        return convertView;
    }

    class ColorViewHolder {
        ColorSquare colorSquare;
    }

}
