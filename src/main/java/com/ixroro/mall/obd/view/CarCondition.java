/*
 * Shows one car reading as a title, a prefix, a value and a unit, inflated through data binding
 * into this layout. setConditionType picks the title and default unit from two parallel arrays.
 * setUnit, setValue and setPrefix then fill or override the bound text views.
 */
package com.ixroro.mall.obd.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixroro.obd.R;
import com.ixroro.obd.binding.ViewCarConditionBinding;

public class CarCondition extends LinearLayout {

    public ViewCarConditionBinding binding;

    /**
     * Read together with titles at index conditionType - 1, so both arrays must keep the same
     * order and length of six.
     */
    private String[] units = new String[]{"L", "km", "℃", "V", "km", "km"};
    private String[] titles = new String[]{"剩余油量", "预计续航", "当前水温", "电瓶电压", "累计行驶", "下次保养"};


    public CarCondition(Context context, AttributeSet attrs) {
        super(context, attrs);


        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_car_condition, this, true);
    }

    public void setPrefix(String prefix) {
        if (TextUtils.isEmpty(prefix)) {
            prefix = "";
        }
        binding.prefix.setText(prefix);
        // A null or empty prefix has already become "", so equals never meets null. Only the exact
        // prefix 超过 turns both prefix and unit orange; any other prefix restores the main text
        // colour.
        if (prefix.equals("超过")) {
            binding.prefix.setTextColor(getResources().getColor(R.color.font_orange));
            binding.unit.setTextColor(getResources().getColor(R.color.font_orange));
        } else {
            binding.prefix.setTextColor(getResources().getColor(R.color.title_and_main_text));
            binding.unit.setTextColor(getResources().getColor(R.color.title_and_main_text));
        }
    }

    public void setConditionType(int conditionType) {
        // conditionType is 1-based and must be 1 to 6; 0 or 7 throws
        // ArrayIndexOutOfBoundsException.
        binding.unit.setText(units[conditionType - 1]);
        binding.itemName.setText(titles[conditionType - 1]);
    }

    public void setUnit(String unit) {
        binding.unit.setText(unit);
    }

    public void setValue(String value) {
        binding.value.setText(value);
    }
}
