/*
 * Shows photos from a list of image URLs, loading each one into its ImageView through ImageLoader.
 * onBindViewHolder hands each row to bindPhoto. Tapping a photo calls ShopNavigator.showPhotos
 * with the whole URL list and the tapped index, so the viewer can open at that photo. The list is
 * kept by reference, so its current size gives getItemCount.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;

import java.util.List;

public class CommentPhotoAdapter extends RecyclerView.Adapter {

    List<String> photoUrls;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoto((PhotoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public CommentPhotoAdapter(List<String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    public PhotoViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_photo, parent, false));
    }

    public void bindPhoto(final PhotoViewHolder holder, final int position) {
        ImageLoader.loadImage(holder.photoView.getContext(), holder.photoView, photoUrls.get(position));
        holder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The array is built when the tap happens, from the list as it is then, while
                // position is the value captured when the row was bound.
                ShopNavigator.showPhotos(holder.photoView.getContext(), photoUrls.toArray(new String[photoUrls.size()]), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return photoUrls.size();
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView photoView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.photo);
        }
    }
}
