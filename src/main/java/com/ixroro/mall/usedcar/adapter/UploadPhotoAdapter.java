/*
 * Backs a fixed grid of five photo slots for a sell-car form. Each slot has its own label and
 * placeholder image, and an empty slot is an ImageItem with an empty sourcePath. One filled photo
 * carries isFigure, and its slot index is written into SellCarActivity.figureIndex, so the context
 * must be a SellCarActivity. Outside editing mode, markFirstFigure makes the first filled slot the
 * figure on every getView. Deleting a photo swaps an empty ImageItem into the same slot, moves the
 * figure to the next filled slot if needed, and appends the photo's title to removedTitles.
 */
package com.ixroro.mall.usedcar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.photolibrary.model.ImageItem;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.activity.SellCarActivity;
import com.ixroro.util.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传照片适配器
 */
public class UploadPhotoAdapter extends BaseAdapter {

    /**
     * getCount always returns this value. photos must hold at least this many entries, because
     * markFirstFigure and the delete loop index slots 0 to 4; placeholderIcons and photoLabels
     * hold one entry per slot.
     */
    private static final int MAX_PHOTOS = 5;
    private List<ImageItem> photos = new ArrayList<ImageItem>();
    private Context context;
    private int[] placeholderIcons = new int[]{R.mipmap.sellthecar_bg_1, R.mipmap.sellthecar_bg_7, R.mipmap.sellthecar_bg_4, R.mipmap.sellthecar_bg_5, R.mipmap.sellthecar_bg_6};
    private String[] photoLabels = new String[]{"正45度", "背面", "中控", "发动机", "后备箱"};
    /**
     * Comma-terminated titles of deleted photos, e.g. deleting photos titled "a" then "b" gives
     * "a,b,"; photos without a title add nothing.
     */
    public String removedTitles = "";

    /**
     * Must be called before the adapter is shown; the context is later cast to SellCarActivity.
     */
    public void setContextAndPhotos(Context context, List<ImageItem> photos) {
        this.context = context;
        this.photos = photos;
    }

    public String getRemovedTitles() {
        return removedTitles;
    }

    @Override
    public int getCount() {
        return MAX_PHOTOS;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list or a position past the end, otherwise the photo in that
        // slot.
        return photos.size() == 0 ? null : photos.size() > position ? photos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new PhotoViewHolder();
            convertView = View.inflate(context, R.layout.item_sell_car_upload_photo, null);
            viewHolder.cameraIcon = ((ImageView) convertView.findViewById(R.id.camera));
            viewHolder.thumbnail = ((ImageView) convertView.findViewById(R.id.car_photo));
            viewHolder.deleteIcon = ((ImageView) convertView.findViewById(R.id.delete));
            viewHolder.tagIcon = ((ImageView) convertView.findViewById(R.id.tag));
            viewHolder.titleView = ((TextView) convertView.findViewById(R.id.title));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PhotoViewHolder) convertView.getTag();
        }
        // Runs on every getView call, so the figure flag can move while the grid is being drawn.
        markFirstFigure();
        viewHolder.titleView.setText(photoLabels[position]);

        // A slot counts as empty when the list is empty, the entry is null or its sourcePath is
        // empty; it then shows the camera icon and that slot's placeholder.
        if (photos.size() == 0 || photos.get(position) == null || TextUtils.isEmpty(photos.get(position).sourcePath)) {
            viewHolder.tagIcon.setVisibility(View.GONE);
            viewHolder.cameraIcon.setVisibility(View.VISIBLE);
            viewHolder.deleteIcon.setVisibility(View.GONE);
            ImageLoader.loadImageResource(context, viewHolder.thumbnail, placeholderIcons[position], ScreenUtils.dip2px(context, 78F), ScreenUtils.dip2px(context, 65F));
        } else {
            final ImageItem item = photos.get(position);
            viewHolder.cameraIcon.setVisibility(View.GONE);
            viewHolder.deleteIcon.setVisibility(View.VISIBLE);

            // The tag icon shows only on the figure photo, and drawing that photo records its slot
            // as the activity's figureIndex.
            PriceFormatter.setVisible(viewHolder.tagIcon, item.isFigure);
            if (item.isFigure) {
                ((SellCarActivity) context).figureIndex = position;
            }
            if (!TextUtils.isEmpty(item.sourcePath)) {
                // Items with a title load sourcePath through loadImage as a path string; items
                // without one load it as a local File.
                if (item.getTitle() != null) {
                    ImageLoader.loadImage(context, viewHolder.thumbnail, item.sourcePath, ScreenUtils.dip2px(context, 78F), ScreenUtils.dip2px(context, 65F));
                } else {
                    ImageLoader.loadImageFile(context, viewHolder.thumbnail, new File(item.sourcePath), ScreenUtils.dip2px(context, 78F), ScreenUtils.dip2px(context, 65F));
                }
            }

            //删除图片事件
            viewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除第一张图片时 设置下一张有图的为第一张
                    if (photos.get(position).isFigure) {
                        // Picks the lowest-numbered other filled slot as the new figure; if none
                        // is filled, figureIndex keeps its old value.
                        for (int i = 0; i < MAX_PHOTOS; i++) {
                            if (!TextUtils.isEmpty(photos.get(i).sourcePath) && position != i) {
                                photos.get(i).isFigure = true;
                                ((SellCarActivity) context).figureIndex = i;
                                break;
                            }
                        }
                    }
                    // Only photos with a non-empty mTitle are added to removedTitles.
                    if (!TextUtils.isEmpty(item.mTitle)) {
                        String title = item.getTitle() + ",";
                        removedTitles += title;
                    }
                    // Remove then insert at the same index keeps the list at five entries, so
                    // later photos stay in their slots instead of shifting left.
                    photos.remove(position);
                    photos.add(position, new ImageItem(""));

                    notifyDataSetChanged();
                }
            });

        }

        return convertView;
    }

    //标记第一张图片 除了编辑状态
    private void markFirstFigure() {
        // isEditing is a static flag on SellCarActivity; while it is set, the figure flags are
        // left as they are.
        if (!SellCarActivity.isEditing) {
            for (int j = 0; j < MAX_PHOTOS; j++) {
                if (!TextUtils.isEmpty(photos.get(j).sourcePath)) {
                    photos.get(j).isFigure = true;
                    // Clears the flag on later slots only; earlier slots are empty at this point.
                    // E.g. with slots 0 and 1 empty and slot 2 filled, slot 2 becomes the figure
                    // and slots 3 and 4 are cleared.
                    for (int i = j + 1; i < MAX_PHOTOS; i++) {
                        photos.get(i).isFigure = false;
                    }
                    break;
                }
            }
        }
    }

    private class PhotoViewHolder {
        ImageView thumbnail;
        ImageView tagIcon;
        ImageView cameraIcon;
        ImageView deleteIcon;
        TextView titleView;
    }
}
