/*
 * Lists the ShopQuote groups held by MaintenanceDataManager, with an optional header and footer
 * view, each group row holding a nested QuoteItemAdapter for its items. With a header, every group
 * sits one position later, and a footer, when set, is the last position; view types, binding and
 * the grid span lookup all rely on isHeaderPosition and isFooterPosition for this. When a child
 * item is tapped, the nested adapter's change callback reloads the quote list from the manager and
 * refreshes every row, and its selection callback scans all items to report whether any is chosen.
 * Under a GridLayoutManager, header and footer span every column.
 */
package com.ixroro.mall.thirdshop.maintenance.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.data.MaintenanceDataManager;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.ShopQuote;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.ShopQuoteItem;
import com.ixroro.widget.ListViewNoSlide;

import java.util.ArrayList;

public class ShopQuoteAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Stored on attach and read by refreshSpanLookup to reach the layout manager.
     */
    private RecyclerView recyclerView;

    private MaintenanceDataManager quoteManager;
    private ArrayList<ShopQuote> quotes;

    /**
     * Holds only the child adapter created by the most recent bind.
     */
    private QuoteItemAdapter childAdapter;

    /**
     * View type codes; header, footer and group rows all use QuoteGroupViewHolder.
     */
    private int TYPE_ITEM = 1000;
    private int TYPE_HEADER = 1000 + 1;
    private int TYPE_FOOTER = 1000 + 2;

    private View headerView;
    private View footerView;

    private OnQuoteChangeListener changeListener;

    public interface OnQuoteChangeListener {
        void onNotAllChosen();

        void onAllChosen();
    }

    public ShopQuoteAdapter(Context context) {
        this.context = context;
        quoteManager = MaintenanceDataManager.getInstance();
        // Read once here and reassigned each time a child item's choose state changes.
        quotes = quoteManager.getShopQuotes();
    }

    public void setChangeListener(OnQuoteChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_FOOTER) {
            // Header and footer reuse the group holder; binding returns early for them, so their
            // looked-up views are never used.
            holder = new QuoteGroupViewHolder(footerView);
        } else if (viewType == TYPE_HEADER) {
            holder = new QuoteGroupViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_4s_quick_shop_adpter_n, null);
            holder = new QuoteGroupViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows show the views supplied to the setters and bind no data.
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            return;
        }
        if (hasHeader()) {
            // Example: with a header, adapter position 1 maps to quotes index 0.
            position -= 1;
        }
        final ShopQuote quote = quotes.get(position);
        ((QuoteGroupViewHolder) holder).groupTagView.setText(quote.groupTag);

        // A fresh child adapter is built on every bind, each holding this group's own items list.
        childAdapter = new QuoteItemAdapter(context, quote.items);
        ((QuoteGroupViewHolder) holder).gridView.setAdapter(childAdapter);
        ((QuoteGroupViewHolder) holder).gridView.setSelector(new ColorDrawable(0x00000000));
        childAdapter.setOnChooseChangedListener(new QuoteItemAdapter.OnChooseChangedListener() {
            @Override
            public void onChooseChanged() {
                // Reloading and refreshing rebinds every row, which builds new child adapters from
                // the reloaded quotes.
                quotes = quoteManager.getShopQuotes();
                notifyDataSetChanged();
            }
        });
        childAdapter.setOnSelectionListener(new QuoteItemAdapter.OnSelectionListener() {
            @Override
            public void onSelectionChanged() {
                // Stays true only if no item in any quote has choose 1.
                boolean noChoosed = true;
                for (ShopQuote quote : quotes) {
                    for (ShopQuoteItem item : quote.items) {
                        if (item.choose == 1) {
                            noChoosed = false;
                        }
                    }
                }
                if (noChoosed) {
                    // onNotAllChosen fires when no item is chosen, onAllChosen when at least one
                    // is.
                    changeListener.onNotAllChosen();
                } else {
                    changeListener.onAllChosen();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: three quotes plus a header and a footer give five positions.
        int count = (quotes == null) ? 0 : quotes.size();
        if (footerView != null) {
            count++;
        }
        if (headerView != null) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? TYPE_HEADER :
                isFooterPosition(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            // The reference is stored only while none is held.
            if (this.recyclerView == null && this.recyclerView != recyclerView) this.recyclerView = recyclerView;
            // Installs the span lookup on attach, covering a header or footer set before the
            // adapter was attached.
            refreshSpanLookup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View inflateLayout(int resId) {
        return LayoutInflater.from(context).inflate(resId, null);
    }

    public void setHeaderView(View header) {
        // Only one header is allowed; a second call throws.
        if (hasHeader()) throw new IllegalStateException("hearview has already exists!");

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(params);
        headerView = header;

        refreshSpanLookup();
        // The header is set before notifying, so position 0 is already the header when the list
        // updates.
        notifyItemInserted(0);
    }

    public void setFooterView(View footer) {
        if (hasFooter()) throw new IllegalStateException("footerView has already exists!");

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        footer.setLayoutParams(params);
        footerView = footer;

        refreshSpanLookup();
        // footerView is already set, so getItemCount() - 1 is the footer's new position.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 处理GridLayoutManager样式，Header及Footer占据所有列
     */
    private void refreshSpanLookup() {
        // Does nothing before the adapter is attached.
        if (recyclerView != null) {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Only grid layouts need a span lookup; linear layouts already give each row the full
            // width.
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager.SpanSizeLookup spanSizeLookup =
                        ((GridLayoutManager) layoutManager).getSpanSizeLookup();
                ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Example: with a span count of 2, header and footer take both columns and
                        // each group row takes one.
                        return isHeaderPosition(position) || isFooterPosition(position) ?
                                ((GridLayoutManager) layoutManager).getSpanCount() : 1;
                    }
                });
            }
        }
    }

    private boolean hasHeader() {
        return headerView != null;
    }

    public boolean hasFooter() {
        return footerView != null;
    }

    private boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    private boolean isFooterPosition(int position) {
        // Uses the current count, so the footer position moves when the quote list changes size.
        return hasFooter() && position == getItemCount() - 1;
    }

    class QuoteGroupViewHolder extends RecyclerView.ViewHolder {
        private ListViewNoSlide gridView;

        private TextView groupTagView;

        public QuoteGroupViewHolder(View itemView) {
            super(itemView);

            gridView = (ListViewNoSlide) itemView.findViewById(R.id.grid_view);
            groupTagView = (TextView) itemView.findViewById(R.id.groupTag);
        }
    }

    public ArrayList<ShopQuote> getQuotes() {
        // Returns the adapter's current list reference, reassigned after each choose change.
        return quotes;
    }
}
