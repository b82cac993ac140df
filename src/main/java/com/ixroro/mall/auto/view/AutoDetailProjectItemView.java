/*
 * Builds a horizontal row in code: a weighted left column with a title from the XML android:text
 * attribute and a summary line, then fixed "规则" and "详情" labels. Callers attach separate click
 * listeners to the left column, the rule label and the detail label. They fill the summary through
 * one of the data setters, each of which overwrites the same summary text. Fund amounts below zero
 * are shown as 0, while coupon counts are printed unchanged.
 */
package com.ixroro.mall.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.auto.model.AutoFund;
import com.ixroro.mall.auto.model.CouponSize;

/**
 * 车辆详情中的一项（积分、保养套餐、优惠券、车币）：标题与汇总（左侧区域）、规则、详情
 */
public class AutoDetailProjectItemView extends LinearLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final LinearLayout leftArea;
    private final TextView summaryView;
    private final TextView ruleView;
    private final TextView detailView;

    public AutoDetailProjectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        leftArea = new LinearLayout(context);
        leftArea.setOrientation(VERTICAL);
        TextView titleView = new TextView(context);
        // A string resource given for android:text wins; only when there is none is the literal
        // attribute value used, and with no attrs at all the title is empty.
        int res = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
        // When android:text is absent, getAttributeValue yields null, which TextView.setText shows
        // as empty text.
        titleView.setText(res != 0 ? context.getText(res) : attrs == null ? "" : attrs.getAttributeValue(ANDROID_NS, "text"));
        summaryView = new TextView(context);
        leftArea.addView(titleView);
        leftArea.addView(summaryView);
        ruleView = new TextView(context);
        ruleView.setText("规则");
        detailView = new TextView(context);
        detailView.setText("详情");
        // Width 0 with weight 1 gives the left column all the space left after the rule and detail
        // labels measure themselves, which pushes those two labels to the right edge.
        addView(leftArea, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(ruleView);
        addView(detailView);
    }

    public void setOnDetailClickListener(OnClickListener listener) {
        detailView.setOnClickListener(listener);
    }

    public void setOnLeftAreaClickListener(OnClickListener listener) {
        leftArea.setOnClickListener(listener);
    }

    public void setOnRuleClickListener(OnClickListener listener) {
        ruleView.setOnClickListener(listener);
    }

    /** 未取到（null 或 -1）时显示 0 */
    private static long value(long v) {
        // Any negative value is clamped, for example a balance of -5 is shown as 0, while 0 and
        // positive values pass unchanged.
        return v < 0 ? 0 : v;
    }

    public void setScoreData(AutoFund score) {
        // A null score prints only the balance part, without the total obtained.
        summaryView.setText(score == null ? "可用积分 0" : "可用积分 " + value(score.balance) + "  累计获得 " + value(score.obtain));
    }

    public void setRepairFundData(AutoFund fund) {
        // The fund summary shows expendamount where the score summary shows obtain; a null fund
        // prints only the balance part.
        summaryView.setText(fund == null ? "可用车币 0" : "可用车币 " + value(fund.balance) + "  累计消耗 " + value(fund.expendamount));
    }

    private void setCouponSize(CouponSize size) {
        // Counts are printed as they are, without the negative clamp used for the fund and score
        // values.
        summaryView.setText(size == null ? "未使用 0" : "未使用 " + size.unusedCount + "  已使用 " + size.usedCount + "  已过期 " + size.overdueCount);
    }

    /**
     * All three coupon-type setters render identically through setCouponSize; they differ only in
     * name.
     */
    public void setMaintainPackageData(CouponSize size) {
        setCouponSize(size);
    }

    public void setCouponProjectData(CouponSize size) {
        setCouponSize(size);
    }

    public void setCouponCashData(CouponSize size) {
        setCouponSize(size);
    }
}
