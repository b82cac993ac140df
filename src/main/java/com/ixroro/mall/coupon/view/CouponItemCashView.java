/*
 * Renders one cash coupon as a list row. The constructor inflates the cash layout into this view,
 * caches its children and shows or hides the bind button from a layout attribute; the setters then
 * fill those cached views. setCouponItemCashData maps a CashVolumeCoupon onto the row, choosing
 * the backgrounds and the store line from statusCode and activated. setMyCouponItemCashData runs
 * it first and then adds the special-condition row. Click handling is attached through the two
 * listener setters, one on the root layout and one on the bind button.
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
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;

/**
 * 优惠券Item，现金券布局
 */
public class CouponItemCashView extends RelativeLayout {

    private RelativeLayout rootLayout;
    private RelativeLayout leftInfoLayout;
    private TextView moneyView;
    private TextView usableStoreView;
    private TextView useFromView;
    private TextView usableDateView;
    private TextView nameView;
    private TextView couponTypeView;
    private ImageView checkBox;
    private RelativeLayout reasonLayout;
    private TextView reasonView;
    private TextView useRangeView;
    private RelativeLayout notUseLayout;//不可用
    private TextView notUseView;//不可用
    private TextView bindView;

    /**
     * Read once from the right_bind_button attribute. It is false when the attribute is absent,
     * and also when the one-argument constructor passes null attributes.
     */
    private boolean showBindButton;

    public CouponItemCashView(Context context) {
        this(context, null);
    }

    public CouponItemCashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray is recycled right after this single read, so any new attribute must be
        // read before the recycle call.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CouponItemView);
        showBindButton = typedArray.getBoolean(R.styleable.CouponItemView_right_bind_button, false);
        typedArray.recycle();
        // Passing this as the parent attaches the layout and returns this view, so every lookup
        // below searches the inflated children.
        View root = LayoutInflater.from(context).inflate(R.layout.item_coupon_list_cash, this);

        rootLayout = (RelativeLayout) root.findViewById(R.id.coupon_cash_root_layout);
        leftInfoLayout = (RelativeLayout) root.findViewById(R.id.coupon_cash_left_info);
        moneyView = (TextView) root.findViewById(R.id.coupon_cash_money);
        usableStoreView = (TextView) root.findViewById(R.id.coupon_cash_usable_store);
        useFromView = (TextView) root.findViewById(R.id.coupon_cash_use_from_content);
        usableDateView = (TextView) root.findViewById(R.id.coupon_cash_usable_date);
        couponTypeView = (TextView) root.findViewById(R.id.coupon_cash_type);
        checkBox = (ImageView) root.findViewById(R.id.coupon_cash_checkbox);
        useRangeView = (TextView) root.findViewById(R.id.coupon_cash_use_range_content);
        nameView = (TextView) root.findViewById(R.id.coupon_cash_name);
        reasonLayout = (RelativeLayout) root.findViewById(R.id.coupon_cash_rl_reason);
        reasonView = (TextView) root.findViewById(R.id.coupon_cash_tv_reason);
        notUseLayout = (RelativeLayout) root.findViewById(R.id.coupon_cash_not_use);
        notUseView = (TextView) root.findViewById(R.id.coupon_cash_not_use_content);

        bindView = (TextView) root.findViewById(R.id.un_coupon_cash_bind);
        if (showBindButton) {
            bindView.setVisibility(View.VISIBLE);
        } else {
            bindView.setVisibility(View.GONE);
        }
    }

    public void setLeftLayoutBackground(int resid) {
        leftInfoLayout.setBackgroundResource(resid);
    }

    public void setMoneyText(CharSequence text) {
        moneyView.setText(text);
    }

    public void setCouponTypeText(CharSequence text) {
        couponTypeView.setText(text);
    }

    public void setUsableStoreText(CharSequence text) {
        usableStoreView.setText(text);
    }

    public void setUsableDateText(CharSequence text) {
        usableDateView.setText(text);
    }

    public void setNameText(CharSequence text) {
        nameView.setText(text);
    }

    public void setCouponItemCashData(CashVolumeCoupon data) {
        // Codes 10, 40 and 50 get the normal background. Any other non-empty code gets the unused
        // background and the used_nor bind background. A null or empty code gets the normal
        // background and leaves the bind background as it was.
        if (!TextUtils.isEmpty(data.statusCode)) {
            if (data.statusCode.equals("10") || data.statusCode.equals("40")
                    || data.statusCode.equals("50")) {
                setLeftLayoutBackground(R.drawable.ic_coupon_normal);
                if (bindView != null) {
                    if(data.statusCode.equals("10")){
                        // Only code 10 reads activated. A value of 0 shows the placeholder 待定 with
                        // used_nor; any other value shows the shop name with not_used_nor.
                        if(data.activated == 0){
                            bindView.setBackgroundResource(R.drawable.used_nor);
                            setUsableStoreText("待定");
                        }else{//已激活
                            bindView.setBackgroundResource(R.drawable.not_used_nor);
                            setUsableStoreText(data.shopName);
                        }
                    }else{
                        bindView.setBackgroundResource(R.drawable.not_used_nor);
                        setUsableStoreText(data.shopName);
                    }
                }
            } else {
                setLeftLayoutBackground(R.drawable.ic_coupon_unused);
                if (bindView != null) {
                    bindView.setBackgroundResource(R.drawable.used_nor);
                }
                setUsableStoreText(data.shopName);
            }
        } else {
            setLeftLayoutBackground(R.drawable.ic_coupon_normal);
            setUsableStoreText(data.shopName);
        }
        setMoneyText(PriceFormatter.formatPriceForDouble(data.price));
        useRangeView.setText("使用范围：" + data.kind);
        // Replaces the store text set above with the prefixed shop name in every case except code
        // 10 with activated 0 and a bind view present. That is the only case where 待定 stays. For
        // example, code 40 ends with 使用门店： plus shopName, while code 10 with activated 0 keeps 待定.
        if (!("10".equals(data.statusCode) && data.activated == 0 && bindView != null)) {
            setUsableStoreText("使用门店：" + data.shopName);
        }
        setUseFromContentText("获得来源：" + data.from);
        setUsableDateText("使用期限：" + data.useDate);
        setNameText(data.name);
        // Only an isChoose of 1 changes the checkbox; any other value leaves its current
        // background in place.
        if (data.isChoose == 1) {
            checkBox.setBackgroundResource(R.drawable.ic_coupon_choosed);
        }
    }

    /**
     * Trims only when a dot appears after the first character. For example, 12.500 becomes 12.5,
     * and 12.00 becomes 12. and then 12. By contrast, 100 and .50 come back unchanged.
     */
    public String trimTrailingZeros(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    public void setMyCouponItemCashData(CashVolumeCoupon data) {
        setCouponItemCashData(data);
        if (data.specialCondition != null && !data.specialCondition.isEmpty()) {
            notUseLayout.setVisibility(VISIBLE);
            StringBuilder sb = new StringBuilder();
            // Runs only for a non-null, non-empty specialCondition. It cuts the first and last
            // characters from its string form, so a form such as [A, B] shows as A, B.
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

    public void setUseFromContentText(CharSequence text) {
        this.useFromView.setText(text);
    }

    public void setCouponItemCashClickListener(OnClickListener listener) {
        this.rootLayout.setOnClickListener(listener);
    }

    /**
     * visibility is applied first. A null text then throws, and an empty text keeps the label
     * already on the button.
     */
    public void setBindText(int visibility, String text) {
        bindView.setVisibility(visibility);
        if (!text.isEmpty()) {
            bindView.setText(text);
        }
    }

    public void setBindClickListener(OnClickListener listener) {
        this.bindView.setOnClickListener(listener);
    }

}
