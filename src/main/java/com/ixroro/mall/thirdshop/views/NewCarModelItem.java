/*
 * Fills one car-model row with the model name, thumbnail, price range and original price, and
 * makes a tap open the model detail page for the given shop and series. The layout is inflated
 * once in the constructor, and bind can be called again to point the row at another model.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.auto.model.Series;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.FourSModel;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;

public class NewCarModelItem extends RelativeLayout {

    private ImageView image;
    private TextView nameView;
    private TextView priceView;
    private TextView msrpView;

    public NewCarModelItem(Context context) {
        this(context, null);
    }

    public NewCarModelItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewCarModelItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_new_car_series, this);
        this.image = (ImageView) this.findViewById(R.id.auto_image);
        this.nameView = (TextView) this.findViewById(R.id.auto_name);
        this.priceView = (TextView) this.findViewById(R.id.auto_price_range);
        this.msrpView = (TextView) this.findViewById(R.id.auto_msrp);
    }

    /**
     * The model's fields are read directly, so model must not be null. shopId and series are only
     * passed on to the navigator at tap time, and each call replaces the previous click listener.
     */
    public void bind(final FourSModel model, final String shopId, final Series series) {
        nameView.setText(model.modelName);
        ImageLoader.loadImage(getContext(), image, model.modelThumb);
        // The prefix is the fullwidth ￥ character, while NewCarSeriesItem formats with ¥.
        priceView.setText("￥" + PriceFormatter.formatPrice(model.priceRange));
        msrpView.setText("￥" + PriceFormatter.formatPrice(model.itemOrigPrice));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is identified to the detail page by its modelName, along with the shop
                // and series captured by the latest bind.
                ShopNavigator.toModelDetail(getContext(), shopId, series, model.modelName);
            }
        });
    }
}
