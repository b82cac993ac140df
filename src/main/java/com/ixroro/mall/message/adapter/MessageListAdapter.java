/*
 * Holds the PushMessage rows of one message list, delegating holder creation to the owning
 * BaseMessageFragment and filling to each holder's bind. The fragment appends each loaded page
 * with addItems and empties the list with clearItems before a first page is shown again.
 */
package com.ixroro.mall.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.mall.message.fragment.BaseMessageFragment;
import com.ixroro.mall.message.model.PushMessage;
import com.ixroro.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageHolder> {

    private Context context;
    private BaseMessageFragment fragment;
    /**
     * Created once and never replaced; pages are appended in the order they arrive.
     */
    private ArrayList<PushMessage> items = new ArrayList<>();

    public MessageListAdapter(Context context, BaseMessageFragment fragment) {
        this.context = context;
        this.fragment=fragment;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup,i);
    }

    /**
     * The view type is ignored, so every row gets the single holder kind the fragment supplies.
     */
    public MessageHolder createHolder( ViewGroup viewGroup, int i) {
        Logger.debug("yby_log", " ---- onCreateViewHolder");
        return fragment.createMessageHolder();
    }


    @Override
    public void onBindViewHolder(MessageHolder holder, int i) {
        bindHolder(holder,i);
    }

    public void bindHolder(MessageHolder holder, int i) {
        Logger.info("yby_log", " ----- onBindViewHolder");
        // Passes the adapter position along so the holder's click handler can later call
        // notifyItemChanged for that row.
        holder.bind(items.get(i), i);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void addItems(List<PushMessage> messages) {
        items.addAll(messages);
        // Redraws the whole list rather than only the inserted range.
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Skips the redraw when the list is already empty.
        if (items.size() > 0) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Subclasses look up their views in the constructor and fill them for each item in bind.
     */
    public static abstract class MessageHolder extends RecyclerView.ViewHolder {
        public MessageHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(PushMessage item, int position);
    }

}
