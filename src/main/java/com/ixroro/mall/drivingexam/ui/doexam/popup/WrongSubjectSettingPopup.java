/*
 * Full-screen dropdown popup for wrong-question settings, holding one checkbox bound to the
 * "remove_wrong_subject" preference, which reads as true when unset. Each toggle writes the new
 * value straight back through PrefsManager. Showing it with showAsDropDown animates the settings
 * panel in from the top, dismissal plays a second animation on the same panel, and a press below
 * the panel closes it.
 */
package com.ixroro.mall.drivingexam.ui.doexam.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.ixroro.mall.core.location.tools.PrefsManager;
import com.ixroro.mall.drivingexam.R;

/**
 * 错题本设置
 */
public class WrongSubjectSettingPopup extends PopupWindow {
    private Activity activity;
    private View contentView;
    private PrefsManager settings;

    private CheckBox removeWrongCheckBox;

    public WrongSubjectSettingPopup(Activity context) {
        super(context);
        this.activity = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popuwindow_wrongsubject_setting, null);
        settings = PrefsManager.getInstance();
        bindViews();
        setupWindow();
    }

    private void bindViews() {
        removeWrongCheckBox = ((CheckBox) contentView.findViewById(R.id.remove_wrong_cb));
        // The stored value is applied before the listener is attached, so this initial setChecked
        // does not trigger a write.
        removeWrongCheckBox.setChecked(settings.get("remove_wrong_subject", true));
        removeWrongCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.put("remove_wrong_subject", Boolean.valueOf(isChecked));
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // Only the settings panel is animated, not the translucent backdrop the window paints
        // around it.
        animateView(contentView.findViewById(R.id.active_lay), R.anim.push_in_from_top);
    }

    private void animateView(View v, int animId) {
        Animation animation = AnimationUtils.loadAnimation(activity, animId);
        // Fill-after holds the view at the animation's end state instead of snapping back when it
        // finishes.
        animation.setFillAfter(true);
        v.startAnimation(animation);
    }

    WindowManager.LayoutParams windowParams;

    private void setupWindow() {
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                animateView(contentView.findViewById(R.id.active_lay), R.anim.slide_in_from_top);
            }
        });
        this.setContentView(contentView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setFocusable(true);
        // A translucent black backdrop (alpha 0x44 of 0xFF) dims everything outside the panel,
        // because the window covers the whole screen.
        this.setBackgroundDrawable(new ColorDrawable(0x44000000));
        // 点击设置区域下方时关闭弹窗
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Only presses below the panel's bottom edge close the popup; presses within
                    // the panel's height leave it open.
                    if (y > contentView.findViewById(R.id.active_lay).getBottom()) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

}
