/*
 * Pages through a list of MyAuto cars in a ViewPager, inflating one card per page and filling in
 * the brand name, plate, remaining maintenance count and brand icon. It also implements
 * CardAdapter, exposing each page's card RelativeLayout by position through the layouts list. That
 * list runs parallel to cars: it has the same size, and each entry is null until its page is
 * instantiated and is reset to null when the page is destroyed. addCar and setCars both keep the
 * two lists aligned.
 */
package com.ixroro.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.home.view.CardAdapter;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.location.ImageLoader;

import hxqc.mall.R;

import java.util.ArrayList;
import java.util.List;

public class CarPagerAdapter extends PagerAdapter implements CardAdapter {

    private List<MyAuto> cars;
    /**
     * Index i holds the card of page i while that page is attached, otherwise null.
     */
    private List<RelativeLayout> layouts;
    private Context context;
    private float scale;

    public CarPagerAdapter(Context context) {
        this.context = context;
        cars = new ArrayList<>();
        layouts = new ArrayList<>();
    }

    /**
     * Appends a null placeholder so getLayout stays valid for the new index; no
     * notifyDataSetChanged is called here, so the pager picks up the page on a later notify.
     */
    public void addCar(MyAuto car) {
        layouts.add(null);
        cars.add(car);
    }

    /**
     * Rebuilds layouts with one null per car before swapping the list, e.g. three cars give [null,
     * null, null], so cards from earlier pages are forgotten; a null argument throws in the loop.
     */
    public void setCars(ArrayList<MyAuto> cars) {
        layouts = new ArrayList<>();
        for (MyAuto car : cars) {
            layouts.add(null);
        }
        this.cars = cars;
        notifyDataSetChanged();
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public RelativeLayout getLayout(int position) {
        return layouts.get(position);
    }

    @Override
    public int getCount() {
        return cars.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_car_pager, container, false);
        // The view is inflated with attachToRoot false, so it has to be added to the container by
        // hand.
        container.addView(view);
        bindCar(cars.get(position), view);
        RelativeLayout cardView = (RelativeLayout) view.findViewById(R.id.cardView);
        // Records the card so getLayout can hand it to CardAdapter users.
        layouts.set(position, cardView);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The size check covers a destroyItem call for a position beyond the current list, e.g.
        // after setCars shrank it.
        if (layouts != null && layouts.size() > position) {
            layouts.set(position, null);
        }
    }

    private void bindCar(MyAuto car, View view) {
        ImageView myCarBrandIcon = (ImageView) view.findViewById(R.id.myCarBrandIcon);
        TextView brandName = (TextView) view.findViewById(R.id.brandName);
        TextView number = (TextView) view.findViewById(R.id.number);
        TextView count = (TextView) view.findViewById(R.id.count);

        // If any of brand, model or series is empty, a prompt to complete the vehicle info is
        // shown instead; otherwise brand "A", model "B", series "C" display as "AB C".
        if (TextUtils.isEmpty(car.brand) || TextUtils.isEmpty(car.autoModel) || TextUtils.isEmpty(car.series)) {
            brandName.setText("请完善车型信息");
        } else {
            brandName.setText(car.brand + car.autoModel + " " + car.series);
        }
        if (TextUtils.isEmpty(car.plateNumber)) {
            number.setText("无车牌");
        } else {
            number.setText(car.plateNumber);
        }

        // The count is spliced into fixed text, e.g. 3 yields "保养套餐剩余3次".
        count.setText("保养套餐剩余" + car.groupMaintenanceCount+"次");
        ImageLoader.loadImage(context, myCarBrandIcon, car.brandThumb);
    }
}
