/*
 * Lists a shop's car series quotes in a RecyclerView, grouped by brand with sticky brand headers
 * and optionally under a shop header row. The four-argument constructor flattens each
 * ModelsQuote's series into two parallel lists, seriesList and brandNames, one entry per series.
 * When hideHeader is false, position 0 is the shop header and position p maps to list index p - 1;
 * when it is true, positions map straight to list indexes. Series rows send clicks through the
 * adapter's onClick to a single OnItemClickListener, and the view's tag holds the Series bound to
 * that row.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.ModelsQuote;
import com.ixroro.mall.thirdshop.model.ShopInfo;
import com.ixroro.mall.thirdshop.views.ShopDetailsHeadView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is the click listener for every row. Each row's tag holds its quote, set in
 * onBindQuoteViewHolder, so onItemClick can read the quote from the clicked view.
 */
public class ModelsQuoteAdapter extends RecyclerView.Adapter
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, View.OnClickListener {
    ArrayList<ModelsQuote> quotes = new ArrayList<>();
    /**
     * Null until set; clicks are dropped while it is null.
     */
    private OnItemClickListener listener = null;
    Context context;

    public ModelsQuoteAdapter(ArrayList<ModelsQuote> quotes, Context context) {
        // Replaces the default empty list with the caller's list, which is kept, not copied. It
        // must not be null, because getQuoteCount reads it unchecked.
        this.quotes = quotes;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Registered on every series row and on every holder from createQuoteHolder; passes the
     * clicked view on so the listener can read the row's tag.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view);
    }

    public RecyclerView.ViewHolder onCreateQuoteViewHolder(ViewGroup parent, int viewType) {
        return createQuoteHolder(parent, viewType);
    }

    /**
     * Makes the adapter the row's click listener, as onCreateViewHolder does for series rows.
     */
    public QuoteHolder createQuoteHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.t_fragment_modelsquote_item, null);
        QuoteHolder holder = new QuoteHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    /**
     * Only stores the quote as the row's tag; no text or image is bound here.
     */
    public void onBindQuoteViewHolder(RecyclerView.ViewHolder holder, int position) {
        ModelsQuote quote = quotes.get(position);
        holder.itemView.setTag(quote);
    }

    public int getQuoteCount() {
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

    /**
     * Parallel to seriesList: brandNames.get(i) is the brand of seriesList.get(i). Only the
     * four-argument constructor fills these, so both stay empty after the other one.
     */
    private List<String> brandNames = new ArrayList<>();
    private List<ModelsQuote.Series> seriesList = new ArrayList<>();
    private boolean hideHeader = false;
    private ShopInfo shopInfo;

    public ModelsQuoteAdapter(ArrayList<ModelsQuote> quoteList, ShopInfo shopInfo, Context context, boolean hideHeader) {
        this.context = context;
        this.quotes = quoteList;
        this.shopInfo = shopInfo;
        this.hideHeader = hideHeader;
        fillSeries(quoteList);
    }

    /**
     * Appends, so each call adds rows, and the adapter is not notified. Example: quote A with
     * series A1 and A2 plus quote B with B1 give seriesList [A1, A2, B1] and brandNames [A, A, B].
     */
    public void fillSeries(ArrayList<ModelsQuote> quoteList) {
        if (quoteList.size() > 0) {
            for (ModelsQuote quote : quoteList) {
                if (quote.series.size() > 0) {
                    for (ModelsQuote.Series series : quote.series) {
                        brandNames.add(quote.brandName);
                        seriesList.add(series);
                    }
                }
            }
        }
    }

    protected static final int ITEM_TYPE_SERIES = 2;
    protected static final int ITEM_TYPE_HEAD = 1;

    @Override
    public int getItemViewType(int position) {
        // With hideHeader every row is a series; otherwise only position 0 is the shop header.
        return (hideHeader ? false : position == 0) ? ITEM_TYPE_HEAD : ITEM_TYPE_SERIES;
    }

    /**
     * Takes a seriesList index, not an adapter position: with the header shown, adapter position p
     * holds getSeries(p - 1).
     */
    public ModelsQuote.Series getSeries(int position) {
        return seriesList.get(position);
    }

    /**
     * Zero for a single brand, which matches getHeaderId giving no brand header in that case;
     * otherwise the dimension resource in pixels.
     */
    public int getHeaderHeight() {
        return quotes.size() == 1 ? 0 : context.getResources().getDimensionPixelOffset(R.dimen.group_recycler_height_32);
    }

    /**
     * Returns a seriesList index, or -1 if no series has this id; with the header shown, add 1 to
     * get the adapter position. seriesID must not be null.
     */
    public int getSeriesPosition(String seriesID) {
        for (int i = 0; i < seriesList.size(); i++) {
            if (seriesID.equals(seriesList.get(i).seriesID)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The brand's index in quotes, which is also the header id its rows receive, or -1 if the
     * brand is not there.
     */
    public int getBrandPosition(String brandName) {
        for (int i = 0; i < quotes.size(); i++) {
            if (brandName.equals(quotes.get(i).brandName)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public long getHeaderId(int position) {
        // A negative id means no brand header, used for the shop header row and when there is only
        // one brand. Otherwise the id is the first index in quotes whose brandName matches the
        // row's brand. Example with the lists above and the header shown: positions 1 and 2 get 0,
        // and position 3 gets 1.
        if (!hideHeader && position == 0) {
            return -1;
        } else if (quotes.size() == 1)
            return -1;
        int i = 0;
        for (; i < quotes.size(); i++) {
            if (quotes.get(i).brandName.equals(brandNames.get(hideHeader ? position : (position - 1)))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.t_modelsquote_item_group, null);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupViewHolder viewHolder = (GroupViewHolder) holder;
        // Uses the same offset as row binding, so the label is the brand at the row's list index.
        viewHolder.label.setText(hideHeader ? brandNames.get(position) : brandNames.get(position - 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // getItemViewType returns only these two types; any other value would leave the holder
        // null.
        switch (viewType) {
            case ITEM_TYPE_SERIES:
                view = inflater.inflate(R.layout.t_fragment_modelsquote_item, null);
                viewHolder = new SeriesViewHolder(view);
                // Only series rows get the click listener; the shop header row gets none.
                view.setOnClickListener(this);
                break;
            case ITEM_TYPE_HEAD:
                view = inflater.inflate(R.layout.t_fragment_modelsquote_item_head, null);
                viewHolder = new HeadViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ModelsQuote.Series series;
        switch (getItemViewType(position)) {
            case ITEM_TYPE_SERIES:
                // The list index is position when hideHeader is set and position - 1 otherwise.
                series = this.seriesList.get(hideHeader ? position : position - 1);

                ((SeriesViewHolder) holder).name.setText(series.getSeriesName());//车系名字
                ((SeriesViewHolder) holder).price.setText(PriceFormatter.formatPriceRange(series.priceRange));
                ImageLoader.loadImage(context, ((SeriesViewHolder) holder).image, series.seriesThumb);
                // The tag lets the click listener find the Series of the clicked row.
                holder.itemView.setTag(series);
                break;
            case ITEM_TYPE_HEAD:
                ((HeadViewHolder) holder).headView.setTabCheck(ShopDetailsHeadView.TabState.modelsQuoteTab());//此时是车系报价列表,故确定此标签选择为当前状态
                ((HeadViewHolder) holder).headView.bindShopInfo(shopInfo);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the shop header unless it is hidden.
        return hideHeader ? seriesList.size() : seriesList.size() + 1;
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public GroupViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.modelsquote_item_group_label);
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        ShopDetailsHeadView headView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            headView = (ShopDetailsHeadView) itemView.findViewById(R.id.modelsquote_item_headView);
        }
    }

    class SeriesViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView image;
        TextView price;

        public SeriesViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.modelsquote_item_name);
            image = (ImageView) itemView.findViewById(R.id.modelsquote_item_image);
            price = (TextView) itemView.findViewById(R.id.modelsquote_item_price);
        }
    }
}
