/*
 * Supplies a RecyclerView with rows inflated from item_extended_warranty_form; onCreateViewHolder
 * and onBindViewHolder only forward to createFormHolder and bindFormHolder. The row count is fixed
 * at five, and setItems only stores the list without notifying the view.
 */
package com.ixroro.mall.extendedwarranty.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.mall.usedcar.R;

import java.util.ArrayList;

/** 信息
 */
public class EWWarrantyFormAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> items;

    public EWWarrantyFormAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
    }

    public FormViewHolder createFormHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so its layout params apply, but not attached, because
        // RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.item_extended_warranty_form, parent, false);
        return new FormViewHolder(view);
    }

    public void bindFormHolder(FormViewHolder vh, int position) {

    }

    @Override
    public int getItemCount() {
        return 5;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only returns FormViewHolder; viewType is not
        // used.
        bindFormHolder((FormViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createFormHolder(viewGroup, viewType);
    }

    class FormViewHolder extends RecyclerView.ViewHolder {
        public FormViewHolder(View itemView) {
            super(itemView);
        }
    }
}
