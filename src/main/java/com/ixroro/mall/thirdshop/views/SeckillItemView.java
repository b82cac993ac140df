/*
 * One limited-time sale entry. bindData loads the car image, name, sale and original prices and a
 * status line from a SingleSeckillItem, and sets a click that opens the special car detail with
 * the item ID. The view owns a Handler, and release clears it when the list is torn down.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.activity.SpecialCarDetailMainActivity;
import com.ixroro.mall.thirdshop.model.SingleSeckillItem;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;

/**
 * 限时特价车的一项: 图片、车型、价格与开始/结束状态, 点击进入详情
 */
public class SeckillItemView extends LinearLayout {
    private ImageView imageView;
    private TextView nameView;
    private TextView priceView;
    private TextView oldPriceView;
    private TextView statusView;
    /**
     * A no-argument Handler is tied to the Looper of the thread that builds the view.
     */
    private final Handler handler = new Handler();

    public SeckillItemView(Context context) {
        this(context, null);
    }

    public SeckillItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.t_item_seckill, this);
        imageView = (ImageView) findViewById(R.id.car_image);
        nameView = (TextView) findViewById(R.id.car_name);
        priceView = (TextView) findViewById(R.id.car_price);
        oldPriceView = (TextView) findViewById(R.id.old_price);
        statusView = (TextView) findViewById(R.id.status);
    }

    public void bindData(final SingleSeckillItem item) {
        ImageLoader.loadImage(getContext(), imageView, item.itemThumb);
        nameView.setText(item.itemName);
        priceView.setText(PriceFormatter.formatPrice(item.itemPrice, true));
        oldPriceView.setText(PriceFormatter.formatPrice(item.itemOrigPrice, true));
        // isStarted == 0 takes priority even if isEnded is set, and shows the start time.
        // Otherwise isEnded == 1 shows the ended text, and any other combination shows the
        // in-progress text followed by endTime.
        statusView.setText(item.isStarted == 0 ? "即将开始 " + item.startTime : item.isEnded == 1 ? "已结束" : "抢购中 至" + item.endTime);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the intent directly instead of through ShopNavigator, reusing only its
                // item ID key and adding no NEW_TASK flag.
                Intent intent = new Intent(getContext(), SpecialCarDetailMainActivity.class);
                intent.putExtra(ShopNavigator.EXTRA_ITEM_ID, item.itemID);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * 列表销毁时停止待执行的刷新
     */
    public void release() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }
}
