/*
 * Renders one coupon package as a list row. The constructor inflates the package layout into this
 * view, caches its children and sets the bind button's visibility from the right_bind_button
 * attribute; the setters then fill the cached views. setCouponItemCashData maps a CashVolumeCoupon
 * onto the row: the background comes from statusCode, and the type line counts the coupons in
 * couponGroup. setMyCouponItemPackageData runs it and then shows or hides the special-condition
 * row. The data setters here leave the bind button's background untouched.
 */
package com.ixroro.mall.coupon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.core.R;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;

/**
 * 礼包
 */
public class CouponItemPackageView extends RelativeLayout {
    private RelativeLayout rootLayout;
    private RelativeLayout leftInfoLayout;
    private TextView briefView;
    private TextView usableStoreView;
    private TextView usableDateView;
    private TextView nameView;
    private TextView typeView;
    private ImageView checkBox;
    private RelativeLayout reasonLayout;
    private TextView reasonView;
    private TextView useRangeView;
    private TextView fromView;
    private RelativeLayout notUseLayout;//不可用
    private TextView notUseView;//不可用
    private TextView bindView;

    /**
     * False unless the layout attribute sets it. The one-argument constructor passes null
     * attributes, so it always gets false.
     */
    private boolean showBindButton;

    public CouponItemPackageView(Context context) {
        this(context, null);
    }

    public CouponItemPackageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CouponItemView);
        showBindButton = typedArray.getBoolean(R.styleable.CouponItemView_right_bind_button, false);
        typedArray.recycle();
        // Attaching to this makes inflate return this view, so the lookups below search the
        // inflated package children.
        View root = LayoutInflater.from(context).inflate(R.layout.item_coupon_list_package, this);
        rootLayout = (RelativeLayout) root.findViewById(R.id.coupon_package_root_layout);
        leftInfoLayout = (RelativeLayout) root.findViewById(R.id.coupon_package_left_info);
        briefView = (TextView) root.findViewById(R.id.coupon_package_brief);
        usableStoreView = (TextView) root.findViewById(R.id.coupon_package_usable_store);
        usableDateView = (TextView) root.findViewById(R.id.coupon_package_usable_date);
        typeView = (TextView) root.findViewById(R.id.coupon_package_type);
        checkBox = (ImageView) root.findViewById(R.id.coupon_package_checkbox);
        useRangeView = (TextView) root.findViewById(R.id.coupon_package_use_range_content);
        fromView = (TextView) root.findViewById(R.id.coupon_package_from_content);
        nameView = (TextView) root.findViewById(R.id.coupon_package_name);
        reasonLayout = (RelativeLayout) root.findViewById(R.id.coupon_package_rl_reason);
        reasonView = (TextView) root.findViewById(R.id.coupon_package_tv_reason);
        notUseLayout = (RelativeLayout) root.findViewById(R.id.coupon_package_not_use);//不可用
        notUseView = (TextView) root.findViewById(R.id.coupon_package_not_use_content);//不可用
        bindView = (TextView) root.findViewById(R.id.un_coupon_package_bind);
        if (showBindButton) {
            bindView.setVisibility(View.VISIBLE);
        } else {
            bindView.setVisibility(View.GONE);
        }
    }

    public void setLeftLayoutBackground(int resid) {
        leftInfoLayout.setBackgroundResource(resid);
    }

    public void setBriefText(CharSequence text) {
        briefView.setText(text);
    }

    public void setCouponTypeText(CharSequence text) {
        typeView.setText(text);
    }

    public void setUsableStoreText(CharSequence text) {
        usableStoreView.setText(text);
    }

    public void setUsableDateText(CharSequence text) {
        usableDateView.setText(text);
    }

    public void setFromText(CharSequence text) {
        fromView.setText(text);
    }

    public void setNameText(CharSequence text) {
        nameView.setText(text);
    }

    public void setCouponItemCashData(CashVolumeCoupon data) {
        // Codes 10, 40 and 50, and a null or empty code, get the package background; any other
        // code gets the unused background.
        if (!TextUtils.isEmpty(data.statusCode)) {
            if (data.statusCode.equals("10") || data.statusCode.equals("40") || data.statusCode.equals("50")) {
                setLeftLayoutBackground(R.drawable.ic_coupon_package);
            } else {
                setLeftLayoutBackground(R.drawable.ic_coupon_unused);
            }
        } else {
            setLeftLayoutBackground(R.drawable.ic_coupon_package);
        }
        // A null couponGroup is shown as zero, giving 包含0张优惠券; a group of three gives 包含3张优惠券.
        if (data.couponGroup != null) {
            setCouponTypeText("包含" + data.couponGroup.size() + "张优惠券");
        } else {
            setCouponTypeText("包含0张优惠券");
        }
        // These lines take the raw field values with no label prefix.
        setBriefText(data.briefDescription);
        setUsableStoreText(data.shopName);
        setUsableDateText(data.useDate);
        setNameText(data.name);
        // The range line is hidden for a null or empty kind, and otherwise shows the kind as is.
        if (!TextUtils.isEmpty(data.kind)) {
            useRangeView.setVisibility(VISIBLE);
            useRangeView.setText(data.kind);
        }else{
            useRangeView.setVisibility(GONE);
        }
        // Only an isChoose of 1 touches the checkbox; other values leave whatever background it
        // had.
        if (data.isChoose == 1) {
            checkBox.setBackgroundResource(R.drawable.ic_coupon_choosed);
        }
        setFromText(data.from);
    }
    public void setMyCouponItemPackageData(CashVolumeCoupon data) {
        setCouponItemCashData(data);
        if (data.specialCondition != null && !data.specialCondition.isEmpty()) {
            notUseLayout.setVisibility(VISIBLE);
            StringBuilder sb = new StringBuilder();
            // Reached only for a non-null, non-empty specialCondition. The first and last
            // characters of its string form are cut off, so a form such as [A, B] shows as A, B.
            sb.append(data.specialCondition);
            //去掉列表两端的括号
            notUseView.setText(sb.toString().substring(1, sb.toString().length() - 1));
        } else {
            notUseLayout.setVisibility(GONE);
        }
    }

    /**
     * visibility takes a View visibility constant; the text is set even when the row is hidden.
     */
    public void setReason(int visibility, CharSequence text) {
        reasonLayout.setVisibility(visibility);
        reasonView.setText(text);
    }

    public void setCouponItemPackageClickListener(OnClickListener listener) {
        this.rootLayout.setOnClickListener(listener);
    }
    /**
     * Overrides the visibility the constructor chose from the attribute.
     */
    public void setBindBtnVisibility(int visibility) {
        this.bindView.setVisibility(visibility);
    }
    public void setBindClickListener(OnClickListener listener){
        this.bindView.setOnClickListener(listener);
    }
}
