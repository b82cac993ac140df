/*
 * Binds MyAuto records to rows that show the plate number, a model line built by modelText and the
 * brand logo. The list is never null: the constructor and setData both replace null with an empty
 * list, and setData also refreshes the view.
 */
package com.ixroro.mall.auto.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.location.ImageLoader;

import java.util.ArrayList;

/**
 * 车辆列表（车牌、品牌车系车型）
 */
public class AutoAdapter extends BaseAdapter {
    protected final Context context;
    protected ArrayList<MyAuto> autos;

    public AutoAdapter(Context context, ArrayList<MyAuto> autos) {
        this.context = context;
        this.autos = autos == null ? new ArrayList<MyAuto>() : autos;
    }

    public void setData(ArrayList<MyAuto> autos) {
        this.autos = autos == null ? new ArrayList<MyAuto>() : autos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return autos.size();
    }

    @Override
    public MyAuto getItem(int position) {
        return autos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row IDs are just positions, so they change whenever the list changes.
        return position;
    }

    /** 车型名：品牌 车系 车型，未完善时提示 */
    static String modelText(MyAuto auto) {
        // The placeholder appears only when brand and model are both empty; a series alone is not
        // enough. Otherwise the non-empty parts are joined with single spaces, e.g. brand "A",
        // series null and model "C" give "A C".
        if (TextUtils.isEmpty(auto.brand) && TextUtils.isEmpty(auto.autoModel)) {
            return "未完善车型信息";
        }
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{auto.brand, auto.series, auto.autoModel}) {
            if (!TextUtils.isEmpty(s)) {
                sb.append(sb.length() > 0 ? " " : "").append(s);
            }
        }
        return sb.toString();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a view is inflated only when none is supplied, and every field is set
        // again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_auto, parent, false);
        }
        MyAuto auto = autos.get(position);
        ((TextView) convertView.findViewById(R.id.my_auto_plate)).setText(auto.plateNumber);
        ((TextView) convertView.findViewById(R.id.my_auto_model)).setText(modelText(auto));
        ImageLoader.loadImage(context, (ImageView) convertView.findViewById(R.id.my_auto_logo), auto.brandThumb);
        return convertView;
    }
}
