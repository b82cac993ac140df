/*
 * Backs an adapter view of Image items. Each small_path is loaded through ImageLoader into a photo
 * whose height is derived from the screen width. Rows reuse an ImageHolder stored in the view tag.
 * Titles appear only for entries below MAX_VISIBLE_IMAGES, and the entry at exactly that index
 * also shows the "more" label.
 */
package com.ixroro.mall.usedcar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.model.Image;
import com.ixroro.util.ScreenUtils;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private Context context;
    /**
     * Index threshold. Positions 0 to 8 are treated as visible images that may show titles, and
     * position 9 carries the more label.
     */
    private static final int MAX_VISIBLE_IMAGES = 9;
    private ArrayList<Image> images;

    public ImageAdapter(Context context,ArrayList<Image> images) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero items. getImage and getView index the list directly, so
        // positions must stay below this count.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return getImage(position);
    }

    public Image getImage(int position){
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageHolder holder;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_image_hy,null);
            holder = new ImageHolder();
            holder.moreText = (TextView) convertView.findViewById(R.id.image_more);
            holder.photo = (ImageView) convertView.findViewById(R.id.image_photo);
            holder.titleText = (TextView)convertView.findViewById(R.id.image_title);
            convertView.setTag(holder);
        }else{
            holder =(ImageHolder)convertView.getTag();
        }

        Image image = images.get(position);

        // the item right after the visible ones shows the "more" label
        if(position == MAX_VISIBLE_IMAGES){
            holder.moreText.setVisibility(View.VISIBLE);
        }else{
            holder.moreText.setVisibility(View.GONE);
        }

        // Title visibility is set in every branch, so a recycled row never keeps a previous title.
        // Null or empty titles hide it, and so does every position from 9 upward.
        if(position < MAX_VISIBLE_IMAGES){
            if(TextUtils.isEmpty(image.title)){
                holder.titleText.setVisibility(View.GONE);
            }else{
                holder.titleText.setVisibility(View.VISIBLE);
                holder.titleText.setText(image.title);
            }
        }else{
            holder.titleText.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams layoutParams = holder.photo.getLayoutParams();
        // The height is screen width divided by 1.75, truncated to an int. A screen 1080 pixels
        // wide gives 617 pixels. The width is left as the layout defines it.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(context)/1.75);
        holder.photo.setLayoutParams(layoutParams);

        ImageLoader.display(context,holder.photo, image.small_path);
        return convertView;
    }

    class ImageHolder{
        TextView moreText;
        ImageView photo;
        TextView titleText;
    }
}
