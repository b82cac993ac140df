/*
 * Edit field for a vehicle VIN that uppercases letters and caps the length at 17 while the user
 * types, and checks the character set when asked.
 */
package com.ixroro.aroundservice.maintenancerecord.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * VIN 码输入框：17 位，大写，不含 I、O、Q
 */
public class VINInputView extends EditText {
    public VINInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // AllCaps converts letters as they are typed, and LengthFilter rejects input beyond 17
        // characters.
        setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(17)});
    }

    public String getVINString() {
        return getText().toString().trim().toUpperCase();
    }

    /** 含非法字符时提示并返回 false */
    public boolean checkInput() {
        // The character class excludes I, O and Q. An empty field matches and returns true, and
        // fewer than 17 characters also pass.
        if (!getVINString().matches("[A-HJ-NPR-Z0-9]*")) {
            setError("VIN码只含数字和字母（不含I、O、Q）");
            return false;
        }
        return true;
    }
}
