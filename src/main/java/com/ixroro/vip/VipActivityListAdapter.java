/*
 * Binds activity cards showing a title, price, struck-through original price, introduction, banner
 * image and an ended overlay. The overlay is shown only when isEnd is "1". Tapping a card opens
 * its detailUrl in an H5 page when the URL is non-empty. setItems either replaces the list, for a
 * first page, or appends to it, for later pages, so one adapter can serve a paged list.
 */
package com.ixroro.vip;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.location.ImageLoader;

import hxqc.mall.R;

import java.util.ArrayList;
import java.util.List;

public class VipActivityListAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<VipActivityListItem> items = new ArrayList<>();

    public VipActivityListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null is treated as an empty page. In replace mode, the old list object is cleared, which may
     * be a list adopted from a caller earlier, and then the passed list itself becomes the
     * adapter's storage.
     */
    public void setItems(List<VipActivityListItem> items, boolean isReplace) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (isReplace) {
            this.items.clear();
            this.items = items;
        } else {
            // Append mode adds to whatever list is current, including one adopted from a caller,
            // so that list must support addAll.
            addItems(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<VipActivityListItem> getItems() {
        return items;
    }

    public void addItems(List<VipActivityListItem> items) {
        this.items.addAll(items);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_activity_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final VipActivityListItem item = items.get(position);
        ListViewHolder vh = (ListViewHolder) holder;
        vh.titleView.setText(item.title);
        vh.priceView.setText(item.priceText);
        vh.oldPriceView.setText(item.originalPrice);
        vh.contentView.setText(item.introduce);
        ImageLoader.loadImage(context, vh.bannerView, item.banner);
        // The constant-first equals works for a null isEnd, and any value other than "1" hides
        // both overlay views.
        if ("1".equals(item.isEnd)) {
            vh.shadowView.setVisibility(View.VISIBLE);
            vh.shadowIconView.setVisibility(View.VISIBLE);
        } else {
            vh.shadowView.setVisibility(View.GONE);
            vh.shadowIconView.setVisibility(View.GONE);
        }
        vh.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty URL makes the tap do nothing. The H5 page is opened with an
                // empty title.
                if (!TextUtils.isEmpty(item.detailUrl)) {
                    BaseNavigator.toH5Activity(context, "", item.detailUrl);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private class ListViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView priceView;
        private TextView contentView;
        private TextView oldPriceView;
        private ImageView bannerView;
        private View shadowView;
        private ImageView shadowIconView;
        private LinearLayout rootLayout;

        public ListViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            priceView = (TextView) itemView.findViewById(R.id.price);
            contentView = (TextView) itemView.findViewById(R.id.content);
            oldPriceView = (TextView) itemView.findViewById(R.id.oldPrice);
            // This id comes from com.ixroro.obd.R, not hxqc.mall.R.
            bannerView = (ImageView) itemView.findViewById(com.ixroro.obd.R.id.banner);
            shadowView = itemView.findViewById(R.id.shadow);
            shadowIconView = (ImageView) itemView.findViewById(R.id.shadowIcon);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.root);
            // Set once per holder, so recycled rows keep the strike-through without it being
            // reapplied in onBindViewHolder.
            oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
