/*
 * A tab-like label that drops down a PopupWindow holding a pinned-header expandable list of brand
 * groups. The constructor reads the label text and colour from XML attributes and builds the title
 * TextView. It also inflates the popup content once, and the window is reused for every show.
 * Callers fill brands with setBrandGroups, register click and dismiss listeners, then call
 * showPopup and dismissPopup. setHighlighted and setArrowState only change the label's look, so
 * the caller must keep them in step with the popup.
 */
package com.ixroro.mall.thirdshop.installment.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.auto.model.BrandGroup;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.views.adapter.BrandExpandableAdapter;
import com.ixroro.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;

/**
 * 品牌筛选标签: 点开后在下拉 PopupWindow 中按字母分组列出品牌
 */
public class AutoTypePopupView extends RelativeLayout {
    private final PopupWindow popupWindow;
    private final TextView titleText;
    private final PinnedHeaderExpandableListView brandList;
    /**
     * Kept in a field rather than set on the list, so it can be set or replaced at any time; the
     * list's own listener forwards to it.
     */
    private ExpandableListView.OnChildClickListener childClickListener;
    private BrandDismissListener brandDismissListener;

    public interface BrandDismissListener {
        void onPopupDismiss();
    }

    public AutoTypePopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoTypePopupView);
        CharSequence text = ta.getText(R.styleable.AutoTypePopupView_auto_type_popup_view_text);
        // Falls back to opaque grey 0xff666666 when the attribute is absent.
        int textColor = ta.getColor(R.styleable.AutoTypePopupView_auto_type_popup_view_textColor, 0xff666666);
        ta.recycle();
        titleText = new TextView(context);
        titleText.setText(text);
        titleText.setTextColor(textColor);
        addView(titleText);

        // Inflated with no parent, so the root element's layout parameters are not applied; the
        // PopupWindow sizes the content instead.
        View root = LayoutInflater.from(context).inflate(R.layout.t_activity_expandable_list, null);
        // Full width and a fixed height of 800 pixels, since PopupWindow takes sizes in pixels.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, 800);
        brandList = (PinnedHeaderExpandableListView) root.findViewById(R.id.expandable_list);
        brandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (childClickListener != null) childClickListener.onChildClick(parent, v, groupPosition, childPosition, id);
                // Returning false tells ExpandableListView the click is not consumed, so its
                // default handling still runs after the forward.
                return false;
            }
        });
    }

    public PinnedHeaderExpandableListView getExpandableListView() {
        return brandList;
    }

    /**
     * 品牌分组; 调用方已给列表设了适配器(带表头)时只展开各组
     */
    public void setBrandGroups(ArrayList<BrandGroup> groups) {
        // If the caller already set an adapter, for instance one with header views, it is kept and
        // the groups argument is ignored.
        if (brandList.getExpandableListAdapter() == null) brandList.setAdapter(new BrandExpandableAdapter(getContext(), groups));
        // Expands every group of whichever adapter is in place, so all brands are visible at once.
        for (int i = 0; i < brandList.getExpandableListAdapter().getGroupCount(); i++) brandList.expandGroup(i);
    }

    public void setHighlighted(boolean highlighted) {
        setBackgroundColor(getResources().getColor(highlighted ? R.color.gray_yjf : R.color.white));
    }

    public void setArrowState(boolean isUp) {
        Drawable arrow = getResources().getDrawable(isUp ? R.drawable.ic_cbb_arrow_up : R.drawable.ic_cbb_arrow_down);
        // setCompoundDrawables draws with the bounds as given, so they must be set first or the
        // arrow does not appear.
        arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
        titleText.setCompoundDrawables(null, null, arrow, null);
    }

    public void setChildClickListener(ExpandableListView.OnChildClickListener listener) {
        childClickListener = listener;
    }

    public void setOnPopupWindowDismissListener(BrandDismissListener listener) {
        brandDismissListener = listener;
    }

    public void showPopup(Activity activity, View anchor) {
        // Does nothing while the window is already showing, so repeated taps do not stack shows.
        if (!popupWindow.isShowing()) {
            // PopupWindow needs a non-null background for outside touches and back to dismiss it
            // on older Android versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(anchor);
            // The dismiss listener is set again on each show and reports to brandDismissListener
            // if one is registered then.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (brandDismissListener != null) brandDismissListener.onPopupDismiss();
                }
            });
        }
    }

    public void dismissPopup() {
        if (popupWindow.isShowing()) popupWindow.dismiss();
    }

    public void setText(CharSequence text) {
        titleText.setText(text);
    }
}
