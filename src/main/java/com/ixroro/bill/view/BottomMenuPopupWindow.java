/*
 * Shows a bottom popup menu with three entries, each starting a different navigator from the host
 * activity and then closing the popup. A touch released above the menu's inner layout also closes
 * it. An optional listener is told true before the window is shown and false after it is
 * dismissed, so callers can mirror the popup's state.
 */
package com.ixroro.bill.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.thirdshop.maintainpackage.navigation.MaintainPackageNavigator;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;

import hxqc.mall.R;

/**
 * 弹出主菜单
 */
public class BottomMenuPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Used as the start context for every navigator call in onClick.
     */
    private Activity activity;
    private LinearLayout popLayout;
    private OnVisibilityListener visibilityListener;

    /**
     * @param activity Activity
     */
    public BottomMenuPopupWindow(Activity activity) {
        this.activity = activity;
        // A null parent means the root's layout params are not applied, so the size comes only
        // from the setWidth and setHeight calls below.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_menu_popup_window_2, null);
        view.findViewById(R.id.item_4s_shop).setOnClickListener(this);
        view.findViewById(R.id.item_maintain_package).setOnClickListener(this);
        view.findViewById(R.id.item_maintence).setOnClickListener(this);
        popLayout = (LinearLayout) view.findViewById(R.id.poplayout);
        int height = activity.getResources().getDimensionPixelOffset(R.dimen.wallet_bottom_menu_window_height);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        // Making the popup focusable lets it take key input, such as the back key, while it is
        // open.
        setFocusable(true);
        // A background drawable has to be set for PopupWindow to dismiss on outside touches and
        // the back key.
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        setAnimationStyle(R.style.MenuPopupWindow);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getTop is measured in the content view's coordinates, the same space as
                // event.getY here. If the menu's top is 400 px, a release at y 250 dismisses and a
                // release at y 500 does not; returning true consumes every touch event.
                int height = popLayout.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP)
                    if (y < height)
                        dismiss();
                return true;
            }
        });
    }

    @Override
    public void dismiss() {
        // The listener hears false only after the window has closed, including when onClick or the
        // outside-touch handler closes it.
        super.dismiss();
        if (visibilityListener != null)
            visibilityListener.onVisibilityChanged(false);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The listener is told true before the window actually appears.
        if (visibilityListener != null)
            visibilityListener.onVisibilityChanged(true);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        // An id that matches no case still reaches dismiss below, so any click closes the menu.
        switch (v.getId()) {
            case R.id.item_4s_shop:
                ShopNavigator.to4SShop(activity, 0);
                break;
            case R.id.item_maintence:
                AutoNavigator.toMaintenance(activity);
                break;
            case R.id.item_maintain_package:
                MaintainPackageNavigator.startPackageList(activity);
                break;
        }
        dismiss();
    }

    public void setOnVisibilityListener(OnVisibilityListener listener) {
        this.visibilityListener = listener;
    }

    /**
     * Receives true from showAtLocation and false from dismiss.
     */
    public interface OnVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
