/*
 * A custom top bar set up in its XML constructor: it reads a centre title and image resource ids
 * from the TopBarMaintainPackageLayout styleable attributes, inflates the bar layout into itself,
 * then applies the title and the left image.
 */
package com.ixroro.mall.thirdshop.maintainpackage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;

/**
 * Description : 自定义topbar
 */
public class TopBarMaintainPackageLayout extends RelativeLayout {

    private RelativeLayout root;

    private ImageView homeMenuView;

    private TextView titleView;

    private String centerTitle;

    private int leftImageBackground;
    private int rightImageBackground;

    public TopBarMaintainPackageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取自定义属性和默认值
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.TopBarMaintainPackageLayout);
        //获取资源文件
        centerTitle = mTypedArray.getString(R.styleable.TopBarMaintainPackageLayout_top_bar_maintain_package_center_title_text);
        // 0 is returned when the attribute is absent, and the check below treats 0 as no image.
        leftImageBackground = mTypedArray.getResourceId(R.styleable.TopBarMaintainPackageLayout_top_bar_maintain_package_left_img_background, 0);
        rightImageBackground = mTypedArray.getResourceId(R.styleable.TopBarMaintainPackageLayout_top_bar_maintain_package_right_img_background, 0);
        //实例化之后，必须要释放，否则其他地方调用时会出问题
        mTypedArray.recycle();
        // Inflated only after the attribute values are copied out and the TypedArray recycled,
        // with this view as the parent of the layout's views.
        LayoutInflater.from(context).inflate(R.layout.item_top_bar_maintain, this);
        root = (RelativeLayout) findViewById(R.id.top_bar_maintain_root);
        homeMenuView = (ImageView) findViewById(R.id.top_bar_maintain_home_menu);
        titleView = (TextView) findViewById(R.id.top_bar_maintain_title);

        // An empty or missing title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(centerTitle)) {
            titleView.setText(centerTitle);
        }
        // Skips the 0 default, so the home-menu image keeps its layout background when no left
        // image is given.
        if (leftImageBackground > 0) {
            homeMenuView.setBackgroundResource(leftImageBackground);
        }
    }

}
