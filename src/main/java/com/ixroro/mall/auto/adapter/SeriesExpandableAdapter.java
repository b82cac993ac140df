/*
 * Backs a pinned-header expandable list of car series grouped by brand. Each SeriesGroup is a
 * group row showing its brandName, and each Series in its series list is a child row with name,
 * price range and thumbnail. The same group layout is inflated for the pinned header, and
 * updatePinnedHeader rewrites its text for the group it is given. Counts treat a null list, group
 * or series list as empty, while the position getters index straight into the data.
 */
package com.ixroro.mall.auto.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.auto.model.Series;
import com.ixroro.mall.auto.model.SeriesGroup;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.util.Logger;
import com.ixroro.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;

public class SeriesExpandableAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.PinnedHeaderListener {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<SeriesGroup> seriesGroups;

    private static final String TAG = "SeriesExpandableAdapter";

    public SeriesExpandableAdapter(Context context, ArrayList<SeriesGroup> seriesGroups) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.seriesGroups = seriesGroups;
    }

    /**
     * Swaps the data by reference and redraws. The argument must not be null because its size is
     * logged first.
     */
    public void setSeriesGroups(ArrayList<SeriesGroup> autoSeriesGroup) {
        Logger.debug(TAG, "autoSeriesGroup:" + autoSeriesGroup.size());
        this.seriesGroups = autoSeriesGroup;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return seriesGroups == null ? 0 : seriesGroups.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Any null level (the whole list, one group or its series list) yields zero children
        // instead of throwing.
        return seriesGroups == null ? 0 : seriesGroups.get(i) == null ? 0 :
                seriesGroups.get(i).series == null ? 0 : seriesGroups.get(i).series.size();
    }

    @Override
    public Object getGroup(int i) {
        return getSeriesGroup(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return getSeries(i, i1);
    }

    /**
     * Ids are always 0 and hasStableIds is false, so the list cannot tell rows apart by id.
     */
    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        View convertView = view;
        // Group rows reuse the convert view but look up the text view each time rather than
        // caching it.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_brandexpandable_group, viewGroup, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.auto_brand_group_name);
        textView.setText(getSeriesGroup(i).brandName);
        return convertView;
    }

    public SeriesGroup getSeriesGroup(int position) {
        return seriesGroups.get(position);
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        View convertView = view;
        SeriesChildViewHolder childHolder;
        if (null == convertView) {
            // Child rows are inflated without a parent. The holder stored as the view tag saves
            // the findViewById lookups when the view is reused.
            convertView = inflater.inflate(R.layout.item_flash_sale_seriesexpandable_child, null);
            ImageView seriesResIcon = (ImageView) convertView
                    .findViewById(R.id.item_auto_logo);
            TextView textView = (TextView) convertView.findViewById(R.id.item_auto_name);
            TextView priceView = (TextView) convertView.findViewById(R.id.item_auto_price);
            childHolder = new SeriesChildViewHolder(seriesResIcon, textView, priceView);
            convertView.setTag(childHolder);

        } else {
            childHolder = (SeriesChildViewHolder) convertView.getTag();
        }
        childHolder.bind(getSeries(i, i1));
        return convertView;
    }

    public Series getSeries(int group, int position) {
        return seriesGroups.get(group).series.get(position);
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    @Override
    public View getPinnedHeader() {
        // A new header view is inflated on each call. It gets explicit list layout params since it
        // has no parent to supply them, and it is made clickable so it consumes the touches it
        // receives.
        View view = inflater.inflate(R.layout.item_brandexpandable_group, null);
        view.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        view.setClickable(true);
        return view;
    }

    @Override
    public void updatePinnedHeader(View headerView, int groupPosition) {
        // A group position of -1 is skipped, leaving the header's previous text.
        if (groupPosition != -1) {
            TextView textView = (TextView) headerView.findViewById(R.id.auto_brand_group_name);
            textView.setText(getSeriesGroup(groupPosition).brandName);
        }
    }

    /**
     * Caches one child row's views so bind only sets data.
     */
    class SeriesChildViewHolder {
        ImageView logoView;
        TextView nameView;
        private final TextView priceView;

        SeriesChildViewHolder(ImageView logoView, TextView nameView, TextView priceView) {
            this.logoView = logoView;
            this.nameView = nameView;
            this.priceView = priceView;
        }

        public void bind(Series series) {
            // A series named "X" shows as "X系列车型".
            nameView.setText(String.format("%s系列车型", series.seriesName));
            priceView.setText(PriceFormatter.formatPriceRange(series.priceRange));
            // An empty or null thumbnail shows the pic_normal placeholder; otherwise ImageLoader
            // fills the same view. Either way a reused row's old image is replaced.
            if (TextUtils.isEmpty(series.seriesThumb)) {
                logoView.setImageResource(R.drawable.pic_normal);
            } else {
                ImageLoader.loadImage(context, logoView, series.seriesThumb);
            }
        }
    }
}
