/*
 * Deprecated RecyclerView adapter that always reports two rows, each inflated from
 * item_repair_record.
 */
package com.ixroro.mall.auto.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.mall.core.R;

@Deprecated
public class RepairRecordAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    public RepairRecordAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }


    /**
     * Inflates against the parent without attaching, so RecyclerView adds the view itself and the
     * layout's parent-based params still apply.
     */
    public RepairRecordViewHolder createRepairRecordViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_repair_record, parent, false);
        return new RepairRecordViewHolder(view);
    }

    /**
     * Binding sets nothing, so both rows show the layout exactly as inflated.
     */
    public void bindViewHolder(RepairRecordViewHolder holder, int position) {
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((RepairRecordViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRepairRecordViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // Fixed at two, independent of any data.
        return 2;
    }

    /**
     * Holds only the root view and keeps no child references.
     */
    class RepairRecordViewHolder extends RecyclerView.ViewHolder {

        public RepairRecordViewHolder(View itemView) {
            super(itemView);
        }
    }
}
