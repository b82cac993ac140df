/*
 * Renders the same activity-type items as a popup grid, where the checked item gets white text on
 * an orange background and the others get dark text on gray. A tap clears all flags, checks the
 * tapped item and redraws the grid. It then posts two EventBus events, the whole list under
 * "itemBarChange" and the label text under "activityChange". Finally it reports the position to
 * the OnItemClickListener, which VipActivityBarPopup uses to dismiss itself. The listener must be
 * set before any row can be clicked, because onClick calls it directly.
 */
package com.ixroro.vip;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.core.model.Event;

import hxqc.mall.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VipActivityBarPopAdapter extends RecyclerView.Adapter{

    private Context context;

    /**
     * Starts as null, unlike the bar adapter's list. getItemCount treats null as empty until
     * setItems is called.
     */
    private List<VipActivityBarItem> items;

    private OnItemClickListener itemClickListener;

    public VipActivityBarPopAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<VipActivityBarItem> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PopViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_activity_bar_pop,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final VipActivityBarItem item = items.get(position);
        PopViewHolder viewHolder = (PopViewHolder)holder;
        viewHolder.titleView.setText(item.text);
        if (item.isChecked){
            viewHolder.titleView.setTextColor(ContextCompat.getColor(context,R.color.widget_white));
            viewHolder.titleView.setBackgroundResource(R.drawable.btn_activity_bar_pop_orange);
        }else {
            viewHolder.titleView.setTextColor(ContextCompat.getColor(context,R.color.widget_font_black_title));
            viewHolder.titleView.setBackgroundResource(R.drawable.btn_activity_bar_pop_gray);
        }
        viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearChecked();
                item.isChecked = true;
                notifyDataSetChanged();
                // The posted list is the adapter's live list, and its flags already mark the new
                // choice when subscribers receive it.
                EventBus.getDefault().post(new Event(items,"itemBarChange"));
                EventBus.getDefault().post(new Event(item.text,"activityChange"));
                // The position is the one captured at the latest bind. Since every click triggers
                // a full rebind, it matches the tapped row.
                itemClickListener.onItemClick(position);

            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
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

    private class PopViewHolder extends RecyclerView.ViewHolder{

        private   LinearLayout mainLayout;
        private TextView titleView;

        public PopViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.main);
        }
    }


    /**
     * Package-private, so only classes in com.ixroro.vip can implement it.
     */
    interface OnItemClickListener{
        void onItemClick(int position);
    }
}
