/*
 * Builds an alert dialog describing one mechanic; init must be called before the dialog is shown
 * to set its title, message and button.
 */
package com.ixroro.mall.thirdshop.maintenance.views;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.ixroro.mall.thirdshop.maintenance.model.Mechanic;

/**
 * 技师简介：姓名、岗位和介绍
 */
public class MechanicDialog extends AlertDialog {
    private final Mechanic person;

    public MechanicDialog(Context context, Mechanic person) {
        super(context);
        this.person = person;
    }

    public void init() {
        // The title is the name alone when the station is empty; otherwise it is the name and
        // station separated by two spaces.
        setTitle(TextUtils.isEmpty(person.station) ? person.name : person.name + "  " + person.station);
        setMessage(person.info);
        // A null listener means the OK button only dismisses the dialog.
        setButton(BUTTON_POSITIVE, "确定", (OnClickListener) null);
    }
}
