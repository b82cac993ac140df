/*
 * Shows a shop photo sized from the screen width, plus location and navigation buttons, and routes
 * taps on those three views to one listener. The constructor inflates the layout, sizes the photo,
 * loads it for the current address and registers this view as the click handler of all three
 * children. setAddress stores a new address and reloads the photo. onClick picks the listener
 * callback by the clicked view's id and does nothing while no listener is set.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.util.ScreenUtils;

/**
 * 门店地址：图片 + 定位、导航按钮
 */
public class ShopAddressView extends LinearLayout implements View.OnClickListener {

    private String address = "";


    private OnAddressActionListener listener;

    private ImageView photoView;

    public ShopAddressView(Context context) {
        this(context, null);
    }

    public ShopAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.t_view_shop_address, this);
        photoView = (ImageView) findViewById(R.id.shop_address_photo);
        ViewGroup.LayoutParams layoutParams = photoView.getLayoutParams();
        // 图片宽度为屏幕宽度减去两侧边距，宽高比 16:9
        int width = ScreenUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.item_padding_16) * 2;
        // With a 1080 px screen and a 48 px margin, the width is 984 and the height is 984 * 9 /
        // 16 = 553, truncated.
        int height = width * 9 / 16;
        layoutParams.width = width;
        layoutParams.height = height;
        photoView.setLayoutParams(layoutParams);
        photoView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The first load uses the initial empty address, because setAddress has not run yet.
        loadPhoto();
        findViewById(R.id.shop_address_location).setOnClickListener(this);
        findViewById(R.id.shop_address_navigation).setOnClickListener(this);
        photoView.setOnClickListener(this);
    }

    public void setAddress(String address) {
        this.address = address;
        loadPhoto();
    }

    private void loadPhoto() {
        // Any exception from the image loader is printed and not rethrown.
        try {
            ImageLoader.loadImage(getContext(), photoView, address);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.shop_address_location) {
            if (listener != null) {
                listener.onLocationClick();
            }
        } else if (id == R.id.shop_address_navigation) {
            if (listener != null) {
                listener.onNavigationClick();
            }
        } else if (id == R.id.shop_address_photo && listener != null) {
            listener.onPhotoClick();
        }
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type; each call replaces the
     * previous listener.
     */
    public void setOnClickListener(OnAddressActionListener listener) {
        this.listener = listener;
    }

    public interface OnAddressActionListener {
        public void onLocationClick();

        public void onNavigationClick();

        public void onPhotoClick();
    }
}
