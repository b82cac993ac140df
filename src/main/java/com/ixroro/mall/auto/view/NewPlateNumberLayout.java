/*
 * Wraps a single full-width PlateNumberEditText, so plates typed or set here pass its uppercase
 * and length filters. Callers set a plate together with an editable flag and read back the trimmed
 * text.
 */
package com.ixroro.mall.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 车牌号输入行
 */
public class NewPlateNumberLayout extends LinearLayout {
    private final PlateNumberEditText editText;

    public NewPlateNumberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Null attrs is passed, so the XML attributes given to this layout do not reach the inner
        // field.
        editText = new PlateNumberEditText(context, null);
        editText.setHint("请输入车牌号");
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** editable 为 false 时只显示不可修改 */
    public void setPlateNumber(String plateNumber, boolean editable) {
        // TextView.setText also runs the field's input filters, so a lowercase or over-long plate
        // is stored uppercased and cut to 8 characters.
        editText.setText(plateNumber);
        editText.setEnabled(editable);
    }

    public String getPlateNumber() {
        // Leading and trailing spaces are dropped; an empty field yields "".
        return editText.getText().toString().trim();
    }
}
