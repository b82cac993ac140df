package com.ixroro.mall.thirdshop.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.ModelsQuote;

import java.util.ArrayList;

/**
 * The adapter is the click listener for every row. Each row's tag holds its quote, set in
 * onBindViewHolder, so onItemClick can read the quote from the clicked view.
 */
public class ModelsQuoteAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    ArrayList<ModelsQuote> quotes = new ArrayList<>();
    private OnItemClickListener listener = null;
    Context context;

    public ModelsQuoteAdapter(ArrayList<ModelsQuote> quotes, Context context) {
        // Replaces the default empty list with the caller's list, which is kept, not copied. It
        // must not be null, because getItemCount reads it unchecked.
        this.quotes = quotes;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if (listener != null) {
            listener.onItemClick(v);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createQuoteHolder(parent, viewType);
    }

    public QuoteHolder createQuoteHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.t_fragment_modelsquote_item, null);
        QuoteHolder holder = new QuoteHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ModelsQuote quote = quotes.get(position);
        holder.itemView.setTag(quote);
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    class QuoteHolder extends RecyclerView.ViewHolder {
        TextView name, price;
        ImageView image;

        public QuoteHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.modelsquote_item_name);
            image = (ImageView) itemView.findViewById(R.id.modelsquote_item_image);
            price = (TextView) itemView.findViewById(R.id.modelsquote_item_price);
        }
    }
}
