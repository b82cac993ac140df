/*
 * Binds points-mall goods to RecyclerView rows, inflating a list or a grid row layout according to
 * the mode given to the constructor. It holds the goods list and the selected car. Tapping the
 * image, title, shop line or price opens the goods detail with that car. The exchange button first
 * requires a car and enough points, then fetches the goods detail and opens the confirm-exchange
 * screen. setGoods either replaces the list or appends to it.
 */
package com.ixroro.mall.pointstore.ui.goodslist;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.toast.ToastHelper;
import com.ixroro.mall.pointstore.R;
import com.ixroro.mall.pointstore.api.PointStoreApi;
import com.ixroro.mall.pointstore.helper.PointNavigator;
import com.ixroro.mall.pointstore.model.GoodDetail.GoodsDetail;
import com.ixroro.mall.pointstore.model.GoodsInfo;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PointGoodsListAdapter extends RecyclerView.Adapter {
    public static final int MODE_LIST = 0;
    public static final int MODE_GRID = 1;
    /**
     * Starts empty, so getItemCount returns 0 until goods are set.
     */
    private List<GoodsInfo> goodsList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private MyAuto selectedAuto;
    /**
     * Set only in the constructor, so switching between list and grid needs a new adapter.
     */
    private int displayMode = MODE_LIST;//0:列表模式 1:网格模式

    public PointGoodsListAdapter(Context context, int displayMode) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.displayMode = displayMode;
    }

    public void setSelectedAuto(MyAuto selectedAuto) {
        // Only the field changes with no rebind; the click listeners read it at click time, so
        // they see the new car anyway.
        this.selectedAuto = selectedAuto;
    }

    public void setGoods(List<GoodsInfo> data, boolean isClear) {
        // Null input is treated as an empty page, so clearing with null empties the list and
        // appending null adds nothing.
        if (data == null) {
            data = new ArrayList<>();
        }
        notifyDataSetChanged();
        if (isClear) {
            goodsList.clear();
            // After clearing, the adapter keeps the caller's list object itself, so later appends
            // add to that list.
            goodsList = data;
        } else {
            appendGoods(data);
        }
    }

    public List<GoodsInfo> getGoodsList() {
        // Returns the live list, not a copy.
        return goodsList;
    }

    public void appendGoods(List<GoodsInfo> goods) {
        goodsList.addAll(goods);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        if (displayMode == PointGoodsListAdapter.MODE_LIST) {
            // The mode picks the row layout; both layouts must hold every view id that
            // GoodsViewHolder looks up.
            return new GoodsViewHolder(inflater.inflate(R.layout.item_ingegral_list, viewGroup, false));
        } else {
            return new GoodsViewHolder(inflater.inflate(R.layout.item_ingegral_grid, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Listeners are set again on every bind, so a recycled holder's clicks always refer to the
        // goods item now at this position.
        final GoodsInfo goods = goodsList.get(position);
        GoodsViewHolder vh = (GoodsViewHolder) viewHolder;
        vh.titleText.setText(goods.getName());
        vh.priceText.setText(goods.getPriceText());
        ImageLoader.loadImage(context, vh.imageView, goods.getThumbnails());
        // Strike-through is applied on every bind, because setFlags replaces any flags left on a
        // recycled view.
        vh.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线

        vh.limitText.setVisibility(View.VISIBLE);
        // Goods whose supportShopType is "10" show a fixed label in place of the shop name.
        if ("10".equals(goods.supportShopType)) {
            vh.limitText.setText("适用于蓝海所有门店");
        } else {
            vh.limitText.setText("" + goods.getShopName());
        }
        vh.oldPriceText.setText(goods.getReferencePrice() + "积分");
        vh.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointNavigator.toPointGoodsDetail(context, goods, selectedAuto);
            }
        });
        vh.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointNavigator.toPointGoodsDetail(context, goods, selectedAuto);
            }
        });

        vh.limitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointNavigator.toPointGoodsDetail(context, goods, selectedAuto);
            }
        });
        vh.priceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointNavigator.toPointGoodsDetail(context, goods, selectedAuto);
            }
        });
        vh.exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a car or with an empty car id, the user is sent to the car info screen
                // and no points check is made.
                if (selectedAuto == null || TextUtils.isEmpty(selectedAuto.myAutoID)) {
                    BaseNavigator.pointToCenterAutoInfo(context);
                    return;
                }
                try {
                    // Both scores are parsed as whole numbers: with 80 available and a price of
                    // 100, 80 < 100 shows the not-enough-points toast; with 100 and 100 the
                    // exchange goes ahead.
                    if (Integer.valueOf(selectedAuto.effectiveScore) < Integer.valueOf(goods.getScore())) {
                        ToastHelper.show("该车辆积分不够无法兑换商品");
                    } else {
                        new PointStoreApi().getGoodsDetail(goods.sGoodsID, goods.shopID, new ApiResponseHandler(context, false) {
                            @Override
                            public void onSuccess(String content) {
                                // The detail response is parsed into GoodsDetail, and its shop
                                // info goes to the confirm screen with it.
                                GoodsDetail detail = JsonUtil.fromJson(content, GoodsDetail.class);
                                PointNavigator.toConfirmExchange(context, detail, detail.getShopInfo());
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
                                super.onFailure(statusCode, headers, rawJsonData, throwable);
                            }
                        });
                    }
                } catch (NumberFormatException e) {
                    ToastHelper.show("积分异常");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }


    /**
     * Looks up each row's views once at creation; mainLayout is found but not used by
     * onBindViewHolder.
     */
    private class GoodsViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mainLayout;
        private ImageView imageView;
        private TextView titleText;
        private TextView limitText;
        private TextView priceText;
        private TextView oldPriceText;
        private TextView exchangeButton;

        public GoodsViewHolder(View convertView) {
            super(convertView);
            exchangeButton = (TextView) convertView.findViewById(R.id.exchange);
            titleText = (TextView) convertView.findViewById(R.id.title);
            oldPriceText = (TextView) convertView.findViewById(R.id.price_old);
            mainLayout = (RelativeLayout) convertView.findViewById(R.id.main);
            limitText = (TextView) convertView.findViewById(R.id.limit);
            priceText = (TextView) convertView.findViewById(R.id.price);
            imageView = (ImageView) convertView.findViewById(R.id.img);
        }
    }


}
