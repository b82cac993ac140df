/*
 * Shows car series in a RecyclerView, one row per SeriesBean with a formatted name, a price range
 * and a thumbnail. Callers append data through addSeries, which grows the series list and redraws
 * it. onCreateViewHolder and onBindViewHolder only delegate to the public inflateViewHolder and
 * bindHolder, so a subclass can replace either step while the framework callbacks stay the same.
 * getItemCount reads the size of that same list.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.SeriesBean;

import java.util.ArrayList;

public class CarSeriesAdapter extends RecyclerView.Adapter<CarSeriesAdapter.CarSeriesViewHolder> {
    public Context context;
    public ArrayList<SeriesBean> series = new ArrayList<>();
    public LayoutInflater inflater;

    public CarSeriesAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows each item twice.
     * notifyDataSetChanged redraws every row, not only the new ones.
     */
    public void addSeries(ArrayList<SeriesBean> series){
        this.series.addAll(series);

        notifyDataSetChanged();
    }

    @Override
    public CarSeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public CarSeriesViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        return new CarSeriesViewHolder(inflater.inflate(R.layout.t_car_series_recyclerview_item,parent,false));
    }

    public void bindHolder(CarSeriesViewHolder holder,int position){
        SeriesBean seriesBean = series.get(position);
        holder.seriesName.setText(formatSeriesName(seriesBean.seriesName));
        holder.seriesPrice.setText(PriceFormatter.formatPriceRange(seriesBean.priceRange));
        ImageLoader.default_loading(context,holder.seriesImage,seriesBean.seriesThumb);
    }

    /**
     * Makes the label end with the series-model suffix once. Null or empty input gives the fixed
     * unknown-model text. A name longer than two characters that already ends with "系列" gets only
     * "车型" added, so "ABC系列" becomes "ABC系列车型". "ABC" gets the full suffix and also becomes
     * "ABC系列车型". A name that is exactly "系列" fails the length test and becomes "系列系列车型".
     */
    public String formatSeriesName(String seriesName){
        if (TextUtils.isEmpty(seriesName)){
            return "未知车型";
        }
        if (seriesName.length()>2&&"系列".equals(seriesName.substring(seriesName.length()-2,seriesName.length()))){
            return seriesName+"车型";
        }else {
            return seriesName + "系列车型";
        }
    }

    @Override
    public void onBindViewHolder(CarSeriesViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no rows to bind.
        return series==null?0:series.size();
    }

    public class CarSeriesViewHolder extends RecyclerView.ViewHolder {
        TextView seriesName;
        TextView seriesPrice;
        ImageView seriesImage;

        public CarSeriesViewHolder(View itemView) {
            super(itemView);
            seriesName = (TextView)itemView.findViewById(R.id.car_series_name);
            seriesPrice = (TextView)itemView.findViewById(R.id.car_series_price);
            seriesImage = (ImageView)itemView.findViewById(R.id.car_series_image);
        }
    }
}
