/*
 * Fills a list with point-of-interest search results, optionally preceded by one header row that
 * shows a supplied title and address. When the header flag is set, getCount adds one row and
 * getView shifts positions by one, so row 0 is the header and row n shows items[n - 1]. Rows reuse
 * recycled views through a holder stored in the view's tag. The header branch and bindItem each
 * set icon visibility and both text colours on every bind, so a recycled row never keeps the other
 * row type's styling.
 */
package com.ixroro.mall.obd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.ixroro.obd.R;

import java.util.ArrayList;

/**
 * 搜索结果Adapter
 *
 */
public class SearchResultAdapter extends BaseAdapter {
    /**
     * Fixed at construction; decides whether position 0 is the header instead of the first result.
     */
    private boolean showHeader;
    private Activity activity;
    private ArrayList<PoiItem> items = new ArrayList<>();
    private String headerTitle;
    private String headerAddress;

    public SearchResultAdapter(Activity activity, ArrayList<PoiItem> items, String location,
                               String headerAddress, boolean showHeader) {
        this.activity = activity;
        this.items = items;
        this.headerTitle = location;
        this.headerAddress = headerAddress;
        this.showHeader = showHeader;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    @Override
    public int getCount() {
        // The header adds one row, e.g. three results with a header give four rows.
        return showHeader ? items.size() + 1 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResultViewHolder holder;
        // A new row is inflated and its child views are looked up once; the holder is kept in the
        // tag so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_search_result, parent, false);
            holder = new SearchResultViewHolder();
            holder.locationIcon = (ImageView) convertView.findViewById(R.id.location_icon);
            holder.placeText = (TextView) convertView.findViewById(R.id.place);
            holder.addressText = (TextView) convertView.findViewById(R.id.address);
            convertView.setTag(holder);
        } else {
            holder = (SearchResultViewHolder) convertView.getTag();
        }
        if (showHeader) {
            if (position == 0) {
                holder.locationIcon.setVisibility(View.VISIBLE);
                holder.placeText.setText(headerTitle);
                holder.addressText.setText(headerAddress);
                holder.placeText.setTextColor(activity.getResources().getColor(R.color.font_orange));
                holder.addressText.setTextColor(activity.getResources().getColor(R.color.font_orange));
            } else {
                // The header takes position 0, so position 1 maps to items[0].
                bindItem(items.get(position - 1), holder);
            }
        } else {
            bindItem(items.get(position), holder);
        }
        return convertView;
    }

    private void bindItem(PoiItem item, SearchResultViewHolder holder) {
        // INVISIBLE, not GONE, keeps the icon's space in the layout while hiding it on ordinary
        // result rows.
        holder.locationIcon.setVisibility(View.INVISIBLE);
        holder.placeText.setText(item.getTitle());
        holder.addressText.setText(item.getSnippet());
        holder.placeText.setTextColor(activity.getResources().getColor(R.color.title_and_main_text));
        holder.addressText.setTextColor(activity.getResources().getColor(R.color.title_and_main_text));
    }

    /**
     * Caches one row's child views between binds.
     */
    class SearchResultViewHolder {
        ImageView locationIcon;
        TextView placeText;
        TextView addressText;
    }
}
