/*
 * Shows a car's thumbnail, name, formatted price and exterior and interior colour swatches in an
 * order header. The two-argument constructor inflates the layout and looks up the child views.
 * bind then stores the context, car info and compact flag and refreshes the children at once, so
 * no data appears until bind is called. Compact mode changes only the background and the name
 * colour. The interior caption is shown only when the interior array has a non-empty first entry.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.views.ColorSquare;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.SpecialAutoInfo;

/**
 * 订单头部的车辆描述
 */
public class SpecialCarOrderHeardDescription extends RelativeLayout {

    ImageView autoImage;
    TextView modelText, priceText, numText,interiorTipText;
    ColorSquare appearanceSquare, interiorSquare;
    SpecialAutoInfo autoInfo;
    Context context;
    RelativeLayout descriptionLayout;
    boolean compact = false;
    TextView captchaText;

    /**
     * This constructor delegates to the attribute constructor, which inflates the layout and
     * looks up the views bind relies on.
     */
    public SpecialCarOrderHeardDescription(Context context) {
        this(context, null);
    }

    public SpecialCarOrderHeardDescription(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_order_description, this);
        autoImage = (ImageView) findViewById(R.id.auto_image);
        modelText = (TextView) findViewById(R.id.auto_model);
        priceText = (TextView) findViewById(R.id.auto_price);
        numText = (TextView) findViewById(R.id.auto_num);
        appearanceSquare = (ColorSquare) findViewById(R.id.color_square_appearance);
        interiorSquare = (ColorSquare) findViewById(R.id.color_square_interior);
        descriptionLayout = (RelativeLayout) findViewById(R.id.description);
        interiorTipText = (TextView) findViewById(R.id.interior_tip_text);
        captchaText = (TextView) findViewById(R.id.auto_captcha);
    }


    /**
     * The context passed here, not the view's own, is used for image loading and resource lookups
     * in refreshViews.
     */
    public void bind(Context context, SpecialAutoInfo autoInfo, boolean compact) {
        this.context = context;
        this.autoInfo = autoInfo;
        this.compact = compact;
        refreshViews();
    }


    private void refreshViews() {
        // Compact styling is only applied, never reverted, so a later bind with compact false
        // keeps the white background and name colour.
        if (compact) {
            descriptionLayout.setBackgroundResource(R.color.white);
            modelText.setTextColor(context.getResources().getColor(R.color.title_and_main_text));
        }
        ImageLoader.loadImage(context, autoImage, autoInfo.itemThumb);
        modelText.setText(autoInfo.getItemName());
        priceText.setText(PriceFormatter.format(autoInfo.itemPrice, true));
        appearanceSquare.setColors(autoInfo.getItemColor());
        // An empty interior array, or an empty first entry, hides only the caption; the interior
        // swatch keeps any colours it already had.
        if (autoInfo.getItemInterior().length != 0 && !TextUtils.isEmpty(autoInfo.getItemInterior()[0])) {
            interiorSquare.setColors(autoInfo.getItemInterior());
            interiorTipText.setVisibility(VISIBLE);
        } else {
            interiorTipText.setVisibility(GONE);
        }
    }


}
