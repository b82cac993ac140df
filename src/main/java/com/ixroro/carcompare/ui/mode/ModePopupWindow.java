/*
 * A drop-down popup offering three choice modes, tied to a CheckBox that shows whether it is open.
 * The constructor checks the box, inflates the layout, highlights the tab whose text equals
 * currentMode and sets up the window, and every dismissal unchecks the box again. Tapping a tab
 * reports its index, 0, 1 or 2, to the listener if one was set with setOnModeSelectedListener,
 * then dismisses. A touch below or beside the active area also closes it.
 */
package com.ixroro.carcompare.ui.mode;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import hxqc.mall.R;

public class ModePopupWindow extends PopupWindow {


    /**
     * 布局
     */
    private View contentView;
    /**
     * 窗口
     */
    WindowManager.LayoutParams windowParams;
    /**
     * Checked while the popup is open and unchecked by the dismiss listener.
     */
    private CheckBox checkBox;
    /**
     * 3个模式选项
     */
    private TextView[] tabViews;
    private Activity activity;
    private String currentMode;

    private OnModeSelectedListener listener;

    public ModePopupWindow(Activity holder, String currentMode, CheckBox checkBox) {
        super(holder);
        this.activity = holder;
        this.currentMode = currentMode;
        this.checkBox = checkBox;
        // initViews and setupPopup both use contentView, so it must be inflated before they run.
        contentView = ((LayoutInflater) holder.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popuwindow_choose_mode, null);

        initViews();
        setupPopup();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        checkBox.setChecked(true);
        tabViews = new TextView[3];
        tabViews[0] = (TextView) contentView.findViewById(R.id.tv1);
        tabViews[1] = (TextView) contentView.findViewById(R.id.tv2);
        tabViews[2] = (TextView) contentView.findViewById(R.id.tv3);

        for (int i = 0; i < tabViews.length; i++) {
            // Matching is by displayed text, so currentMode must equal a tab's text exactly to be
            // highlighted; with no match, no tab is highlighted.
            if (tabViews[i].getText().toString().equals(currentMode)) {
                tabViews[i].setTextColor(ContextCompat.getColor(activity, R.color.font_orange));
            }
            tabViews[i].setOnClickListener(new ModeItemClickListener(i));
        }


    }

    /**
     * 设置窗口
     */
    private void setupPopup() {

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                checkBox.setChecked(false);
            }
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        // Any ACTION_DOWN below the bottom of active_lay, or left or right of it, closes the
        // popup; touches above its top do not. Returning true marks every touch that reaches this
        // listener as handled.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = (int) event.getY();
                int x = (int) event.getX();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (height > contentView.findViewById(R.id.active_lay).getBottom() || x < contentView.findViewById(R.id.active_lay).getLeft() || x > contentView.findViewById(R.id.active_lay).getRight()) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    /**
     * 选择车型方式模式
     */
    private class ModeItemClickListener implements View.OnClickListener {

        private int index;

        public ModeItemClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Without a listener, the tap only closes the popup.
            if (listener != null) {
                listener.onModeSelected(index);
            }
            dismiss();
        }
    }

    /**
     * 车型选择监听
     */
    public interface OnModeSelectedListener {
        void onModeSelected(int index);
    }

    public void setOnModeSelectedListener(OnModeSelectedListener listener) {
        this.listener = listener;
    }


}
