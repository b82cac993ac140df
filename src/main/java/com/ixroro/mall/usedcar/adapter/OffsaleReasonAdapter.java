/*
 * List adapter that shows selectable take-down reasons, one row per OffsaleReason, with a label
 * and a check icon chosen from the reason's isSelect flag. A view holder in the row tag avoids
 * repeated lookups.
 */
package com.ixroro.mall.usedcar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.model.OffsaleReason;

import java.util.ArrayList;
import java.util.List;

/**
 * 下架原因列表
 */
public class OffsaleReasonAdapter extends BaseAdapter {

    /**
     * The empty default list is replaced by the constructor's list, which is kept by reference.
     */
    private List<OffsaleReason> reasons = new ArrayList<>();
    private Context context;

    public OffsaleReasonAdapter(Context context, List<OffsaleReason> reasons) {
        this.context = context;
        this.reasons = reasons;
    }

    @Override
    public int getCount() {
        return reasons.size();
    }

    public OffsaleReason getReason(int position) {
        return reasons.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getReason(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OffsaleReasonViewHolder mHolder = null;
        // Inflates and builds a holder only for new rows; recycled rows reuse the holder from the
        // tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_undercarriage, null);
            mHolder = new OffsaleReasonViewHolder();
            mHolder.checkIcon = ((ImageView) convertView.findViewById(R.id.iv_check));
            mHolder.labelView = ((TextView) convertView.findViewById(R.id.tv_check));
            convertView.setTag(mHolder);
        } else {
            mHolder = (OffsaleReasonViewHolder) convertView.getTag();
        }

        mHolder.labelView.setText(reasons.get(position).content);

        // The icon is set in both branches, so a recycled row always matches the current reason's
        // isSelect.
        if (reasons.get(position).isSelect) {
            mHolder.checkIcon.setImageResource(R.mipmap.ic_shelfcause_selected);
        } else {
            mHolder.checkIcon.setImageResource(R.mipmap.ic_shelfcause_choice);
        }
        return convertView;
    }

    class OffsaleReasonViewHolder {
        TextView labelView;
        ImageView checkIcon;
    }
}
