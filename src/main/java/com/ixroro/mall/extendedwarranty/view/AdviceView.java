/*
 * Builds a dismissible box that shows review advice text. The text constructor inflates a layout
 * into this view, fills in the advice and wires a delete control that hides the inner container.
 */
package com.ixroro.mall.extendedwarranty.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.usedcar.R;

/**
 * Description：审核建议 视图
 */

public class AdviceView extends LinearLayout {
    public AdviceView(Context context, String advice) {
        super(context);
        // Inflating with this as the root attaches the layout as children, so the findViewById
        // calls below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.ew_order_detail_advice, this);

        TextView adviceText = (TextView) findViewById(R.id.check_state_work_text);
        adviceText.setText(advice);

        final LinearLayout parent = (LinearLayout) findViewById(R.id.parent_ll);
        findViewById(R.id.check_state_del_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the inner parent_ll is hidden; the AdviceView itself stays in its own
                // parent, and nothing here shows the box again.
                parent.setVisibility(GONE);
            }
        });
    }

    /**
     * This constructor inflates nothing, so a view built from XML this way stays empty.
     */
    public AdviceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
