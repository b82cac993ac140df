/*
 * Deprecated list adapter built on BaseListAdapter for Record items. It supplies a row view from
 * item_repair_record, and its binding and click handling have no effect.
 */
package com.ixroro.mall.auto.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.mall.auto.model.Record;
import com.ixroro.mall.core.R;

import java.util.ArrayList;

@Deprecated
public class RepairRecordListAdapter extends BaseListAdapter<Record> implements View.OnClickListener{
    private Context context;
    private int index = 0;
    private LayoutInflater inflater;

    public RepairRecordListAdapter(Context context, ArrayList list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_repair_record, parent, false);
        return new RepairRecordListViewHolder(v);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, Record record) {
    }

    @Override
    public void onClick(View v) {
    }


    class RepairRecordListViewHolder extends RecyclerView.ViewHolder {

        public RepairRecordListViewHolder(View itemView) {
            super(itemView);
        }
    }
}
