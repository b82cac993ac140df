/*
 * Shows a car item's picture, name, price, count, colors and an optional captcha as an order
 * header. The two-argument constructor inflates the layout and caches the child views. bind then
 * stores the context and data and fills the views. updateCount reads from the stored data, so bind
 * must run before it.
 */
package com.ixroro.order.view;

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
import com.ixroro.order.model.SeckillCarHead;

import hxqc.mall.R;

public class SpecialCarOrderHead extends RelativeLayout {
    Context context;
    ImageView autoImage;
    TextView autoModel;
    TextView autoPrice;
    TextView autoNum;
    TextView interiorTipText;
    TextView autoCaptcha;

    ColorSquare colorAppearance;
    ColorSquare colorInterior;
    RelativeLayout description;

    boolean highlighted = false;

    SeckillCarHead seckillCar;

    public SpecialCarOrderHead(Context context) {
        super(context);
    }

    /**
     * Inflates the layout into this view and caches each child view so that bind and updateCount
     * can reach them.
     */
    public SpecialCarOrderHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_special_car_order_head, this);

        autoImage = (ImageView) findViewById(R.id.auto_image);
        autoModel = (TextView) findViewById(R.id.auto_model);
        autoPrice = (TextView) findViewById(R.id.auto_price);
        autoNum = (TextView) findViewById(R.id.auto_num);
        colorAppearance = (ColorSquare) findViewById(R.id.color_square_appearance);
        colorInterior = (ColorSquare) findViewById(R.id.color_square_interior);
        description = (RelativeLayout) findViewById(R.id.description);
        interiorTipText = (TextView) findViewById(R.id.interior_tip_text);
        autoCaptcha = (TextView) findViewById(R.id.auto_captcha);
    }

    public void bind(Context context, SeckillCarHead data, String itemCaptcha) {
        this.context = context;
        this.seckillCar = data;

        // A null or empty captcha hides this line; otherwise it is shown after a fixed label.
        if (!TextUtils.isEmpty(itemCaptcha)) {
            autoCaptcha.setVisibility(VISIBLE);
            autoCaptcha.setText("验证码：" + itemCaptcha);
        } else {
            autoCaptcha.setVisibility(GONE);
        }

        refreshViews();
    }

    private void refreshViews() {
        // When highlighted, the description panel gets a white background and the model name gets
        // the main text color; otherwise the layout's own styling stays.
        if (highlighted) {
            description.setBackgroundResource(R.color.white);
            autoModel.setTextColor(context.getResources().getColor(R.color.title_and_main_text));
        }

        ImageLoader.loadImage(context, autoImage, seckillCar.getItemThumb());
        autoModel.setText(seckillCar.getItemName());

        autoPrice.setText(PriceFormatter.formatPrice(seckillCar.getItemPrice(), true));

        colorAppearance.setColors(seckillCar.getItemColor());
        // Only the first interior entry is checked, so an empty array, or an array whose first
        // entry is empty, hides the interior tip and skips setting interior colors.
        if (seckillCar.getItemInterior().length == 0 || TextUtils.isEmpty(seckillCar.getItemInterior()[0])) {
            interiorTipText.setVisibility(GONE);
        } else {
            colorInterior.setColors(seckillCar.getItemInterior());
            interiorTipText.setVisibility(VISIBLE);
        }
    }

    /**
     * A count of 2 is shown as ×2; this reads seckillCar, which bind sets.
     */
    public void updateCount() {
        autoNum.setText("×" + seckillCar.getItemCount());
    }
}
