/*
 * Shows a title TextView styled from AutoTypePopupView attributes and, on request, drops a
 * PopupWindow below an anchor view; the window holds a RecyclerView of price ranges. The
 * constructor builds both the title and the popup content, so the adapter already exists when
 * setOnItemClickListener passes a price listener to it. showPopup and dismissPopup open and close
 * the window, and each close is reported through PopupDismissListener. The title's right drawable
 * also serves as an up/down arrow through setArrowState, and setWindowAlpha changes the alpha of
 * the host activity's window.
 */
package com.ixroro.mall.thirdshop.installment.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.auto.model.Brand;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.installment.adapter.PriceRangeAdapter;
import com.ixroro.util.ScreenUtils;

public class PriceTypePopupView extends RelativeLayout implements ExpandableListView.OnChildClickListener {
    private PopupWindow popupWindow;
    private TextView titleText;
    private ExpandableListView.OnChildClickListener childClickListener;
    private PopupDismissListener popupDismissListener;
    protected Brand brand;
    private RecyclerView priceList;
    /**
     * Created once in the constructor and kept for the view's lifetime. setOnItemClickListener
     * hands price clicks straight to this adapter.
     */
    private final PriceRangeAdapter adapter;
    private RequestFailView failView;

    public PriceTypePopupView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Each value is read before ta.recycle(), because a TypedArray must not be used after it
        // is recycled.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoTypePopupView);
        CharSequence drawableLeftText = ta.getText(R.styleable.AutoTypePopupView_auto_type_popup_view_text);
        int drawableTextColor = ta.getColor(R.styleable.AutoTypePopupView_auto_type_popup_view_textColor, getResources().getColor(R.color.text_color_subheading));
        // The size is read in pixels (default 12 px) and converted with ScreenUtils.px2sp,
        // because TextView.setTextSize(float) takes sp.
        int drawableTextSize = ta.getDimensionPixelSize(R.styleable.AutoTypePopupView_auto_type_popup_view_textSize, 12);
        int rightDrawable = ta.getResourceId(R.styleable.AutoTypePopupView_auto_type_popup_view_drawableRight, 0);
        int rightDrawablePadding = ta.getDimensionPixelSize(R.styleable.AutoTypePopupView_auto_type_popup_view_drawablePadding, 0);
        ta.recycle();

        // The title gets the same attrs as this layout, so any TextView attributes declared on the
        // view also apply to it before the explicit setters below.
        titleText = new TextView(context, attrs);
        titleText.setText(drawableLeftText);
        titleText.setTextColor(drawableTextColor);
        titleText.setTextSize(ScreenUtils.px2sp(context, drawableTextSize));
        // A resource id of 0 means no drawableRight attribute was given. Bounds are set by hand
        // because setCompoundDrawables draws each drawable at its existing bounds.
        if (rightDrawable != 0) {
            Drawable drawableRight = getResources().getDrawable(rightDrawable);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            titleText.setCompoundDrawables(null, null, drawableRight, null);
        }
        if (rightDrawablePadding != 0)
            titleText.setCompoundDrawablePadding(rightDrawablePadding);
        addView(titleText);

        // The content is inflated without a parent. The window is always full width and 800 px
        // high, whatever the number of price rows.
        View root = LayoutInflater.from(context).inflate(R.layout.fragment_price, null);
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, 800);
        priceList = (RecyclerView) root.findViewById(R.id.price_list);
        adapter = new PriceRangeAdapter(context);
        priceList.setLayoutManager(new LinearLayoutManager(context));
        priceList.setHasFixedSize(true);
        priceList.setAdapter(adapter);
        failView = (RequestFailView) root.findViewById(R.id.price_view);
    }


    public RecyclerView getExpandableListView() {
        return priceList;
    }

    /**
     * Uses the same bounds step as the constructor, without which the new drawable would not be
     * drawn.
     */
    public void setDrawableRight(int resId) {
        Drawable drawableRight = getResources().getDrawable(resId);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        titleText.setCompoundDrawables(null, null, drawableRight, null);
    }

    public void setHighlighted(boolean highlighted) {
        if (highlighted)
            setBackgroundColor(getResources().getColor(R.color.gray_yjf));
        else
            setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Replaces any right drawable the title had, including one set from the drawableRight
     * attribute.
     */
    public void setArrowState(boolean isUp) {
        Drawable drawableRight;
        if (isUp) {
            drawableRight = getResources().getDrawable(R.drawable.ic_cbb_arrow_up);
        } else {
            drawableRight = getResources().getDrawable(R.drawable.ic_cbb_arrow_down);
        }
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        titleText.setCompoundDrawables(null, null, drawableRight, null);
    }

    public void setChildClickListener(ExpandableListView.OnChildClickListener listener) {
        childClickListener = listener;
    }

    /**
     * Passes the listener on to the adapter, so price clicks do not go through this view.
     */
    public void setOnItemClickListener(PriceRangeAdapter.OnPriceClickListener listener) {
        adapter.setListener(listener);
    }

    public void setOnPopupWindowDismissListener(PopupDismissListener listener) {
        popupDismissListener = listener;
    }

    /**
     * Does nothing while the window is already showing. The empty BitmapDrawable background,
     * focusable and outside-touchable settings together let a touch outside the popup dismiss it.
     */
    public void showPopup(Activity activity, View anchor) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(anchor);
            popupWindow.update();
            // Registered again on every show. Each dismissal, from dismissPopup or from an outside
            // touch, reaches onPopupDismiss.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupDismissListener.onPopupDismiss();
                }
            });
        }
    }

    public void dismissPopup() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (childClickListener != null) {
            childClickListener.onChildClick(parent, v, groupPosition, childPosition, id);
        }
        return false;
    }

    /**
     * Sets the alpha of the activity's whole window: 0.5f makes it half transparent and 1f makes
     * it opaque. FLAG_DIM_BEHIND is added on each call and is never cleared here.
     */
    public void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Overwrites the title text taken from the text attribute in the constructor.
     */
    public void setText(CharSequence text) {
        titleText.setText(text);
    }

    public interface PopupDismissListener {
        void onPopupDismiss();
    }


}
