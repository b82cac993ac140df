/*
 * Builds the header of a used-car detail screen. The constructor inflates the layout and looks up
 * its views once, showDetail fills them from a CarDetail and wires a photo tap to an image
 * gallery, and updatePrice later rewrites just two price labels. Both fill methods rely on the
 * views found in the constructor.
 */
package com.ixroro.mall.usedcar.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.common.UsedCarNavigator;
import com.ixroro.mall.usedcar.model.CarDetail;
import com.ixroro.util.ScreenUtils;

public class CarDetailTopView extends LinearLayout {

    public CarDetailTopView(Context context) {
        this(context, null);
    }

    public CarDetailTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private ImageView photo;
    private TextView carNo;
    private TextView imageCount;
    private TextView carName;
    private TextView carPrice;
    private ImageView carPriceFlag;
    private RelativeLayout carPriceParent;
    private TextView newCarPrice;
    private TextView purchasePrice;
    private TextView newCarAllPrice;
    private TextView savePrice;

    public CarDetailTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as root attaches the layout's views under this LinearLayout, so the
        // returned view is this view itself and each lookup below searches its children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_car_detail_top, this);
        photo = (ImageView) view.findViewById(R.id.top_photo);
        // photo height follows the screen width
        ViewGroup.LayoutParams layoutParams = photo.getLayoutParams();
        // The int cast truncates screen width divided by 1.75: a 1080 px wide screen gives 617 px,
        // keeping the cover at the same aspect on every device.
        layoutParams.height =(int)(ScreenUtils.getScreenWidth(context)/1.75);
        photo.setLayoutParams(layoutParams);
        carNo = (TextView) view.findViewById(R.id.top_car_no);
        imageCount = (TextView) view.findViewById(R.id.top_count);
        carName = (TextView) view.findViewById(R.id.top_car);
        carPrice = (TextView) view.findViewById(R.id.top_car_price);
        carPriceFlag = (ImageView) view.findViewById(R.id.top_car_price_flag);
        carPriceParent = (RelativeLayout) view.findViewById(R.id.top_car_price_parent);
        newCarPrice = (TextView) view.findViewById(R.id.top_new_car_price);
        purchasePrice = (TextView) view.findViewById(R.id.top_purchase_price);
        newCarAllPrice = (TextView) view.findViewById(R.id.top_new_car_all_price);
        savePrice = (TextView) view.findViewById(R.id.top_save_price);

    }

    public void showDetail(final CarDetail detail) {
        ImageLoader.loadImage(getContext(), photo, detail.cover);
        carNo.setText(String.format("车源编号: %s", detail.car_source_no));
        // The count is the size of detail.image, the same list the tap handler below hands to the
        // gallery.
        imageCount.setText(String.format("%d张", detail.image.size()));
        carName.setText(detail.car_name);
        carPrice.setText(detail.getCarPrice());
        // The block is hidden when new_car_price is empty or parses to zero, such as "0" or
        // "0.00"; the emptiness check short-circuits so an empty string is never parsed, and any
        // other value must parse as a float or Float.valueOf throws.
        if (TextUtils.isEmpty(detail.new_car_price) || 0 == Float.valueOf(detail.new_car_price)) {
            carPriceFlag.setVisibility(GONE);
            carPriceParent.setVisibility(GONE);
        } else {
            carPriceFlag.setVisibility(VISIBLE);
            carPriceParent.setVisibility(VISIBLE);
            newCarPrice.setText(detail.getNewCarPrice());
            purchasePrice.setText(detail.getPurchasePrice());
            newCarAllPrice.setText(detail.getAllPrice());
            savePrice.setText(detail.getSavePrice());
        }
        // Each call replaces the previous listener, so a tap always uses the detail from the
        // latest showDetail call.
        photo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A car with a null or empty image list ignores taps instead of opening an empty
                // gallery.
                if (detail.image == null || detail.image.size() == 0) {
                    return;
                }
                UsedCarNavigator.showImages(getContext(), detail.image);
            }
        });
    }

    /**
     * Only the current and saved price change; the new-car, purchase and total figures, and the
     * visibility chosen in showDetail, stay as they were.
     */
    public void updatePrice(CarDetail detail) {
        carPrice.setText(detail.getCarPrice());
        savePrice.setText(detail.getSavePrice());
    }

}
