/*
 * Shows search-history entries as text rows, capped at six, reusing VipActivityBarItem for their
 * text. It reports the tapped item, not its position, to an optional OnItemClickListener. The list
 * is replaced wholesale by setItems, which stores the caller's list as given.
 */
package com.ixroro.vip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hxqc.mall.R;

import java.util.ArrayList;
import java.util.List;

public class VipSearchHistoryAdapter extends RecyclerView.Adapter<VipSearchHistoryAdapter.HistoryViewHolder>{


    private Context context;

    private List<VipActivityBarItem> items = new ArrayList<>();

    private OnItemClickListener itemClickListener;


    public VipSearchHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list must not be null, because getItemCount reads its size without a check.
     */
    public void setItems(List<VipActivityBarItem> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public VipSearchHistoryAdapter.HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's layout params, so RecyclerView's layout
        // manager supplies default ones.
        View view = LayoutInflater.from(context). inflate(R.layout.item_vip_search_history,null);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder,  int position) {
        final VipActivityBarItem item = items.get(position);
        HistoryViewHolder vh = holder;
        vh.titleView.setText(item.text);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the popup adapter, the listener here is optional, and a tap without one
                // does nothing.
                if (itemClickListener != null){
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Shows only the first six entries. For example, 10 stored items give 6 rows and 4 give 4.
        return (items.size() <= 6) ? items.size() : 6;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(VipActivityBarItem item);
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
