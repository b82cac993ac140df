/*
 * Holds one effective-date choice as a key and a display title; the date picker shows the title
 * through getPickerViewText, and the object is serializable.
 */
package com.ixroro.mall.thirdshop.maintainpackage.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

public class EffectiveDate implements IPickerViewData, Serializable{
    public String optionKey;
    public String title;

    public EffectiveDate(String optionKey, String title) {
        this.optionKey = optionKey;
        this.title = title;
    }

    @Override
    public String getPickerViewText() {
        return title;
    }
}
