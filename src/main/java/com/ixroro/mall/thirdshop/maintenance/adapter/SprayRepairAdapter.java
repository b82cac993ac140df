/*
 * Shows the spray_9_process string array as a numbered list of steps. Each row pairs a 1-based
 * step number with the string at that index. The array is loaded once in the constructor; the
 * adapter offers no way to change it and handles no clicks.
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
public class SprayRepairAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private final String[] steps;

    public SprayRepairAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        steps = context.getResources().getStringArray(R.array.spray_9_process);
    }

    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_spray_repair, parent, false);
        return new ItemViewHolder(root);
    }

    public void bindViewHolder(ItemViewHolder holder, int position) {
        // Numbering starts at 1, so position 0 shows "1". Prepending "" turns the int into a
        // String, so setText treats it as text rather than as a resource id.
        holder.flag.setText("" + (position + 1));
        holder.content.setText(steps[position]);
    }

    @Override
    public int getItemCount() {
        // One row per string in the array.
        return steps.length;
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

        private final TextView flag;
        private final TextView content;

        public ItemViewHolder(View itemView) {
            super(itemView);

            flag = (TextView) itemView.findViewById(R.id.spray_repair_flag);
            content = (TextView) itemView.findViewById(R.id.spray_repair_content);
        }
    }

}
