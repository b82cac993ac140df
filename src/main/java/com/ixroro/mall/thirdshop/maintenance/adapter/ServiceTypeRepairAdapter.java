/*
 * Lists the fixed strings of the service_type_repair_list array resource, one TextView per row.
 * The strings are loaded once in the constructor, so the row count equals the array length and
 * never changes; rows have no click handling.
 */
package com.ixroro.mall.thirdshop.maintenance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;

@Deprecated
public class ServiceTypeRepairAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * Read from resources once; no setter can replace it.
     */
    private final String[] items;

    public ServiceTypeRepairAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = context.getResources().getStringArray(R.array.service_type_repair_list);
    }

    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_service_type_child, parent, false);
        return new ItemViewHolder(root);
    }

    /**
     * The position indexes the array directly, which stays in range because getItemCount returns
     * the array's length.
     */
    public void bindViewHolder(ItemViewHolder holder, int position) {
        holder.content.setText(items[position]);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ItemViewHolder) holder, position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView content;

        public ItemViewHolder(View itemView) {
            super(itemView);

            content = (TextView) itemView.findViewById(R.id.service_type_repair_item_content);
        }
    }

}
