/*
 * Lists car sale entries. Each SellCarInfo row shows car_name, a price built from estimate_price,
 * a photo loaded from path, and a status label chosen from check_status and product_status. Rows
 * are inflated with View.inflate and reuse a SellCarHolder kept in the view tag, so the lookups
 * happen once per row view. The position passed to getView is used directly to read the list, so
 * it must stay below getCount.
 */
package com.ixroro.mall.usedcar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.model.SellCarInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:售车界面适配器
 */
public class SellCarAdapter extends BaseAdapter {
    private Context context;

    /**
     * The default empty list is replaced by the constructor argument, which the adapter keeps and
     * reads directly on every call.
     */
    private List<SellCarInfo> sellCars = new ArrayList<>();

    public SellCarAdapter(Context context, List<SellCarInfo> sellCars) {
        this.context = context;
        this.sellCars = sellCars;
    }


    @Override
    public int getCount() {
        return sellCars.size();
    }

    @Override
    public Object getItem(int position) {
        return sellCars.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SellCarHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_new_sell_car_info, null);
            holder = new SellCarHolder();
            holder.photo = (ImageView) convertView.findViewById(R.id.iv_car_photo);
            holder.infoText = (TextView) convertView.findViewById(R.id.tv_car_info);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.stateText = (TextView) convertView.findViewById(R.id.tv_state);
            convertView.setTag(holder);
        } else {
            holder = (SellCarHolder) convertView.getTag();
        }
        holder.infoText.setText(sellCars.get(position).car_name);
        // The price label wraps the formatted estimate with a ¥ prefix and a 万 (ten thousand)
        // suffix. For example, a formatted value of 12.5 reads as ¥12.5万.
        holder.priceText.setText("¥" + PriceFormatter.format(sellCars.get(position).estimate_price) + "万");
        ImageLoader.displayCarPhoto(context, holder.photo, sellCars.get(position).path);
        // check_status "1" gives the pending-review label and "3" gives the not-approved label.
        // For "2", the product_status code picks the listing label: 0 awaiting listing, 1 taken
        // down, 2 taken down after a report, 3 listed, 4 sold.
        if (sellCars.get(position).check_status.equals("1")) {
            holder.stateText.setText("待审核");
        } else if (sellCars.get(position).check_status.equals("2") && sellCars.get(position).product_status.equals("0")) {
            holder.stateText.setText("待上架");
        } else if (sellCars.get(position).check_status.equals("2") && sellCars.get(position).product_status.equals("1")) {
            holder.stateText.setText("下架");
        } else if (sellCars.get(position).check_status.equals("2") && sellCars.get(position).product_status.equals("2")) {
            holder.stateText.setText("被举报下架");
        } else if (sellCars.get(position).check_status.equals("2") && sellCars.get(position).product_status.equals("3")) {
            holder.stateText.setText("上架");
        } else if (sellCars.get(position).check_status.equals("2") && sellCars.get(position).product_status.equals("4")) {
            holder.stateText.setText("已售");
        } else if (sellCars.get(position).check_status.equals("3")) {
            holder.stateText.setText("未通过审核");
        }
        return convertView;
    }

    /**
     * Holder stored in the row's tag so rebinding a recycled row skips the findViewById calls.
     */
    class SellCarHolder {
        ImageView photo;
        TextView infoText;
        TextView priceText;
        TextView stateText;
    }
}
