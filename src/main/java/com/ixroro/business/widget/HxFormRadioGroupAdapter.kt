/*
 * Connects HxFormRadioGroup to data binding for its data, title, checked and non-clickable values.
 * The checked value is two-way: the binding sets a change listener that calls onChange, and the
 * binding then reads the new value through getCheckedValue.
 */
package com.ixroro.business.widget

import android.databinding.BindingAdapter
import android.databinding.InverseBindingAdapter
import android.databinding.InverseBindingListener
import java.util.LinkedHashMap

object HxFormRadioGroupAdapter {
    @JvmStatic
    @BindingAdapter("widget_data")
    fun setData(view: HxFormRadioGroup, data: LinkedHashMap<Int, String>?) = view.setData(data)

    @JvmStatic
    @BindingAdapter("widget_title")
    fun setTitle(view: HxFormRadioGroup, string: String?) = view.setTitle(string)

    @BindingAdapter("widget_checked_value")
    @JvmStatic
    fun setCheckedValue(view: HxFormRadioGroup, value: LinkedHashMap<Int, String>?) {
        view.setCheckedValue(value)
    }

    @BindingAdapter("widget_non_click_value")
    @JvmStatic
    fun setNonClickValue(view: HxFormRadioGroup, value: LinkedHashMap<Int, String>?) {
        view.setNonClickValue(value)
    }

    /**
     * Paired with the widget_onCheckedChange event, so this getter runs after each change the
     * listener reports.
     */
    @JvmStatic
    @InverseBindingAdapter(attribute = "widget_checked_value", event = "widget_onCheckedChange")
    fun getCheckedValue(view: HxFormRadioGroup): LinkedHashMap<Int, String> {
        return view.getCheckedValue()
    }


    @JvmStatic
    @BindingAdapter("widget_onCheckedChange")
    fun setOnCheckedChangeListener(view: HxFormRadioGroup, attrChange: InverseBindingListener?) {
        // With a null binding listener no listener is installed, and any listener set earlier
        // stays in place.
        if (attrChange != null) {
            view.setOnCheckedChangeListener(object : HxFormRadioGroup.OnCheckedChangeListener {
                override fun onCheckedChange(view: HxFormRadioGroup, value: LinkedHashMap<Int, String>) {
                    // The value argument is ignored; the binding fetches the value itself through
                    // getCheckedValue.
                    attrChange.onChange()
                }
            })
        }
    }

}
