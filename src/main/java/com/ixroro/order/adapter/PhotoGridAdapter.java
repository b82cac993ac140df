/*
 * Feeds a photo grid that shows the chosen images followed by a trailing add cell. getCount,
 * getItem and isAddPosition all work from the list size: the cell at index size is the add button,
 * and the grid shows no add cell once exactly eight images are held. A null list is treated as
 * empty, giving a single add cell.
 */
package com.ixroro.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.photolibrary.imageutil.BitmapLoader;
import com.ixroro.mall.photolibrary.model.ImageItem;

import hxqc.mall.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {

    private Context context;
    private List<ImageItem> images = new ArrayList<>();

    /**
     * Replaces the initial empty list with the caller's list by reference, which may be null.
     */
    public PhotoGridAdapter(Context context, List<ImageItem> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // one extra cell for the add button unless the grid already holds 8 images
        int count = 0;
        // Tracing the branches: null gives 1, three images give 4 (three photos plus the add
        // cell), exactly eight give 8, and any other size gives size + 1.
        if (images == null ) {
            count += 1;
        } else if (images.size() != 8) {
            count += images.size() + 1;
        } else {
            count += 8;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the add cell and for any position outside the list, so callers must
        // check for null before using the result.
        if (images != null && images.size() == 8) {
            return images.get(position);
        } else if (images != null && position >= 0 && position < images.size()) {
            return images.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolderTxt")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and never uses convertView, so nothing from a previous
        // cell carries over into this one.
        View view = View.inflate(context, R.layout.item_publish, null);
        ImageView image = (ImageView) view
                .findViewById(R.id.item_grid_image);
        TextView textView = (TextView) view.findViewById(R.id.item_grid_hint);
        // On the add cell the hint text stays visible and a fixed icon with a grey background is
        // shown; photo cells hide the hint and load the image.
        if (isAddPosition(position)) {
            image.setImageResource(R.drawable.ic_photo);
            image.setBackgroundResource(R.color.bg_gray);
        } else {
            textView.setVisibility(View.GONE);
            ImageItem item = images.get(position);
            // The display call receives both the thumbnail path and the source path of the image.
            BitmapLoader.getInstance(context).display(image, item.thumbnailPath, item.sourcePath);
        }
        return view;
    }

    private boolean isAddPosition(int position) {
        int size = images == null ? 0 : images.size();
        // With eight images the count is 8, so position never reaches 8 and no add cell is drawn;
        // with a null list, position 0 is the add cell.
        return position == size;
    }
}
