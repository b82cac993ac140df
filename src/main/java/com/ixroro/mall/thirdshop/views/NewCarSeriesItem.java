/*
 * Fills a car-series row from the same item_new_car_series layout that NewCarModelItem uses,
 * showing the series name, thumbnail and both prices, and makes a tap open that series' model list
 * for the shop. bind can be repeated, and each call replaces the click listener.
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
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;

public class NewCarSeriesItem extends RelativeLayout {

    private ImageView image;
    private TextView nameView;
    private TextView priceView;
    private TextView msrpView;

    public NewCarSeriesItem(Context context) {
        this(context, null);
    }

    public NewCarSeriesItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewCarSeriesItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_new_car_series, this);
        this.image = (ImageView) this.findViewById(R.id.auto_image);
        this.nameView = (TextView) this.findViewById(R.id.auto_name);
        this.priceView = (TextView) this.findViewById(R.id.auto_price_range);
        this.msrpView = (TextView) this.findViewById(R.id.auto_msrp);
    }

    public void bind(final Series series, final String shopId) {
        // format puts seriesName in front of the fixed suffix, so a series named X is shown as X
        // followed by that suffix.
        nameView.setText(String.format("%s系列车型", series.seriesName));
        ImageLoader.loadImage(getContext(), image, series.seriesThumb);
        // The %s receives the formatted price, giving ¥ immediately followed by it; the original
        // price below uses the same pattern.
        priceView.setText(String.format("¥%s", PriceFormatter.formatPrice(series.priceRange)));
        msrpView.setText(String.format("¥%s", PriceFormatter.formatPrice(series.itemOrigPrice)));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigator receives the brand and getSeriesName() rather than the Series
                // object, and shopId is the one captured by the latest bind.
                ShopNavigator.toSeriesModels(getContext(), shopId, series.brand, series.getSeriesName());
            }
        });
    }
}
