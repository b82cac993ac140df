/*
 * Renders a row of selectable activity-type labels, where the checked item gets an orange title
 * and a visible indicator. A tap clears every item's isChecked flag, checks the tapped item and
 * rebinds all rows. It then posts an EventBus Event with the label text under "activityChange",
 * which VipActivityListFragment uses to reload its list. The adapter keeps and changes the
 * caller's own item objects, so the selection is shared with whoever supplied the list.
 */
package com.ixroro.vip;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.core.model.Event;

import hxqc.mall.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VipActivityBarAdapter extends RecyclerView.Adapter{

    private Context context;

    private List<VipActivityBarItem> items = new ArrayList<>();

    public VipActivityBarAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<VipActivityBarItem> items){
        // The list passed in is stored as it is, not copied, and later clicks set flags on its
        // items. Passing null gives zero rows through getItemCount, so no click can reach
        // clearChecked.
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BarViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_activity_bar,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VipActivityBarItem item = items.get(position);
        BarViewHolder vh = (BarViewHolder) holder;
        vh.titleView.setText(item.text);
        if (item.isChecked){
            vh.titleView.setTextColor(ContextCompat.getColor(context, R.color.score_orange));
            vh.indicatorView.setVisibility(View.VISIBLE);
        }else {
            vh.titleView.setTextColor(ContextCompat.getColor(context, R.color.widget_font_black_title));
            // INVISIBLE keeps the indicator's space, so a row keeps the same layout whether it is
            // checked or not.
            vh.indicatorView.setVisibility(View.INVISIBLE);
        }
        vh.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing before setting leaves exactly one item checked. notifyDataSetChanged
                // rebinds every row because the position of the previously checked row is not
                // tracked.
                clearChecked();
                item.isChecked = true;
                notifyDataSetChanged();
                EventBus.getDefault().post(new Event(item.text,"activityChange"));
            }
        });
    }

    private void clearChecked() {
        for (VipActivityBarItem item : items){
            item.isChecked = false;
        }
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 :items.size();
    }

    private class BarViewHolder extends RecyclerView.ViewHolder{

        private RelativeLayout  mainLayout;
        private TextView titleView;
        private ImageView indicatorView;

        public BarViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            mainLayout = (RelativeLayout)itemView.findViewById(R.id.main);
            indicatorView = (ImageView)itemView.findViewById(R.id.img);
        }
    }
}
