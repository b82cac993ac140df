/*
 * A single-line EditText whose input filters uppercase letters and cap the text at 8 characters.
 */
package com.ixroro.mall.auto.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 车牌号输入框：字母自动转大写，最多 8 位（新能源）
 */
public class PlateNumberEditText extends EditText {
    public PlateNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The filters run in array order, AllCaps and then LengthFilter: typing "ab1" gives "AB1",
        // and a ninth character is rejected. This replaces any filters set from XML.
        setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(8)});
        setSingleLine(true);
    }
}
