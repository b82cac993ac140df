/*
 * Lists car types for filtering, with one extra "no limit" row in front, so adapter position p
 * shows carTypes[p - 1]. getItemViewType gives position 0 the head type and every other position
 * the car type. inflateViewHolder picks a layout and records that type in the FilterViewHolder,
 * and onBindViewHolder checks both the position and the stored type before binding. Taps report
 * through CarTypeListener: null for the head row, the CarType for a car row. setListener must be
 * called before any row is tapped.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.CarType;

import java.util.ArrayList;

/**
 * 车型筛选列表适配器，首项为"不限"
 */
public class CarTypeFilterAdapter extends RecyclerView.Adapter {

    ArrayList<CarType> carTypes = new ArrayList<>();
    Context context;

    CarTypeListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public CarTypeFilterAdapter(ArrayList<CarType> carTypes, Context context) {
        this.carTypes = carTypes;
        this.context = context;
    }

    public void setListener(CarTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_CAR;
    }

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_CAR = 1;

    @Override
    public int getItemCount() {
        // One more than the list, to make room for the head row: three car types give four rows,
        // and an empty list still gives the single head row.
        return carTypes.size() + 1;
    }

    public FilterViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        FilterViewHolder viewHolder = null;
        View itemView = null;
        if (viewType == TYPE_HEAD) {
            // The head row is inflated with no parent, so its XML root layout params are dropped.
            // Car rows pass the parent with attachToRoot false, so theirs are kept.
            itemView = LayoutInflater.from(context).inflate(R.layout.t_item_filter_factor_head, null);
            viewHolder = new FilterViewHolder(itemView, TYPE_HEAD);
        } else if (viewType == TYPE_CAR) {
            itemView = LayoutInflater.from(context).inflate(R.layout.t_car_type_recyclerview_item, parent, false);
            viewHolder = new FilterViewHolder(itemView, TYPE_CAR);
        }
        // Stays null for any view type other than the two constants, but getItemViewType only ever
        // returns those two.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder's own viewType must agree with the position. A holder that matches neither
        // branch is left as it was.
        if (position == 0 && ((FilterViewHolder) holder).viewType == TYPE_HEAD) {
            ((FilterViewHolder) holder).noLimitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null argument means no car type restriction.
                    listener.onCarTypeSelected(null);
                }
            });
        } else if (position > 0 && ((FilterViewHolder) holder).viewType == TYPE_CAR
                && position - 1 >= 0
                && position - 1 < carTypes.size()) {
            // Shifts by one past the head row: position 1 binds carTypes.get(0), and the range
            // checks keep the index inside the list.
            final CarType carType = carTypes.get(position - 1);
            ((FilterViewHolder) holder).carTypeNameView.setText(carType.modelName);
            ((FilterViewHolder) holder).carTypeNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCarTypeSelected(carType);
                }
            });
        }
    }


    class FilterViewHolder extends RecyclerView.ViewHolder {

        int viewType;

        TextView noLimitView; //"不限"条件标签
        TextView carTypeNameView;//车型名称标签

        public FilterViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            noLimitView = (TextView) itemView.findViewById(R.id.no_limit_condition);
            // Only car rows look up the name label, so in head rows carTypeNameView stays null.
            // noLimitView is looked up in both kinds and is null wherever the layout has no view
            // with that id.
            if (viewType != TYPE_HEAD && viewType == TYPE_CAR) {
                carTypeNameView = (TextView) itemView.findViewById(R.id.car_type_name);
            }
        }

    }

    public interface CarTypeListener {
        void onCarTypeSelected(CarType carType);
    }

}
