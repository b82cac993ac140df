/*
 * Renders one filter option as a chip inside a group's grid or list and toggles its checked state
 * in that parent AbsListView, which owns the selection. On every bind the chip's look is derived
 * from the parent's checked state, so a click toggles the state and then notifies the adapter to
 * redraw. filterType is the group position: clicks in group 0 or 1 post EventBus events that make
 * the menu fragment reload dependent groups, and group 2 posts nothing.
 */
package com.ixroro.mall.pointstore.ui.filter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.core.views.adapter.BaseListItem;
import com.ixroro.mall.pointstore.R;
import com.ixroro.mall.pointstore.model.filter.FilterItems;

import org.greenrobot.eventbus.EventBus;

public class PointFilterItem extends BaseListItem {
    private TextView labelView;
    private RelativeLayout backgroundLayout;
    /**
     * Parent grid or list of this row; it holds the checked state, not this item.
     */
    private AbsListView listView;

    private String param;
    private int paramType;
    private int filterType;

    @Override
    protected void bindData(Object model, int position) {
        bindItem((FilterItems) model, position);
    }


    public PointFilterItem(int filterType, String param, int paramType) {
        this.filterType = filterType;
        this.param = param;
        this.paramType = paramType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_point_filter;
    }

    @Override
    public void initViews(View v) {
        labelView = (TextView) findView(R.id.text);
        backgroundLayout = (RelativeLayout) findView(R.id.bg);
    }

    @Override
    public void bindListeners(View v) {
        // bindItem reads checked state from this view, so it must be set before the first bind.
        listView = (AbsListView) getParentView();
    }

    protected void bindItem(final FilterItems item, final int position) {
        labelView.setText(item.label);
        // Checked rows get a check-mark prefix, orange text and an orange outline; other rows are
        // reset to the plain look, which matters because row views are recycled.
        if (listView.isItemChecked(position)) {
            labelView.setText("√ " + item.label);
            labelView.setTextColor(context.getResources().getColor(R.color.font_orange));
            backgroundLayout.setBackgroundResource(R.drawable.bg_round_line_orange);
        } else {
            labelView.setText(item.label);
            labelView.setTextColor(context.getResources().getColor(R.color.label_black));
            backgroundLayout.setBackgroundResource(R.drawable.bg_round_graylight);
        }
        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is toggled first so that the check below sees the new value.
                listView.setItemChecked(position, !listView.isItemChecked(position));
                getAdapter().notifyDataSetChanged();
                if (filterType == 0) {
                    if (listView.isItemChecked(position)) {
                        // Only a newly checked brand is posted, with its label as the payload;
                        // unchecking a brand triggers no reload.
                        EventBus.getDefault().post(new Event(item.label, "brandName"));
                    }
                } else if (filterType == 1) {
                    // Any project toggle, on or off, posts with an empty payload, because the
                    // fragment reads the current selections itself.
                    EventBus.getDefault().post(new Event("", "projectName"));
                }

            }
        });
    }

}
