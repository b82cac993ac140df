/*
 * Inflates a vehicle-information form layout into this LinearLayout and caches its child views:
 * plate number, VIN, vehicle type, maintenance, quality date, mileage and their wrapper rows. The
 * view does not read or save any values itself. Callers fill and read the fields through the
 * getters. The mileage field gets its non-empty rule here, at construction.
 */
package com.ixroro.mall.auto.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.core.R;
import com.ixroro.mall.core.views.vedit.EditTextValidatorView;
import com.ixroro.mall.core.views.vedit.validator.NotEmptyValidator;

public class CommenAutoInfoHeaderView extends LinearLayout {
    private final LinearLayout plateNumberParent;
    private TextView plateNumberTitle;
    private PlateNumberEditText plateNumber;
    private EditText vin;

    private TextView explainContent;

    private EditTextValidatorView autoType;
    private TextView maintain;
    private TextView qualityDate;
    private EditTextValidatorView mileage;
    private LinearLayout maintainInfo;
    private LinearLayout mileageInfo;

    public CommenAutoInfoHeaderView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_commen_auto_info, this);
        plateNumberTitle = (TextView) findViewById(R.id.commen_auto_info_plate_number_title);
        explainContent = (TextView) view.findViewById(R.id.common_explain_content);
        plateNumber = (PlateNumberEditText) view.findViewById(R.id.commen_auto_info_plate_number);
        vin = (EditText) view.findViewById(R.id.commen_auto_info_vin);
        autoType = (EditTextValidatorView) view.findViewById(R.id.commen_auto_info_type);
        maintain = (TextView) view.findViewById(R.id.commen_auto_info_maintain);
        qualityDate = (TextView) view.findViewById(R.id.commen_auto_info_date);
        mileage = (EditTextValidatorView) view.findViewById(R.id.commen_auto_info_mileage);
        // The rule is attached once per instance, so callers that validate mileage get the empty
        // check without registering it themselves.
        mileage.addValidator(new NotEmptyValidator("请输入行驶里程", ""));
        plateNumberParent = (LinearLayout) findViewById(R.id.commen_auto_info_plate_number_parent);
        maintainInfo = (LinearLayout) view.findViewById(R.id.commen_auto_info_maintain_info);
        mileageInfo = (LinearLayout) view.findViewById(R.id.commen_auto_info_mileage_info);
    }

    public TextView getmExplainContentView() {
        return explainContent;
    }

    /**
     * A false argument uses GONE rather than INVISIBLE, so the explanation text stops taking up
     * space in the layout.
     */
    public void setExplainContentViewVisibility(boolean isVisibility) {
        if (isVisibility) {
            explainContent.setVisibility(VISIBLE);
        } else {
            explainContent.setVisibility(GONE);
        }
    }

    /**
     * setCompoundDrawables does not size the drawable itself, so bounds are set first to the
     * drawable's minimum width and height. With unset bounds the icon would not show. The null
     * arguments also clear any top, right or bottom drawable on the title.
     */
    public void setPlateNumTitleDrawLeft(int drawableLeftId) {
        Drawable drawableLeft = getResources().getDrawable(drawableLeftId);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        plateNumberTitle.setCompoundDrawables(drawableLeft, null, null, null);
    }

    /**
     * Each getter returns the live child view, so changes made by callers show up on screen
     * directly.
     */
    public PlateNumberEditText getmPlateNumView() {
        return plateNumber;
    }

    public EditText getmVINView() {
        return vin;
    }

    public EditTextValidatorView getmAutoTypeView() {
        return autoType;
    }

    public TextView getmMaintainView() {
        return maintain;
    }

    public TextView getmQualityDateView() {
        return qualityDate;
    }

    public EditTextValidatorView getmMileageView() {
        return mileage;
    }


    public LinearLayout getmMaintainInfoView() {
        return maintainInfo;
    }

    public LinearLayout getmMileageInfoView() {
        return mileageInfo;
    }

    public LinearLayout getmPlateNumberParentView() {
        return plateNumberParent;
    }


}
