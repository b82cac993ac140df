/*
 * Turns a list of used-car listings into rows showing photo, sold marker, name, date and range,
 * seller type, price and publish time. getView inflates each row once and keeps its views in a
 * holder stored as the tag. On every call it rewrites all eight views from the car at that
 * position, so a recycled row shows the current car. Date, price and time formatting come from
 * UsedCarBase and UsedCarTextUtils.
 */
package com.ixroro.mall.usedcar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.common.UsedCarTextUtils;
import com.ixroro.mall.usedcar.model.UsedCarBase;

import java.text.ParseException;
import java.util.ArrayList;

public class BuyCarListAdapter extends BaseAdapter {

    /**
     * The car_on_sale value that marks a car as sold. The comparison trims first, so " 3 " also
     * counts as sold.
     */
    private static final String SOLD_STATUS_VALUE = "3";

    private Context context;
    private ArrayList<UsedCarBase> cars;
    private LayoutInflater inflater;

    public BuyCarListAdapter(Context context, ArrayList<UsedCarBase> cars) {
        this.context = context;
        this.cars = cars;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list never asks getView or getCar for a position;
        // getCar itself does no null check.
        return cars == null ? 0 : cars.size();
    }

    @Override
    public Object getItem(int position) {
        return getCar(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public UsedCarBase getCar(int position) {
        return cars.get(position);
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        BuyCarViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the row root's layout_* attributes are dropped and
            // the list supplies default params; this is why the lint warning is suppressed above.
            convertView = inflater.inflate(R.layout.item_buy_car_list, null);
            viewHolder = new BuyCarViewHolder();
            viewHolder.photo = (ImageView) convertView.findViewById(R.id.buy_car_list_photo);
            viewHolder.soldFlag = (ImageView) convertView.findViewById(R.id.buy_car_list_sold_flag);
            viewHolder.title = (TextView) convertView.findViewById(R.id.buy_car_list_title);
            viewHolder.date = (TextView) convertView.findViewById(R.id.buy_car_list_date);
            viewHolder.fromFlag = (ImageView) convertView.findViewById(R.id.buy_car_list_from_flag);
            viewHolder.sourceText = (TextView) convertView.findViewById(R.id.buy_car_list_from);
            viewHolder.price = (TextView) convertView.findViewById(R.id.buy_car_list_price);
            viewHolder.submitTime = (TextView) convertView.findViewById(R.id.buy_car_list_submit_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BuyCarViewHolder) convertView.getTag();
        }

        UsedCarBase currentCar = getCar(position);
        ImageLoader.loadImage(context, viewHolder.photo, currentCar.small_path);
        // A null or empty car_on_sale hides the flag. The else branch matters because a recycled
        // row may still show the flag of a sold car.
        if (!TextUtils.isEmpty(currentCar.car_on_sale) && SOLD_STATUS_VALUE.equals(currentCar.car_on_sale.trim())) {
            viewHolder.soldFlag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.soldFlag.setVisibility(View.GONE);
        }
        viewHolder.title.setText(currentCar.car_name);
        viewHolder.date.setText(currentCar.getDateAndRange());
        // isPersonal selects both the icon and the label, individual seller or the authentication
        // label, so the two always change together.
        if (currentCar.isPersonal()) {
            viewHolder.fromFlag.setImageResource(R.mipmap.ic_autobuyindividual);
            viewHolder.sourceText.setText(context.getResources().getString(R.string.personal));
        } else {
            viewHolder.fromFlag.setImageResource(R.mipmap.ic_autobuyplatform);
            viewHolder.sourceText.setText(context.getResources().getString(R.string.authentication));
        }
        viewHolder.price.setText(currentCar.getItemPrice());
        // If publish_time fails to parse, the stack trace is printed and submitTime is cleared so a
        // recycled row does not keep the previous car's text.
        try {
            viewHolder.submitTime.setText(UsedCarTextUtils.formatPublishTime(currentCar.publish_time));
        } catch (ParseException e) {
            e.printStackTrace();
            viewHolder.submitTime.setText("");
        }
        return convertView;
    }

    class BuyCarViewHolder {

        ImageView photo;
        ImageView soldFlag;
        TextView title;
        TextView date;
        ImageView fromFlag;
        TextView sourceText;
        TextView price;
        TextView submitTime;

    }

}
