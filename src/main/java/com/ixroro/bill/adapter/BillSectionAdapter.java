/*
 * Serves a bill screen's RecyclerView and also supplies sticky headers through the timehop
 * sticky-headers library. Position 0 becomes a bill header view and every other position becomes a
 * matter row. Each sticky header is built as a FooterView. Binding is left empty and getItemCount
 * returns 0, so a subclass must supply the data, the count and the binding.
 */
package com.ixroro.bill.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.bill.view.BillHeadView;
import com.ixroro.bill.view.FooterView;
import com.ixroro.bill.view.MatterView;
import com.ixroro.mall.core.views.recyclerview.FooterAdapter;
import com.ixroro.mall.core.views.recyclerview.LoadMoreFooterView;
import com.ixroro.util.Logger;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public class BillSectionAdapter extends FooterAdapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * View type for the bill header row at position 0. Matter rows use the literal type 1.
     */
    protected static final int VIEW_TYPE_HEADER = 0x03;
    /**
     * This is not set here; subclasses must assign it before any view is created, because every
     * view constructor below receives it.
     */
    protected Context context;

    public BillSectionAdapter(LoadMoreFooterView loadMoreView) {
        super(loadMoreView);
    }

    /**
     * Only position 0 is the bill header; every other position passed in is reported as a matter
     * row of type 1.
     */
    @Override
    protected int getItemType(int position) {
        if (position == 0)
            return VIEW_TYPE_HEADER;
        else
            return 1;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater.from(context);
        Logger.info("Log.J", "viewType:" + viewType);
        // Views are built in code, full width with wrapped height, instead of being inflated from
        // a layout. An unknown view type yields a null holder.
        switch (viewType) {
            case 1:
                MatterView matterView = new MatterView(context);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                matterView.setLayoutParams(params);
                viewHolder = new MatterHolder(matterView);
                break;
            case VIEW_TYPE_HEADER:
                BillHeadView billHeadView = new BillHeadView(context);
                ViewGroup.MarginLayoutParams params2 = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                billHeadView.setLayoutParams(params2);
                viewHolder = new HeaderHolder(billHeadView);
                break;
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Returning one id for every position puts all rows under a single sticky header. Subclasses
     * override this to group rows.
     */
    @Override
    public long getHeaderId(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        FooterView view = new FooterView(context);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new FooterHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Each holder keeps a typed reference to its view. The field stays null if a view of another
     * class is passed in, so callers must pass the matching view.
     */
    protected class MatterHolder extends RecyclerView.ViewHolder {
        MatterView matterView;

        public MatterHolder(View itemView) {
            super(itemView);
            if (itemView instanceof MatterView) {
                matterView = (MatterView) itemView;
            }
        }
    }

    protected class HeaderHolder extends RecyclerView.ViewHolder {
        BillHeadView headerView;

        public HeaderHolder(View itemView) {
            super(itemView);
            if (itemView instanceof BillHeadView) {
                headerView = (BillHeadView) itemView;
            }
        }
    }

    protected class FooterHolder extends RecyclerView.ViewHolder {
        FooterView footerView;

        public FooterHolder(View itemView) {
            super(itemView);
            if (itemView instanceof FooterView) {
                footerView = (FooterView) itemView;
            }
        }
    }
}
