/*
 * Backs a grid for picking up to MAX_IMAGES photos, with a trailing camera cell after the chosen
 * images until that limit is reached. getCount, getItem and getView all rely on the camera cell
 * sitting at index images.size(), which isCameraPosition checks.
 */
package com.ixroro.mall.thirdshop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.photolibrary.imageutil.BitmapLoader;
import com.ixroro.mall.photolibrary.model.ImageItem;
import com.ixroro.mall.thirdshop.R;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    public static final int MAX_IMAGES = 6;
    private List<ImageItem> images;
    private Context context;

    public ImageGridAdapter(Context context, List<ImageItem> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // With 3 images the grid has 4 cells and cell 3 is the camera; with 6 it has 6 cells and
        // no camera; a null list gives a lone camera cell.
        return images == null ? 1 : images.size() == MAX_IMAGES ? MAX_IMAGES : images.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // When the list is full, the position maps straight to an image. Otherwise the image is at
        // position too, and the camera cell or out-of-range positions give null.
        return images != null && images.size() == MAX_IMAGES ? images.get(position) : images != null && position >= 0 && position < images.size() ? images.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    @SuppressLint("ViewHolderTxt")
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so convertView is never reused.
        convertView = View.inflate(context, R.layout.item_send_comment_publish, null);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.item_grid_image);
        TextView imageTxt = (TextView) convertView.findViewById(R.id.item_grid_hint);
        //如果是最后一个,则对应的是照相图片
        if (isCameraPosition(position)) {
            // The camera cell keeps its hint text visible, while image cells hide it below.
            imageView.setImageResource(R.drawable.ic_send_comment_camera);
            imageView.setBackgroundResource(R.color.bg_gray);
        } else {
            imageTxt.setVisibility(View.GONE);
            ImageItem imageItem = images.get(position);
            BitmapLoader.getInstance(context).display(imageView, imageItem.thumbnailPath, imageItem.sourcePath);
        }
        return convertView;
    }

    private boolean isCameraPosition(int position) {
        int imagesSize = images == null ? 0 : images.size();
        // When the list is full, positions only run from 0 to 5, so none equals 6 and no camera
        // cell appears.
        return position == imagesSize;
    }
}
