/*
 * Shows one vehicle entry: a title, two formatted prices, a type line and a picture, plus
 * test-drive and inquiry buttons. The constructor inflates the item layout into this LinearLayout
 * and looks up the child views. It routes clicks on the root, test-drive and inquiry views to a
 * single OnAutoItemClickListener. Data arrives later through setAutoBaseInfoThirdShop, which
 * stores the item and fills the views.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.AutoBaseInfoThirdShop;

/**
 * 主界面车型列表中的item
 */
public class MainAutoItemView extends LinearLayout implements View.OnClickListener {
    private OnAutoItemClickListener clickListener;
    private TextView titleView, normalPriceView, guidePriceView, autoTypeView, testDriveView, inquiryView;
    private ImageView picView;
    private AutoBaseInfoThirdShop itemInfo;

    /**
     * Each call rebinds at once, so the same view can be reused for another item.
     */
    public void setAutoBaseInfoThirdShop(AutoBaseInfoThirdShop infoThirdShop) {
        itemInfo = infoThirdShop;
        bindData();
    }

    public MainAutoItemView(Context context) {
        this(context, null);
    }

    public MainAutoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainAutoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.t_item_view_main_auto, this);
        titleView = (TextView) findViewById(R.id.main_auto_item_title);
        normalPriceView = (TextView) findViewById(R.id.main_auto_item_normal_price);
        guidePriceView = (TextView) findViewById(R.id.main_auto_item_guide_price);
        autoTypeView = (TextView) findViewById(R.id.main_auto_item_auto_type);
        testDriveView = (TextView) findViewById(R.id.main_auto_item_test_drive);
        inquiryView = (TextView) findViewById(R.id.main_auto_item_inquiry);
        picView = (ImageView) findViewById(R.id.main_auto_item_pic);

        testDriveView.setOnClickListener(this);
        inquiryView.setOnClickListener(this);
        findViewById(R.id.root_view).setOnClickListener(this);

        // itemInfo is still null at this point, so this call binds nothing.
        bindData();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while no listener is set.
        int id = v.getId();
        if (id == R.id.root_view) {
            if (clickListener != null) clickListener.onItemClick();
        } else if (id == R.id.main_auto_item_test_drive) {
            if (clickListener != null) clickListener.onTestDriveClick();
        } else if (id == R.id.main_auto_item_inquiry) {
            if (clickListener != null) clickListener.onInquiryClick();
        }
    }

    /**
     * The parameter type differs from View.OnClickListener, so this overloads
     * View.setOnClickListener and leaves the child click handlers set in the constructor in place.
     */
    public void setOnClickListener(OnAutoItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void bindData() {
        // A null item leaves the previous texts and image unchanged.
        if (itemInfo != null) {
            titleView.setText(itemInfo.itemName);
            normalPriceView.setText(String.format(getContext().getString(R.string.price_normal), PriceFormatter.format(itemInfo.itemPrice)));
            guidePriceView.setText(String.format(getContext().getString(R.string.price_guide), PriceFormatter.format(itemInfo.itemOrigPrice)));
            autoTypeView.setText(String.format(getContext().getString(R.string.auto_type), itemInfo.itemDescription));
            ImageLoader.loadImage(getContext(), picView, itemInfo.itemThumb);
        }
    }

    public interface OnAutoItemClickListener {
        void onTestDriveClick();

        void onInquiryClick();

        void onItemClick();
    }
}
