/*
 * Text view that, when clicked, opens a popup anchored to the bottom of the window with a wheel of
 * vehicle types from AutoVarietyAdapter. As the wheel turns, the selected item's text is copied
 * into this view. The popup is built on the first showPopup call and reused on later calls, and
 * losing focus dismisses it. The wheel's change listener is registered before setCurrentItem(3),
 * so any change reported by that call also sets the text.
 */
package com.ixroro.aroundservice.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixroro.aroundservice.adapter.AutoVarietyAdapter;
import com.ixroro.aroundservice.view.kankan.wheel.widget.WheelView;
import com.ixroro.util.Logger;

import hxqc.mall.R;

/**
 * 车种选择
 */
public class AutoVarietySelector extends TextView implements View.OnFocusChangeListener{
    private Context context;

    private LayoutInflater inflater;
    private PopupWindow popupWindow;

    public AutoVarietySelector(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        inflater = LayoutInflater.from(context);

        setOnClickListener(clickListener);
        setOnFocusChangeListener(this);
    }

    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            showPopup();
        }

    };

    @SuppressWarnings("deprecation")
    public void showPopup() {
        // The popup is created only while popupWindow is null, and it is shown again on any
        // later call while it is not already showing.
        if (popupWindow == null) {
            Logger.debug(LOG_TAG, "show");
            popupWindow = new PopupWindow(context);
            // A non-null background is what older PopupWindow versions need before outside touches
            // and Back can dismiss the popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            AutoVarietyAdapter adapter = new AutoVarietyAdapter(context);

            View contentView = inflater.inflate(R.layout.layout_auto_variety, null);
            WheelView wheel = (WheelView) contentView.findViewById(R.id.auto_variety_wheel);
            wheel.setVisibleItems(5);
            wheel.setWheelBackground(R.drawable.bg_wheel_holo);
            wheel.setWheelForeground(R.drawable.val_wheel_holo);
            wheel.setShadowColor(0xFFFFFF, 0xFFFFFF, 0xFFFFFF);
            wheel.setViewAdapter(adapter);
            // A final copy lets the anonymous listener below refer to the adapter.
            final AutoVarietyAdapter varietyAdapter = adapter;
            wheel.addChangingListener(new WheelView.OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    // newValue is the index of the item now selected, and its label replaces this
                    // view's text.
                    setText(varietyAdapter.getItemText(newValue));
                }
            });
            // Starts on the fourth entry (index 3), not the first.
            wheel.setCurrentItem(3);

            popupWindow.setContentView(contentView);
            // Focusable lets the popup take key and touch input, which includes Back closing it.
            popupWindow.setFocusable(true);
            popupWindow.setWidth(LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
            popupWindow.update();
        }
        // Repeated clicks while the popup is open do nothing, so the same window is never shown
        // twice.
        if (!popupWindow.isShowing()) {
            int xoff = 0;
            int yoff = 0;
            // With zero offsets and Gravity.BOTTOM, the full-width popup sits on the bottom edge
            // of the window that holds this view.
            popupWindow.showAtLocation(this, Gravity.BOTTOM, xoff, yoff);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only losing focus is handled, and a popup that was never created is skipped.
        if(!hasFocus){
            if(popupWindow != null){
                Logger.debug(LOG_TAG, "dismiss");
                popupWindow.dismiss();
            }
        }
    }

    private static final String LOG_TAG = "Log.J";
}
