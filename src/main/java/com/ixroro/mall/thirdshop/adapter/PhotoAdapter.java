/*
 * Shows one comment's photos as square thumbnails and opens a large-picture viewer when one is
 * tapped. The constructor captures the screen metrics and converts each FourSonShopCommentImage
 * into an ImageModel, and that converted list plus the tapped position are what the viewer
 * receives. Thumbnail size and the viewer's starting bounds are both derived from the screen
 * width.
 */
package com.ixroro.mall.thirdshop.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixroro.mall.core.R;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.model.ImageModel;
import com.ixroro.mall.thirdshop.model.FourSonShopCommentImage;
import com.ixroro.util.ScreenUtils;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<FourSonShopCommentImage> images;

    public PhotoAdapter(Context context, ArrayList<FourSonShopCommentImage> images) {
        this.images = images;
        this.context = context;
        displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        for (FourSonShopCommentImage image : images) {
            ImageModel model = new ImageModel();
            model.largeImage = image.largeImage;
            model.thumbImage = image.thumbImage;
            models.add(model);
        }
    }

    /**
     * Its initializer runs before the constructor body despite being declared below it, so the
     * constructor loop can already add to it.
     */
    private ArrayList<ImageModel> models = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_comment_photo, parent, false);
        return (new PhotoViewHolder(view));
    }

    private DisplayMetrics displayMetrics;


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (images.get(position).thumbImage != null) {
            ImageLoader.loadImage(this.context, ((PhotoViewHolder) holder).imageView, images.get(position).thumbImage);
        }
        ViewGroup.LayoutParams layoutParams = ((PhotoViewHolder) holder).imageView.getLayoutParams();
        // Leaves 80dp of the screen width free and fits three and a half thumbnails across, e.g.
        // on a 1080-pixel-wide screen where 80dp is 240 pixels, each side is (1080 - 240) / 3.5 =
        // 240 pixels.
        layoutParams.width = (int) ((displayMetrics.widthPixels - ScreenUtils.dpToPx(this.context, 80.0F)) / 3.5);
        layoutParams.height = (int) ((displayMetrics.widthPixels - ScreenUtils.dpToPx(this.context, 80.0F)) / 3.5);
        ((PhotoViewHolder) holder).imageView.setLayoutParams(layoutParams);
        ImageLoader.loadImage(this.context, ((PhotoViewHolder) holder).imageView, images.get(position).thumbImage);
        ((PhotoViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view's screen position is passed along with a 16:9 box as wide as the
                // screen, e.g. 1080 wide gives 1080 * 9 / 16 = 607 high.
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                Bundle bundle = new Bundle();
                bundle.putInt("locationX", location[0]);
                bundle.putInt("locationY", location[1]);
                bundle.putInt("width", displayMetrics.widthPixels);
                bundle.putInt("height", displayMetrics.widthPixels * 9 / 16);
                BaseNavigator.toViewLagerPic(position, models, context, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
