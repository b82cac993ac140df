/*
 * Car reading tile with an icon, name, value, unit and prefix, inflated through data binding.
 * setConditionType picks the icon, name and default unit from three parallel arrays of twelve, and
 * the setters fill the bound text views. While the appointment icon is visible, a tap loads the
 * car whose id is stored in ObdPreferences through AutoManager and opens it with AutoNavigator.
 */
package com.ixroro.mall.obd.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.obd.util.ObdPreferences;
import com.ixroro.obd.R;
import com.ixroro.obd.binding.ViewMyCarConditionBinding;

public class MyCarCondition extends LinearLayout {

    public ImageView iconView;
    public TextView valueText;
    public TextView unitText;
    public int conditionType;
    ViewMyCarConditionBinding binding;
    private TextView unitView;
    private TextView valueView;
    private ImageView indicatorView;

    /**
     * iconResIds, titles and units are read at the same index, conditionType - 1, so all three
     * must keep the same order and length.
     */
    int[] iconResIds = new int[]{R.mipmap.ic_car_speed, R.mipmap.ic_rotational_speed, R.mipmap.ic_run_time, R.mipmap
            .ic_voltage, R.mipmap.ic_current_water_temperature, R.mipmap.ic_air_intake_temperature, R.mipmap.ic_air_flow, R.mipmap
            .ic_valve_position, R.mipmap.ic_innage, R.mipmap.ic_total_drive, R.mipmap.ic_next_maintenance, R.mipmap.ic_estimated_life};

    String[] titles = new String[]{"车速", "转速", "运行时长", "电压", "当前水温", "进气口温度", "空气流量", "气门位置", "剩余油量", "累计行驶", "下次保养", "预计续航"};
    String[] units = new String[]{"km/h", "rpm", "秒", "v", "℃", "℃", "g/s", "%", "L", "km", "km", "km"};

    public MyCarCondition(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setConditionType(int conditionType) {
        // conditionType is 1-based and must be 1 to 12; 0 or 13 throws
        // ArrayIndexOutOfBoundsException.
        binding.itemIcon.setImageResource(iconResIds[conditionType - 1]);
        binding.itemName.setText(titles[conditionType - 1]);
        binding.unit.setText(units[conditionType - 1]);
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_my_car_condition, this, true);
        // iconView is the bound appointment image, and its visibility gates the click handler
        // below.
        iconView = binding.appointment;
        valueText = binding.value;

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Taps do nothing while the appointment icon is hidden.
                if (iconView.getVisibility() == VISIBLE) {
                    // Blocks further taps until the car lookup answers, so repeated taps cannot
                    // start several lookups. Both onSuccess and onFailure turn clicks back on.
                    view.setClickable(false);

                    String carId = new ObdPreferences(getContext()).getCarId();
                    AutoManager.getInstance().getMyAuto(getContext(), carId, new Callbacks.ResultCallback<MyAuto>() {
                        @Override
                        public void onSuccess(MyAuto myAuto) {
                            // Runs only after the lookup succeeds, then re-enables the tile.
                            AutoNavigator.openAuto(MyCarCondition.this.getContext(), myAuto);
                            view.setClickable(true);
                        }

                        @Override
                        public void onFailure(boolean ignored) {
                            view.setClickable(true);
                        }
                    });
                }
            }
        });
    }

    public void setValue(String value) {
        binding.value.setText(value);
    }

    public void setUnit(String unit) {
        binding.unit.setText(unit);
    }

    public void setPrefix(String prefix) {
        binding.prefix.setText(prefix);
    }
}
