/*
 * Provides data binding adapters. rightText is two-way on HxFormEditText: the setter pushes model
 * values, the text-change listener tells the binding to pull, and getRightText supplies the pulled
 * value. formText is a one-way setter on HxFormText.
 */
package com.ixroro.business.widget;

import android.databinding.BindingAdapter;
import android.databinding.InverseBindingAdapter;
import android.databinding.InverseBindingListener;
import android.text.Editable;

/**
 * 表单控件的数据绑定
 */
public class FormWidgetBindings {

    @BindingAdapter("rightText")
    public static void setRightText(HxFormEditText editText, String text) {
        // Null maps to an empty string, so the equality check below can run and the view never
        // receives null.
        String value = text == null ? "" : text;
        // 内容相同时不再设置，避免双向绑定循环
        if (!value.equals(editText.getRightText())) {
            editText.setRightText(value);
        }
    }

    @InverseBindingAdapter(attribute = "rightText", event = "rightTextAttrChanged")
    public static String getRightText(HxFormEditText editText) {
        return editText.getRightText();
    }

    @BindingAdapter("rightTextAttrChanged")
    public static void setTextChangeListener(HxFormEditText editText, final InverseBindingListener listener) {
        editText.setTextChangeListener(new HxFormEditText.OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChange(HxFormEditText view, String value) {
                // This only signals the change; the binding then reads the new value through
                // getRightText.
                if (listener != null) listener.onChange();
            }
        });
    }

    @BindingAdapter("formText")
    public static void setFormText(HxFormText formText, String text) {
        formText.setRightText(text);
    }
}
