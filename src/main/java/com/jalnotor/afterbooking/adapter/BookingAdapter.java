/*
 * Single-select list of shops that moves the preferred shop to the top of each new list and
 * preselects it when nothing is selected yet. setNewData reorders the list and seeds the
 * selected-ID set, then the base setNewData turns that ID into the shop's selected flag.
 * bindShopView draws each row from the shop's fields and its enabled and selected flags.
 */
package com.jalnotor.afterbooking.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixroro.mall.core.location.ImageLoader;
import com.jalnotor.afterbooking.R;
import com.jalnotor.afterbooking.model.BookingShopModel;

import java.util.List;

/**
 * <b>功能描述：</b>门店选择的适配器<br />
 */

public class BookingAdapter extends BaseSelectAdapter<BookingShopModel> {

    /**
     * An empty value means no preferred shop. It only takes effect on setNewData calls made after
     * it is set.
     */
    public String preferredShopId = "";

    public BookingAdapter() {
        super(R.layout.abk_item_shop_view, false);
    }

    public void setPreferredShopId(String preferredShopId) {
        this.preferredShopId = preferredShopId;
    }


    /**
     * 优先显示个人常用
     */
    @Override
    public void setNewData(@Nullable List<BookingShopModel> newData) {
        BookingShopModel preModel = null;
        if (newData != null && !newData.isEmpty() && !TextUtils.isEmpty(preferredShopId)) {
            // Only the first shop with a matching non-empty shopID is moved.
            int index = 0;
            for (int i = 0; i < newData.size(); i++) {
                String shopId = newData.get(i).shopID;
                if (!TextUtils.isEmpty(shopId) && preferredShopId.equals(shopId)) {
                    index = i;
                    preModel = newData.get(i);
                    break;
                }
            }
            if (preModel != null) {
                // The list passed in is reordered in place. Example: [S1, S2, S3] with S3
                // preferred becomes [S3, S1, S2].
                newData.remove(index);
                newData.add(0, preModel);
                // An existing selection wins, and the preferred shop is only seeded when there is
                // none. The base restoreSelection then selects it if it is enabled, or drops its
                // ID if it is disabled.
                if (getSelectedIds().isEmpty()) {
                    getSelectedIds().add(preModel.shopID);
                }
            }
        }

        super.setNewData(newData);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookingShopModel item) {
        bindShopView(helper, item);
    }

    protected void bindShopView(BaseViewHolder holder, BookingShopModel data) {
        // Registers the row container for the adapter's child-click callback.
        holder.addOnClickListener(R.id.bk_shop_item_p);
        //view
        TextView name = holder.getView(R.id.bk_shop_name);
        ImageView shopImg = holder.getView(R.id.bk_shop_img);
        TextView mobile = holder.getView(R.id.bk_shop_phone);
        TextView address = holder.getView(R.id.bk_shop_address);
        TextView distance = holder.getView(R.id.bk_shop_distance);
        ImageView frequented_mark = holder.getView(R.id.bk_frequented_shop_mark);
        View select_cover = holder.getView(R.id.bk_shop_item_select_cover);
        RelativeLayout disable_cover = holder.getView(R.id.bk_shop_item_disable_cover);
        //data
        name.setText(data.shopTitle);
        ImageLoader.loadImage(mContext, shopImg, data.shopPhoto);
        mobile.setText(String.format("电话：%s", data.shopPoint.tel));
        address.setText(String.format("地址：%s", data.shopPoint.address));
        distance.setText(data.convertDistance(true));
        // The frequented mark follows the shop's used flag.
        if (data.isUsed()) {
            frequented_mark.setVisibility(View.VISIBLE);
        } else {
            frequented_mark.setVisibility(View.GONE);
        }
        //不可用则显示disable遮罩
        if (!data.isEnable()) {
            disable_cover.setVisibility(View.VISIBLE);
            select_cover.setVisibility(View.GONE);
        } else {
            disable_cover.setVisibility(View.GONE);
            if (data.isSelected())
                select_cover.setVisibility(View.VISIBLE);
            else
                select_cover.setVisibility(View.GONE);
        }
    }
}
