/*
 * Shows AutoInformation items in a RecyclerView as either image-set cards or text cards, each card
 * being a custom view that binds itself from one item. setItems first builds each item's tagList
 * string from its tags, then replaces the list and refreshes. getItemViewType chooses the card
 * kind, onCreateViewHolder builds the matching view, and onBindViewHolder casts the holder back by
 * the same type.
 */
package com.ixroro.autonews.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.autonews.model.pojos.AutoInformation;
import com.ixroro.autonews.widget.InfoImagesItem;
import com.ixroro.autonews.widget.InfoTextItem;
import com.ixroro.util.Logger;

import java.util.ArrayList;

/**
 * 资讯适配器
 */
public class InformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Log tag under which binding records each item's tagList and position.
     */
    private static final String TAG = "Log.J";

    private Context context;

    private ArrayList<AutoInformation> items;

    /**
     * 资讯类型
     */
    private static final int TYPE_TEXT = 20;
    private static final int TYPE_IMAGES = 30;


    public InformationAdapter(ArrayList<AutoInformation> items, Context context) {
        this.context = context;
        setItems(items);
    }

    /**
     * Leaves items null, so getItemCount reports 0 until setItems is called.
     */
    public InformationAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<AutoInformation> items) {
        StringBuilder sb = null;
        //获取资讯中得标签
        if (sb == null) {
            sb = new StringBuilder();
        } else {
            sb.setLength(0);
        }
        if (items != null && !items.isEmpty())
            for (int i = 0; i < items.size(); i++) {
                // Null items and items without a tags list are skipped and keep their old tagList.
                // For tags named A and B the builder holds "A,B,", and cutting the trailing comma
                // gives "A,B"; an empty tags list gives an empty string.
                if (items.get(i) != null && items.get(i).tags != null) {
                    for (int j = 0; j < items.get(i).tags.size(); j++) {
                        sb.append(items.get(i).tags.get(j).tagName).append(",");
                    }
                String Tags = sb.toString();
                //去掉末尾多余的逗号
                if (!TextUtils.isEmpty(Tags))
                    Tags = Tags.substring(0, Tags.length() - 1);
                items.get(i).tagList = Tags;
                // Cleared after each item so one item's tags never show up in the next item's
                // tagList.
                sb.setLength(0);
            }
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the Images type gets image cards; every other type is shown as a text card.
        return items.get(position).getType() == AutoInformation.Type.Images ? TYPE_IMAGES : TYPE_TEXT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case TYPE_IMAGES:
                holder = new ImagesViewHolder(new InfoImagesItem(context));
                break;
            case TYPE_TEXT:
                holder = new TextViewHolder(new InfoTextItem(context));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Derives the type again from position, so each cast matches the holder class created for
        // that type.
        switch (getItemViewType(position)) {
            case TYPE_TEXT:
                Logger.log(TAG, "Tags: " + items.get(position).tagList + " position: " + position);
                ((TextViewHolder) holder).textItem.bind(items.get(position));
                break;
            case TYPE_IMAGES:
                Logger.log(TAG, "Tags: " + items.get(position).tagList + " position: " + position);
                ((ImagesViewHolder) holder).imagesItem.bind(items.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class TextViewHolder extends RecyclerView.ViewHolder {

        private InfoTextItem textItem;

        public TextViewHolder(View itemView) {
            super(itemView);
            textItem = (InfoTextItem) itemView;
        }
    }

    class ImagesViewHolder extends RecyclerView.ViewHolder {

        private InfoImagesItem imagesItem;

        public ImagesViewHolder(View itemView) {
            super(itemView);
            imagesItem = (InfoImagesItem) itemView;

        }
    }
}
