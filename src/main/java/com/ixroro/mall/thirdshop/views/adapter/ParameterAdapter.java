/*
 * Shows ParameterInfo entries as label and value rows, with the label column sized to fit the
 * longest label. setItems stores the items and finds the longest label after cutting off any
 * trailing "(unit)" part. bindViewHolder then sets each label view's width from that label's
 * length times the text size, and moves the unit from the label to after the value. setItems must
 * run before rows bind and needs at least one item, since it reads the first. Any label ending in
 * ")" must contain "(".
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.newcar.ParameterInfo;
import com.ixroro.util.Logger;

import java.util.List;

public class ParameterAdapter extends BaseHolderAdapter<ParameterInfo, BaseHolderAdapter.ViewHolder> {

    /**
     * Constructor of <code>ParameterAdapter</code>.
     *
     * @param context Context
     */
    public ParameterAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ParameterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parameter2, parent, false));
    }

    @Override
    public void setItems(List<ParameterInfo> items) {
        super.setItems(items);
        int maxLength = -1;
        longestLabel = items.get(0).label;
        for (int i = 0; i < items.size(); i++) {
            String shown = items.get(i).label;
            // A label like "Length(mm)" is measured as "Length", because the unit is shown next to
            // the value instead.
            if (shown.endsWith(")")) {
                shown = shown.substring(0, shown.indexOf("("));
            }
            // Strict less-than keeps the first of several labels with equal length: "Width" and
            // "Depth" both measure 5, so whichever comes first wins.
            if (maxLength < shown.length()) {
                maxLength = shown.length();
                longestLabel = shown;
            }
        }
        // The longest label is picked by its length once any "(unit)" suffix is cut. A label
        // ending in ")" must contain "(".
        if (longestLabel.endsWith(")")) {
            int k = longestLabel.indexOf("(");
            longestLabel = longestLabel.substring(0, k);
        }
        Logger.log("ParameterInfo", maxLength + " " + longestLabel);
    }

    /**
     * Starts empty, so any row bound before setItems gets a label width of 0.
     */
    String longestLabel = "";
    int labelWidth;

    @Override
    protected void bindViewHolder(ViewHolder holder, View view, int position, ParameterInfo item) {
        String unit = "";
        String label = "";
        ParameterViewHolder viewHolder = (ParameterViewHolder) holder;
        // The width in pixels is the character count times the text size: a 6-character label at a
        // 14 px text size gives 84 px. The width is worked out again on every bind, and labelWidth
        // holds the latest result.
        labelWidth = (int) (longestLabel.length() * viewHolder.labelView.getTextSize());
        ViewGroup.LayoutParams params = viewHolder.labelView.getLayoutParams();
        params.width = labelWidth;
        viewHolder.labelView.setLayoutParams(params);
        Logger.log("width", labelWidth + " ");

        // The label is split at its first "(": "Length(mm)" gives label "Length" and unit "(mm)",
        // and the value is shown as, for example, "4500(mm)".
        if (item.label.endsWith(")")) {
            int k = item.label.indexOf("(");
            label = item.label.substring(0, k);
            unit = item.label.substring(k, item.label.length());
        } else {
            label = item.label;
        }

        viewHolder.labelView.setText(label);
        viewHolder.valueView.setText(item.value + unit);
    }

    private class ParameterViewHolder extends ViewHolder {

        private TextView labelView;
        private TextView valueView;

        public ParameterViewHolder(View itemView) {
            super(itemView);
            this.labelView = (TextView) findViewById(R.id.tv1);
            this.valueView = (TextView) findViewById(R.id.tv2);
        }
    }
}
