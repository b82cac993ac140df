/*
 * Renders one statistics card of four labelled values, picking its icon, title and labels from a
 * statisticsType attribute. The attribute-set constructor reads the type, inflates the layout,
 * then indexes parallel arrays with type - 1, so the type must be 1, 2 or 3 (default 1) for
 * travel, energy or driving-behaviour data. Values are filled later through setData or cleared
 * with resetValues, and clicks on the oil price setting view go to a listener the caller
 * registers.
 */
package com.ixroro.mall.obd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.obd.R;

public class TravelStatisticsItem extends LinearLayout implements View.OnClickListener {
    private ImageView icon;
    private TextView titleView, oilPriceSetting,
            itemName1, itemName2, itemName3, itemName4,
            itemValue1, itemValue2, itemValue3, itemValue4;
    private OilPriceSettingListener listener;

    public TravelStatisticsItem(Context context) {
        super(context);
    }

    public TravelStatisticsItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TravelStatisticsItem);
        int type = typedArray.getInt(R.styleable.TravelStatisticsItem_statisticsType, 1);
        // The type is read before recycling because the TypedArray must not be used afterwards.
        typedArray.recycle();
        initViews();
        int[] iconResources = new int[]{R.drawable.travel_statistics_travel,
                R.drawable.travel_statistics_energy,
                R.drawable.travel_statistics_drive};
        icon.setImageResource(iconResources[type - 1]);
        String[] titles = new String[]{"行驶数据", "能耗数据", "驾驶行为"};
        titleView.setText(titles[type - 1]);
        String[][] itemNames = new String[][]{{"总里程(km)", "平均速度(km/h)", "最高速度(km/h)", "时长(min)"},
                {"油耗(L)", "油费(元)", "百公里油耗(L)", "碳排放(kg)"},
                {"急减速(次)", "急加速(次)", "急转弯(次)", "超速(次)"},};
        itemName1.setText(itemNames[type - 1][0]);
        itemName2.setText(itemNames[type - 1][1]);
        itemName3.setText(itemNames[type - 1][2]);
        itemName4.setText(itemNames[type - 1][3]);
        // PriceFormatter is told whether this is the energy card (type 2), the one whose labels
        // include fuel cost.
        PriceFormatter.applyStyle(oilPriceSetting, type == 2);
        oilPriceSetting.setOnClickListener(this);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_travel_statistics, this);
        icon = (ImageView) findViewById(R.id.image);
        titleView = (TextView) findViewById(R.id.title);
        oilPriceSetting = (TextView) findViewById(R.id.oil_price_setting);
        itemName1 = (TextView) findViewById(R.id.item_name_1);
        itemName2 = (TextView) findViewById(R.id.item_name_2);
        itemName3 = (TextView) findViewById(R.id.item_name_3);
        itemName4 = (TextView) findViewById(R.id.item_name_4);
        itemValue1 = (TextView) findViewById(R.id.item_value_1);
        itemValue2 = (TextView) findViewById(R.id.item_value_2);
        itemValue3 = (TextView) findViewById(R.id.item_value_3);
        itemValue4 = (TextView) findViewById(R.id.item_value_4);
    }

    @Override
    public void onClick(View v) {
        // A listener must be registered through setOnOilPriceSettingClickListener before any click
        // reaches this method.
        listener.onSettingClick();
    }

    /**
     * Expects at least four strings, shown in the same order as the labels, e.g. mileage, average
     * speed, top speed and duration for type 1.
     */
    public void setData(String[] data) {
        itemValue1.setText(data[0]);
        itemValue2.setText(data[1]);
        itemValue3.setText(data[2]);
        itemValue4.setText(data[3]);
    }

    public void resetValues() {
        // Shows "--" in all four value slots to mark the values as unavailable.
        itemValue1.setText("--");
        itemValue2.setText("--");
        itemValue3.setText("--");
        itemValue4.setText("--");
    }

    public void setOnOilPriceSettingClickListener(OilPriceSettingListener listener) {
        this.listener = listener;
    }

    public interface OilPriceSettingListener {
        void onSettingClick();
    }
}
