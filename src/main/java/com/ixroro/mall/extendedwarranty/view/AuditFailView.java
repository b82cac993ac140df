/*
 * Shows an audit-failed notice by inflating a fixed layout into itself and putting the given
 * explanation into its text view.
 */
package com.ixroro.mall.extendedwarranty.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.usedcar.R;

/**
 * Description：审核未通过 视图
 */

public class AuditFailView extends LinearLayout {

    public AuditFailView(Context context, String explain) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ew_order_detail_audit_fail, this);
        TextView explainText = (TextView) findViewById(R.id.explain_text);
        explainText.setText(explain);
    }

    /**
     * No layout is inflated on this path, so an instance created from XML has no children.
     */
    public AuditFailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
