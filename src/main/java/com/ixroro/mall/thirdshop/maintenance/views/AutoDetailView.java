/*
 * Shows a vehicle card with a model line, a plate number and an editable numeric mileage field,
 * and reports user edits of the mileage to one registered listener. setAutoInfo stores the vehicle
 * and calls refresh, which copies the vehicle's fields into the three child views built in the
 * constructor. The binding flag is shared by refresh and the text watcher, so mileage text written
 * by refresh does not reach the listener and only user typing is reported.
 */
package com.ixroro.mall.thirdshop.maintenance.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.auto.model.MyAuto;

/**
 * 保养首页的车辆卡片：车型、车牌和可编辑的行驶里程
 */
public class AutoDetailView extends LinearLayout {

    /**
     * Receives the whole editable mileage text after each user change; it is not called while
     * refresh writes the field.
     */
    public interface OnDrivenDistanceChangeListener {
        void onDrivenDistanceChanged(Editable s);
    }

    /** 查询关键字 */
    public String queryKey;
    /** 可保养的品牌名 */
    public String brandNames;
    private MyAuto auto;
    private final TextView modelView;
    private final TextView plateView;
    private final EditText distanceView;
    private OnDrivenDistanceChangeListener listener;
    /**
     * True only while refresh sets the mileage text, so the watcher can tell its own writes from
     * user input.
     */
    private boolean binding;

    public AutoDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        modelView = new TextView(context);
        plateView = new TextView(context);
        distanceView = new EditText(context);
        distanceView.setInputType(InputType.TYPE_CLASS_NUMBER);
        distanceView.setHint("行驶里程(km)");
        addView(modelView);
        addView(plateView);
        addView(distanceView);
        distanceView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!binding && listener != null) {
                    listener.onDrivenDistanceChanged(s);
                }
            }
        });
    }

    public void setdrivenDistanceChangeListener(OnDrivenDistanceChangeListener listener) {
        this.listener = listener;
    }

    public void setAutoInfo(MyAuto auto) {
        this.auto = auto;
        refresh();
    }

    /** 按当前车辆刷新显示 */
    public void refresh() {
        // With no vehicle set, refresh leaves the views as they are.
        if (auto == null) return;
        // With an empty or null model name the card shows a prompt; otherwise it shows brand,
        // series and model joined by single spaces.
        modelView.setText(TextUtils.isEmpty(auto.autoModel) ? "请完善车型信息" : auto.brand + " " + auto.series + " " + auto.autoModel);
        plateView.setText(auto.plateNumber);
        String distance = auto.drivingDistance == null ? "" : auto.drivingDistance;
        // A null mileage counts as an empty field, and the field is rewritten only when its text
        // differs, so a refresh with an unchanged value leaves the user's edit and cursor alone.
        if (!distance.equals(distanceView.getText().toString())) {
            // Set before and cleared after setText because the watcher runs synchronously inside
            // setText.
            binding = true;
            distanceView.setText(distance);
            binding = false;
        }
    }
}
