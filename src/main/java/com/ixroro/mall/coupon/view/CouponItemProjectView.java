/*
 * Renders one project coupon as a list row. The constructor inflates the project layout into this
 * view, caches its children and shows or hides the bind button from the right_bind_button
 * attribute; the setters then write into those cached views. setCouponItemProjectData maps a
 * CashVolumeCoupon onto the row: statusCode picks the backgrounds, each text line gets a label
 * prefix, and the checkbox follows isChoose. setMyCouponItemProjectData calls it first and then
 * shows or hides the special-condition row. Click handling goes through the root layout and the
 * bind button listeners.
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
 * 优惠券Item，项目券布局
 */
public class CouponItemProjectView extends RelativeLayout {

    private RelativeLayout rootLayout;
    private RelativeLayout leftInfoLayout;
    private TextView usableDateView;
    private TextView usableStoreView;
    private TextView detailView;
    private TextView useRangeView;
    private TextView useFromView;
    private TextView nameView;
    private ImageView checkBox;
    private RelativeLayout reasonLayout;
    private TextView reasonView;
    private RelativeLayout notUseLayout;//不可用
    private TextView notUseView;//不可用
    private TextView bindView;

    /**
     * Taken from the layout attribute with a default of false. Only the constructor reads it, to
     * set the bind button's first visibility.
     */
    private boolean showBindButton;

    public CouponItemProjectView(Context context) {
        this(context, null);
    }

    public CouponItemProjectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CouponItemView);
        showBindButton = typedArray.getBoolean(R.styleable.CouponItemView_right_bind_button, false);
        typedArray.recycle();

        // Inflating into this returns this view, so the lookups below find the project layout's
        // children.
        View root = LayoutInflater.from(context).inflate(R.layout.item_coupon_list_project, this);

        rootLayout = (RelativeLayout) root.findViewById(R.id.coupon_project_root_layout);
        leftInfoLayout = (RelativeLayout) root.findViewById(R.id.coupon_project_left_info);
        usableDateView = (TextView) root.findViewById(R.id.coupon_project_usable_date);
        usableStoreView = (TextView) root.findViewById(R.id.coupon_project_usable_store);
        checkBox = (ImageView) root.findViewById(R.id.coupon_project_checkbox);
        nameView = (TextView) root.findViewById(R.id.coupon_project_name);
        useRangeView = (TextView) root.findViewById(R.id.coupon_project_use_range_content);
        useFromView = (TextView) root.findViewById(R.id.coupon_project_use_from_content);
        reasonLayout = (RelativeLayout) root.findViewById(R.id.coupon_project_rl_reason);
        reasonView = (TextView) root.findViewById(R.id.coupon_project_tv_reason);
        notUseLayout = (RelativeLayout) root.findViewById(R.id.coupon_project_not_use);
        notUseView = (TextView) root.findViewById(R.id.coupon_project_not_use_content);

        bindView = (TextView) root.findViewById(R.id.un_coupon_project_bind);
        if (showBindButton) {
            bindView.setVisibility(View.VISIBLE);
        } else {
            bindView.setVisibility(View.GONE);
        }

    }

    /**
     * Applies the size, in scaled pixels, to the name, date and store lines. detailView is resized
     * only when it is non-null, and the range and source lines keep their own size.
     */
    public void setTextSize(float size) {
        nameView.setTextSize(size);
        usableDateView.setTextSize(size);
        if (detailView != null) {
            detailView.setTextSize(size);
        }
        usableStoreView.setTextSize(size);
    }

    public void setLeftLayoutBackground(int resid) {
        leftInfoLayout.setBackgroundResource(resid);
    }

    public void setUseRangeContentText(CharSequence text) {
        useRangeView.setText(text);
    }

    public void setUseFromContentText(CharSequence text) {
        useFromView.setText(text);
    }

    public void setUsableStoreText(CharSequence text) {
        usableStoreView.setText(text);
    }

    /**
     * setLines fixes the store line's height at exactly that many lines, whatever the text length.
     */
    public void setUsableStoreLine(int lines) {
        usableStoreView.setLines(lines);
    }

    public void setUsableDateText(CharSequence text) {
        usableDateView.setText(text);
    }

    public void setNameText(CharSequence text) {
        nameView.setText(text);
    }

    public void setCouponItemProjectData(CashVolumeCoupon data) {
        // Codes 10, 40 and 50 get the item background with not_used_nor; any other non-empty code
        // gets the unused background with used_nor. A null or empty code sets the item background
        // and leaves the bind background unchanged. Unlike the cash row, activated is not
        // consulted.
        if (!TextUtils.isEmpty(data.statusCode)) {
            if (data.statusCode.equals("10") || data.statusCode.equals("40") || data.statusCode.equals("50")) {
                setLeftLayoutBackground(R.drawable.ic_coupon_type_item);
                if (bindView != null) {
                    bindView.setBackgroundResource(R.drawable.not_used_nor);
                }
            } else {
                setLeftLayoutBackground(R.drawable.ic_coupon_unused);
                if (bindView != null) {
                    bindView.setBackgroundResource(R.drawable.used_nor);
                }
            }
        } else {
            setLeftLayoutBackground(R.drawable.ic_coupon_type_item);
        }
        // String concatenation turns a null field into the text null after its label; for example,
        // a null kind shows 使用范围：null.
        setUseRangeContentText("使用范围：" + data.kind);
        setUseFromContentText("获得来源：" + data.from);
        setUsableStoreText("使用门店：" + data.shopName);
        setUsableDateText("使用期限：" + data.useDate);
        setNameText(data.name);
        // The checkbox is shown for an isChoose of 1 and hidden for every other value, so a reused
        // row gets its mark reset on each call.
        if (data.isChoose == 1) {
            checkBox.setVisibility(VISIBLE);
            checkBox.setBackgroundResource(R.drawable.bg_coupon_item_check);
        }else{
            checkBox.setVisibility(GONE);
        }
    }

    public void setMyCouponItemProjectData(CashVolumeCoupon data) {
        setCouponItemProjectData(data);
        if (data.specialCondition != null && !data.specialCondition.isEmpty()) {
            notUseLayout.setVisibility(VISIBLE);
            StringBuilder sb = new StringBuilder();
            // Runs only for a non-null, non-empty specialCondition. The first and last characters
            // of its string form are removed, so a form such as [A, B] displays as A, B.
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

    public void setCouponItemProjectClickListener(OnClickListener listener) {
        this.rootLayout.setOnClickListener(listener);
    }
    /**
     * visibility is applied first. TextUtils.isEmpty lets a null or empty text keep the current
     * label instead of replacing it.
     */
    public void setBindText(int visibility,String text){
        bindView.setVisibility(visibility);
        if(!TextUtils.isEmpty(text)){
            bindView.setText(text);
        }
    }
    public void setBindClickListener(OnClickListener listener){
        this.bindView.setOnClickListener(listener);
    }
}
