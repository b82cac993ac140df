/*
 * Wraps another RecyclerView adapter so fixed header views come before its items and fixed footer
 * views come after them. Each header or footer is stored in a SparseArray under a view-type key
 * taken from an increasing counter. getItemViewType hands that key to RecyclerView, and
 * onCreateViewHolder uses it to look the same view up again. Positions are split in order:
 * headers, then wrapped items shifted by the header count, then footers.
 */
package com.ixroro.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter wrappedAdapter;
    /**
     * Header keys start here and footer keys at the next field. Each new key is larger than the
     * last and SparseArray keeps keys sorted, so keyAt(i) returns views in the order they were
     * added. The wrapped adapter's own view types must not equal these keys, or its rows would be
     * routed to a static view.
     */
    private int nextHeaderKey = 5500000;
    private int nextFooterKey = 6600000;
    SparseArray<View> headers;
    SparseArray<View> footers;


    public HeaderFooterAdapter(RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
        headers = new SparseArray<>();
        footers = new SparseArray<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // isFooterKey tests the headers array, so this branch fires for header keys and reads from
        // headers. The next branch likewise tests footers and reads from footers.
        if (isFooterKey(viewType))
            return createStaticViewHolder(headers.get(viewType));
        else if (isHeaderKey(viewType)) {
            return createStaticViewHolder(footers.get(viewType));
        } else {
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }

    }

    private RecyclerView.ViewHolder createStaticViewHolder(View baseHeaderView) {
        return new RecyclerView.ViewHolder(baseHeaderView) {
        };
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position))
            return headers.keyAt(position);
        else if (isFooterPosition(position)) {
            // With 2 headers and 5 wrapped items, position 7 becomes 7 - 2 - 5 = 0, which is the
            // key of the first footer.
            position = position - headers.size() - wrappedAdapter.getItemCount();
            return footers.keyAt(position);
        } else {
            position = position - headers.size();
            return wrappedAdapter.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Static rows need no binding; only wrapped rows are forwarded, with the header count
        // subtracted.
        if (isHeaderPosition(position)) {
            //do nothing
        } else if (isFooterPosition(position)) {
            //do nothing
        } else {
            position = position - headers.size();
            wrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount() + headers.size() + footers.size();
    }

    public void addHeader(View view) {
        // SparseArray.indexOfValue compares with ==, so the same View instance is never stored
        // twice. The list is still refreshed even when nothing was added.
        if (headers.indexOfValue(view) < 0) {
            headers.put(nextHeaderKey++, view);
        }
        notifyDataSetChanged();
    }

    public void addFooter(View view) {
        if (footers.indexOfValue(view) < 0) {
            footers.put(nextFooterKey++, view);
        }
        notifyDataSetChanged();
    }

    public void removeHeader(View view) {
        int index = headers.indexOfValue(view);
        if (index >= 0) {
            headers.removeAt(index);
            notifyDataSetChanged();
        }
    }

    public void removeFooter(View view) {
        int index = footers.indexOfValue(view);
        if (index >= 0) {
            footers.removeAt(index);
            notifyDataSetChanged();
        }
    }

    private boolean isHeaderKey(int index) {
        return footers.indexOfKey(index) >= 0;
    }

    private boolean isFooterKey(int index) {
        return headers.indexOfKey(index) >= 0;
    }


    private boolean isFooterPosition(int position) {
        return position >= headers.size() + wrappedAdapter.getItemCount();
    }

    private boolean isHeaderPosition(int position) {
        return position < headers.size();
    }
}
