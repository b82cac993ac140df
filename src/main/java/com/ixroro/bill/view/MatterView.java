/*
 * One bill row: the description sits above the time on the left and the signed amount is on the
 * right, filled from a ScoreBillMatter.
 */
package com.ixroro.bill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.bill.model.ScoreBillMatter;

/**
 * 账单流水一行：说明、时间、数额
 */
public class MatterView extends LinearLayout {
    private TextView descriptionView;
    private TextView timeView;
    private TextView numberView;

    public MatterView(Context context) {
        this(context, null);
    }

    public MatterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        LinearLayout left = new LinearLayout(context);
        left.setOrientation(VERTICAL);
        descriptionView = new TextView(context);
        timeView = new TextView(context);
        numberView = new TextView(context);
        left.addView(descriptionView);
        left.addView(timeView);
        // Zero width with weight 1 lets the text column take all the space the amount leaves.
        addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(numberView);
    }

    public void bindMatter(ScoreBillMatter matter) {
        descriptionView.setText(matter.description);
        timeView.setText(matter.payTime);
        // Only positive numbers get a plus sign, and negatives keep their own minus: 5 shows +5,
        // -3 shows -3, and 0 shows 0.
        numberView.setText(matter.number > 0 ? "+" + matter.number : "" + matter.number);
    }
}
