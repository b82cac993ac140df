/*
 * A list-row view that shows one maintenance goods entry: its name, count, formatted price and
 * thumbnail. bind stores the goods and its type and fills the views. When the row is tapped, the
 * view requests that goods' introduction from MaintenanceApi using the stored type and goods ID.
 * It parses the JSON reply into a GoodsIntroduce and opens a full-width GoodsIntroduceDialog2
 * pinned to the bottom of the screen.
 */
package com.ixroro.mall.thirdshop.maintenance.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.api.MaintenanceApi;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.GoodsIntroduce;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.MaintenanceGoods;
import com.ixroro.util.JsonUtil;

public class MaintenanceGoodsView extends LinearLayout {
    private TextView nameView;
    private TextView countView;
    private TextView priceView;
    private ImageView photoView;
    private RelativeLayout container;
    private Context context;
    private String type;
    private MaintenanceApi api;
    /**
     * Set only by bind; the click handler reads it, so a tap before bind would throw
     * NullPointerException on goods.goodsID.
     */
    private MaintenanceGoods goods;

    public MaintenanceGoodsView(Context context) {
        this(context, null);
    }

    public MaintenanceGoodsView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        api = new MaintenanceApi();
        LayoutInflater.from(context).inflate(R.layout.layout_item_maintain_goods, this);
        nameView = (TextView) this.findViewById(R.id.goods_name);
        priceView = (TextView) this.findViewById(R.id.goods_price);
        container = (RelativeLayout) this.findViewById(R.id.rl_goods);
        photoView = (ImageView) this.findViewById(R.id.goods_photo);
        countView = (TextView) this.findViewById(R.id.goods_count);

        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent on every tap, with the type and goods from the latest bind,
                // so a recycled row asks for whatever it currently shows.
                api.requestGoodsIntroduce(type, goods.goodsID, new ApiResponseHandler(context) {
                    @Override
                    public void onSuccess(String content) {
                        GoodsIntroduce introduce = JsonUtil.fromJson(content, new TypeToken<GoodsIntroduce>() {
                        });
                        GoodsIntroduceDialog2 dialog = new GoodsIntroduceDialog2(context, R.style.FullWidthDialog, introduce, goods.name);
                        // The window's width, height and gravity are set before show so that the
                        // dialog opens at full width, wraps its content and sits at the bottom of
                        // the screen.
                        Window window = dialog.getWindow();
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        window.setGravity(Gravity.BOTTOM);
                        dialog.show();
                    }
                });
            }
        });
    }

    public void bind(MaintenanceGoods goods, String type) {
        this.goods = goods;
        this.type = type;
        nameView.setText(goods.name);
        // The count is turned into a String so that setText does not treat the int as a string
        // resource ID.
        countView.setText(goods.count + "");
        priceView.setText(PriceFormatter.format(goods.price, true));
        ImageLoader.loadImage(context, photoView, goods.thumb);
    }

    private void showIntroduce(GoodsIntroduce introduce) {
        new GoodsIntroduceDialog(context, introduce).show();
    }
}
