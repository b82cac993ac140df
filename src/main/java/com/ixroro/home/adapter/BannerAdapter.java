/*
 * Shows a horizontal or vertical run of banner images in a RecyclerView, with one item per
 * BannerBean and that bean's slide value loaded into the item's ImageView through ImageLoader.
 * RecyclerView reaches the code only through onCreateViewHolder and onBindViewHolder, which hand
 * off to createHolder and bindBanner; setBanners swaps the list and forces a full rebind.
 */
package com.ixroro.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixroro.home.model.BannerBean;
import com.ixroro.mall.core.location.ImageLoader;

import hxqc.mall.R;

import java.util.ArrayList;

public class BannerAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The list is held by reference, not copied, and may be null, in which case getItemCount
     * reports zero and nothing is bound.
     */
    private ArrayList<BannerBean> banners;

    public BannerAdapter(Context context, ArrayList<BannerBean> banners) {
        this.context = context;
        this.banners = banners;
    }


    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        BannerViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
        }

    }

    /**
     * Replaces the list reference and redraws every item; passing null empties the view.
     */
    public void setBanners(ArrayList<BannerBean> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }


    @NonNull
    public BannerAdapter.BannerViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_advertisement, parent, false);
        return new BannerAdapter.BannerViewHolder(view);
    }

    public void bindBanner(@NonNull BannerAdapter.BannerViewHolder holder, int position) {
        // RecyclerView only passes positions from 0 to getItemCount() - 1, so get(position) stays
        // in range as long as the list is changed only through setBanners.
        String img = banners.get(position).slide;
        ImageLoader.loadImage(context, holder.image, img);
    }

    @Override
    public int getItemCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates BannerViewHolder instances.
        bindBanner((BannerAdapter.BannerViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
