/*
 * Feeds an expandable list of car models grouped under tag headers: each ModelListInfo is a group
 * and its model entries are the child rows. A row shows the model name, two prices, a price-detail
 * button and an ask-price button. Tapping the row or the ask-price button goes to ShopNavigator.
 * The shop, brand and series values from setQueryParams are read only inside click handlers. They
 * must therefore be set before a user taps, and setting them after binding still takes effect. No
 * pinned header view is supplied.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.auto.model.Series;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.PriceInfo;
import com.ixroro.mall.thirdshop.model.newcar.ModelListInfo;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.mall.thirdshop.views.PriceInfoDialog;
import com.ixroro.widget.PinnedHeaderExpandableListView;

import java.util.List;

public class NewCarModelAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.PinnedHeaderListener {
    /**
     * The group list is kept by reference and read on every count and bind, so it must be
     * non-null; an empty list shows no groups.
     */
    List<ModelListInfo> models;
    Context context;
    String shopId;
    String brandId;
    String seriesName;
    String seriesId;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    /**
     * Read when a row is bound, so a change through setShowAskPrice only shows on rows bound after
     * it.
     */
    private boolean showAskPrice = true;

    public NewCarModelAdapter(Context context, List<ModelListInfo> models) {
        this.models = models;
        this.context = context;
    }

    /**
     * Stores the values that click handlers in getChildView later pass to ShopNavigator.
     */
    public void setQueryParams(String shopId, String brandId, String seriesName, String seriesId) {
        this.shopId = shopId;
        this.brandId = brandId;
        this.seriesName = seriesName;
        this.seriesId = seriesId;
    }

    @Override
    public int getGroupCount() {
        return models.isEmpty() ? 0 : models.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group entry or a null model list counts as zero children, so the list never asks
        // getChildView for rows in such a group.
        return models.get(groupPosition) == null ? 0 : models.get(groupPosition).model == null ? 0 : models.get(groupPosition).model.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0; with hasStableIds false the list does not rely on
        // these ids.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates the tag layout only when there is no recycled header row to reuse.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_newcarmodelist_tag, parent, false);
        ((TextView) convertView.findViewById(R.id.text1)).setText(getGroupItem(groupPosition).getModelGroupTag());
        return convertView;
    }

    public ModelListInfo getGroupItem(int groupPosition) {
        return models.get(groupPosition);
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row already carries its ChildViewHolder as its tag; a new row gets an empty
        // holder, which the block below fills and attaches.
        ChildViewHolder holder = convertView == null ? new ChildViewHolder() : (ChildViewHolder) convertView.getTag();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_newcarmodelist, null);
            holder.title = (TextView) convertView.findViewById(R.id.car_title);
            holder.content1 = (TextView) convertView.findViewById(R.id.car_content_1);
            holder.content4 = (TextView) convertView.findViewById(R.id.car_content_4);
            holder.showPriceView = (ImageView) convertView.findViewById(R.id.show_price_popupView);
            holder.askPrice = (TextView) convertView.findViewById(R.id.ask_price);
            convertView.setTag(holder);
        }
        // The listeners below are set again on every bind so they capture this model rather than
        // the one a recycled row showed before.
        final ModelListInfo.model model = getChildItem(groupPosition, childPosition);
        holder.title.setText(model.modelName);
        // Both prices go through PriceFormatter and then get the yen sign in front.
        holder.content1.setText("¥" + PriceFormatter.formatPrice(model.priceRange));
        holder.content4.setText("¥" + PriceFormatter.formatPrice(model.itemOrigPrice));
        holder.showPriceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PriceInfo info = model.priceInfo;
                // Only models carrying price info open the dialog; a tap on a model without it
                // does nothing.
                if (info != null) {
                    PriceInfoDialog dialog = new PriceInfoDialog(context, info);
                    dialog.show();
                }
            }
        });
        holder.askPrice.setVisibility(showAskPrice ? View.VISIBLE : View.GONE);
        holder.askPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Series passed on carries only the name; the series id is passed as its own
                // argument.
                Series series = new Series();
                series.setSeriesName(seriesName);
                ShopNavigator.toAskPrice(context, shopId, seriesId, model.extID, brandId, series,
                        model.modelName);
            }
        });
        // The whole row opens the model detail through this listener, since isChildSelectable
        // returns false and the list does not treat children as selectable.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopNavigator.toModelDetail(context, shopId, model.extID, brandId, model.modelName);
            }
        });
        return convertView;
    }

    public void setShowAskPrice(boolean showAskPrice) {
        this.showAskPrice = showAskPrice;
    }

    /**
     * Needs a non-null group and model list; getChildrenCount reports zero rows for groups where
     * either is null.
     */
    public ModelListInfo.model getChildItem(int groupPosition, int childPosition) {
        return getGroupItem(groupPosition).model.get(childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Caches a row's views so a recycled row skips repeated findViewById lookups.
     */
    class ChildViewHolder {
        TextView title;
        TextView content1;
        TextView content4;
        ImageView showPriceView;
        TextView askPrice;
    }

    @Override
    public View getPinnedHeader() {
        return null;
    }

    @Override
    public void updatePinnedHeader(View headerView, int position) {

    }
}
