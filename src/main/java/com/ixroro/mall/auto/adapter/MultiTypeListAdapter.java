/*
 * Base RecyclerView adapter for a list with an optional header row before the items and an
 * optional footer row after them. getItemCount and getItemViewType decide the row layout, and
 * onCreateViewHolder sends each type to the matching abstract factory. getItem maps an adapter
 * position back to the data list, and binding is left to subclasses.
 */
package com.ixroro.mall.auto.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiTypeListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> items;
    private boolean hasHeader = false;
    private boolean hasFooter = false;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private static final String TAG = "Log.J";

    public MultiTypeListAdapter(List<T> list, boolean hasHeader, boolean hasFooter) {
        this.items = list;
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
    }
    /**
     * Replaces the list by reference and redraws all rows.
     */
    public void setItems(ArrayList<T> items){
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ITEM) {
            vh = createItemViewHolder(inflater, parent);
        } else if (viewType == TYPE_HEADER) {
            vh = createHeaderViewHolder(inflater, parent);
        } else if (viewType == TYPE_FOOTER) {
            vh = createFooterViewHolder(inflater, parent);
        } else {
            // getItemViewType only returns the three type constants above, so any other value is
            // rejected here.
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return vh;
    }

    @Override
    public int getItemCount() {
        // With 3 items, a header and a footer, the count is 5. When items is null only the header
        // is counted, so a footer is never shown without a list.
        int size = 0;
        if (items != null) {
            size = items.size();
            if (hasHeader) {
                size++;
            }
            if (hasFooter) {
                size++;
            }
        } else if (hasHeader) {
            size = 1;
        }
        return size;
    }

    /**
     * The header is checked first, so when the count is 1 with both header and footer, position 0
     * is the header. With 3 items, a header and a footer, position 0 is the header, 1 to 3 are
     * items and 4 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (!hasHeader) {
            if (!hasFooter) {
                return TYPE_ITEM;
            } else if (isFooterPosition(position)) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        } else if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        } else {
            if (!hasFooter) {
                return TYPE_ITEM;
            } else if (isFooterPosition(position)) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    private boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;

    }

    /**
     * Only item positions map to an element; with a header, adapter position 1 reads items.get(0).
     */
    protected T getItem(int position){
        return hasHeader ? items.get(position-1) : items.get(position);
    }

    protected abstract RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract RecyclerView.ViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent);

}
