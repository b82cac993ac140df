/*
 * Binds a list of AutoCalendar entries into title cards in a RecyclerView, with a date card as the
 * footer and no header view. The constructor hands the list to MultiTypeListAdapter and also keeps
 * its own reference in items2, which onBindViewHolder reads, so setItems replaces both together.
 * Binding fills each title card's image and text fields and colors its mark badge by the mark
 * text. A tap on a title card opens the entry by its infoID, and a tap on the footer card opens
 * the calendar page.
 */
package com.ixroro.autonews.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.autonews.model.pojos.AutoCalendar;
import com.ixroro.autonews.model.pojos.AutoInformation;
import com.ixroro.autonews.utils.AutoNewsHelper;
import com.ixroro.autonews.utils.InfoNavigator;
import com.ixroro.mall.auto.adapter.MultiTypeListAdapter;
import com.ixroro.mall.core.location.ImageLoader;

import hxqc.mall.R;

import java.util.ArrayList;

/**
 * 功能：汽车日历适配器
 */
public class CalendarAdapter extends MultiTypeListAdapter<AutoCalendar> {

    /**
     * Kept for image loading and for the navigation calls made from click listeners.
     */
    private Context context;

    /**
     * Built once from the constructor context; both view-holder factories inflate with this field
     * rather than the inflater argument they receive.
     */
    private LayoutInflater inflater;

    //数据集合
    private ArrayList<AutoCalendar> items2;

    public CalendarAdapter(Context context, ArrayList<AutoCalendar> items, boolean hasHeader, boolean hasFooter) {
        super(items, hasHeader, hasFooter);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The same list object that was given to super, so this binding code and the base class
        // read the same entries until setItems is called.
        this.items2 = items;
    }

    @Override
    public void setItems(ArrayList<AutoCalendar> items) {
        // The new list goes to the base class first and then to items2, so both references point
        // at it before the view refreshes.
        super.setItems(items);
        this.items2 = items;
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Every normal item uses the title-card layout; attachToRoot is false because RecyclerView
        // adds the view to parent itself.
        View view = this.inflater.inflate(R.layout.item_auto_news_title_card, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup parent) {

        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The footer slot is a single date-card layout that carries no item data.
        View view = this.inflater.inflate(R.layout.item_auto_news_date_card, parent, false);
        return new DateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders are told apart by class, not by view type: title cards read the entry at
        // position from items2, while the date card needs no data.
        if (holder instanceof TitleViewHolder) {
            //缩略图
            ImageLoader.loadImage(context, ((TitleViewHolder) holder).image, items2.get(position).thumbImage);
            ((TitleViewHolder) holder).titleText.setText(items2.get(position).shorTitle + " " + items2.get(position).modelType);
            ((TitleViewHolder) holder).priceText.setText(items2.get(position).priceRange);
            ((TitleViewHolder) holder).dateText.setText(items2.get(position).dateText);
            ((TitleViewHolder) holder).statusText.setText(items2.get(position).statusText);
            ((TitleViewHolder) holder).markText.setText(items2.get(position).mark);

            // Each of the three known mark texts picks its own colored badge; any other text,
            // including an empty one, clears the background with resource id 0. mark must be
            // non-null here because equals is called on it.
            if (items2.get(position).mark.equals("垂直换代")) {
                ((TitleViewHolder) holder).markText.setBackgroundResource(R.drawable.ic_auto_news_mark_blue);
            } else if (items2.get(position).mark.equals("改款")) {
                ((TitleViewHolder) holder).markText.setBackgroundResource(R.drawable.ic_auto_news_mark_orange);
            } else if (items2.get(position).mark.equals("新车系")) {
                ((TitleViewHolder) holder).markText.setBackgroundResource(R.drawable.ic_auto_news_mark_red);
            } else {
                ((TitleViewHolder) holder).markText.setBackgroundResource(0);
            }


            ((TitleViewHolder) holder).titleCardParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pageType "10" opens the entry as an autoCalendar info and "20" opens it as
                    // an image set; any other value makes the tap do nothing. The position used is
                    // the one captured when the card was bound.
                    if (items2.get(position).pageType.equals("10")) {
                        InfoNavigator.openInfo(items2.get(position).infoID, AutoInformation.Type.autoCalendar, context);
                    } else if (items2.get(position).pageType.equals("20")) {
                        InfoNavigator.openInfo(items2.get(position).infoID, AutoInformation.Type.Images, context);
                    }
                }
            });

        } else if (holder instanceof DateViewHolder) {
            ((DateViewHolder) holder).dateCardParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The date card always leads to the full calendar page, whatever items are
                    // shown.
                    AutoNewsHelper.toCalendarPage(context);
                }
            });

        }
    }

    /**
     * 标题卡片
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout titleCardParent;
        ImageView image;
        TextView titleText;
        TextView priceText;
        TextView dateText;
        TextView statusText;
        TextView markText;

        /**
         * Looks up every child view once, so binding only has to set values.
         */
        public TitleViewHolder(View itemView) {
            super(itemView);
            titleCardParent = (RelativeLayout) itemView.findViewById(R.id.item_auto_news_title_card_parent);
            image = (ImageView) itemView.findViewById(R.id.item_auto_news_title_card_img);
            titleText = (TextView) itemView.findViewById(R.id.item_auto_news_title_card_title);
            priceText = (TextView) itemView.findViewById(R.id.item_auto_news_title_card_flag_price_content);
            dateText = (TextView) itemView.findViewById(R.id.item_auto_news_title_card_date);
            statusText = (TextView) itemView.findViewById(R.id.item_auto_news_title_card_status);
            markText = (TextView) itemView.findViewById(R.id.item_auto_news_title_card_mark);
        }
    }


    /**
     * 日期卡片
     */
    class DateViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout dateCardParent;

        public DateViewHolder(View itemView) {
            super(itemView);
            dateCardParent = (RelativeLayout) itemView.findViewById(R.id.item_auto_news_date_card_parent);
        }
    }
}
