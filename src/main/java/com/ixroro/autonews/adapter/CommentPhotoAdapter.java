/*
 * Shows comment photo URLs in a RecyclerView with one ImageView per URL, and opens a large-picture
 * viewer when a photo is tapped. onCreateViewHolder and onBindViewHolder only forward to
 * createHolder and bindPhoto.
 */
package com.ixroro.autonews.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.model.ImageModel;

import hxqc.mall.R;

import java.util.ArrayList;

public class CommentPhotoAdapter extends RecyclerView.Adapter {

    ArrayList<String> photoUrls;//照片的url
    Context context;

    public CommentPhotoAdapter(ArrayList<String> photoUrls, Context context) {
        this.photoUrls = photoUrls;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoto((PhotoViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // photoUrls must be non-null; an empty list shows nothing.
        return photoUrls.size();
    }


    public PhotoViewHolder createHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_photo, parent, false));
    }

    public void bindPhoto(final PhotoViewHolder holder, int position) {
        // The image loads with the view's own context, while the viewer is opened with the
        // constructor context.
        ImageLoader.loadImage(holder.photo.getContext(), holder.photo, photoUrls.get(position));
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt on every tap from all URLs, each used for both ImageModel
                // arguments, so the viewer can page through every photo. getLayoutPosition is read
                // at tap time, so the start index follows the holder's current place.
                ArrayList<ImageModel> imageModels = new ArrayList<>();
                for (String photo : photoUrls) {
                    imageModels.add(new ImageModel(photo, photo));
                }
                BaseNavigator.toViewLagerPic(holder.getLayoutPosition(), imageModels, context, null);
            }
        });
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.photo);
        }
    }
}
