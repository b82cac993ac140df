/*
 * Binds one recommended goods entry into a grid cell. initViews looks up the views once. bindData
 * casts the item to GoodsInfo and bindGoods fills in the title, shop name, price and thumbnail. A
 * click anywhere on the cell opens the goods detail for the bound item. A struck-through reference
 * price appears beside the price only when it differs from the displayed price.
 */
package com.ixroro.mall.pointstore.ui.homepage;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.views.adapter.BaseListItem;
import com.ixroro.mall.pointstore.R;
import com.ixroro.mall.pointstore.helper.PointNavigator;
import com.ixroro.mall.pointstore.model.GoodsInfo;

/**
 * Description: 首页推荐商品item
 */
public class GoodsGridItemHolder extends BaseListItem {

    private RelativeLayout mainLayout;
    private ImageView imageView;
    private TextView limitText, titleText, priceText, priceOldText;


    @Override
    protected void bindData(Object o, int i) {
        bindGoods((GoodsInfo) o, i);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_ingegral_grid;
    }

    @Override
    public void initViews(View convertView) {
        titleText = (TextView) findView(R.id.title);
        mainLayout = (RelativeLayout) findView(R.id.main);
        limitText = (TextView) findView(R.id.limit);
        priceText = (TextView) findView(R.id.price);
        imageView = (ImageView) findView(R.id.img);
        priceOldText = (TextView) findView(R.id.price_old);
    }

    @Override
    public void bindListeners(View convertView) {
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's data field when the click happens, not when the listener is
                // made, so it uses whatever item is bound at that moment.
                PointNavigator.toPointGoodsDetail(context, (GoodsInfo) data, null);
            }
        });
    }

    protected void bindGoods(GoodsInfo goodsInfo, int index) {
        titleText.setText(goodsInfo.getName());

        // Concatenating with an empty string turns a null shop name into the text "null" instead
        // of passing null to setText.
        limitText.setText(goodsInfo.getShopName() + "");

        priceText.setText(goodsInfo.getPriceText());

        ImageLoader.loadImage(context, imageView, goodsInfo.getThumbnails());

        // setFlags replaces the paint's flags, so the result is exactly strike-through plus
        // anti-aliasing, set again on every bind.
        priceOldText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Strips the literal "积分" from the price text and compares what is left with
        // referencePrice. When they are equal the old price is hidden, and otherwise it is shown.
        if (goodsInfo.getPriceText().replace("积分", "").equals(goodsInfo.referencePrice))
            priceOldText.setVisibility(View.GONE);
        else
            priceOldText.setVisibility(View.VISIBLE);

        // The text is set even when the view is hidden, so the view always holds the reference
        // price of the current item.
        priceOldText.setText(goodsInfo.getReferencePrice() + "积分");
    }
}
