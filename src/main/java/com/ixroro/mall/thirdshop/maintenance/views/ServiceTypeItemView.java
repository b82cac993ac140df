/*
 * Shows one service type as a clickable title row, with either a list of its service item names or
 * a free-text remark box below it. bindTitle sets the title and records whether the type uses the
 * remark box, and setExpanded reads that flag, so bindTitle must run before setExpanded.
 * bindContent rebuilds the item list on its own. Until setExpanded is first called, both the list
 * and the remark box are visible.
 */
package com.ixroro.mall.thirdshop.maintenance.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.ServiceItem;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.ServiceType;

/**
 * 服务类型项：标题行（点选），展开后显示包含的服务项目；“其他”类型显示备注框
 */
public class ServiceTypeItemView extends LinearLayout {
    private final TextView titleView;
    private final LinearLayout itemList;
    private final EditText remarkView;
    /**
     * Set by bindTitle when serviceType is "-1"; on expansion it selects the remark box instead of
     * the item list.
     */
    private boolean hasRemark;

    public ServiceTypeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        // 12 dp converted to pixels and truncated: at a density of 2.0 the padding is 24 px on
        // each side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad);
        itemList = new LinearLayout(context);
        itemList.setOrientation(VERTICAL);
        remarkView = new EditText(context);
        remarkView.setHint("请输入服务内容");
        addView(titleView);
        addView(itemList);
        addView(remarkView);
    }

    public void bindTitle(Context context, ServiceType type) {
        titleView.setText(type.kindTitle);
        hasRemark = "-1".equals(type.serviceType);
    }

    public void bindContent(Context context, ServiceType type) {
        // Clears old rows so that rebinding does not stack names; a null item list leaves the list
        // empty.
        itemList.removeAllViews();
        if (type.items == null) return;
        for (ServiceItem item : type.items) {
            TextView view = new TextView(context);
            view.setText(item.itemName);
            itemList.addView(view);
        }
    }

    /** 展开时显示项目（“其他”显示备注框），选中标题高亮 */
    public void setExpanded(boolean expanded) {
        titleView.setSelected(expanded);
        titleView.setBackgroundResource(expanded ? R.color.service_type_bg : android.R.color.transparent);
        // The list and the remark box are never both shown here: expanded with hasRemark shows
        // only the box, expanded without it shows only the list, and collapsed hides both.
        setListVisibility(expanded && !hasRemark ? VISIBLE : GONE);
        setRemarkVisibility(expanded && hasRemark ? VISIBLE : GONE);
    }

    public void setListVisibility(int visibility) {
        itemList.setVisibility(visibility);
    }

    public void setRemarkVisibility(int visibility) {
        remarkView.setVisibility(visibility);
    }

    public void setServiceTypeRemarkContent(String remark) {
        // Null is ignored and identical text is not rewritten, so watchers on the exposed EditText
        // do not fire and the cursor stays put when nothing changed.
        if (remark != null && !remark.equals(remarkView.getText().toString())) {
            remarkView.setText(remark);
        }
    }

    /**
     * Exposes the remark box so callers can attach watchers to it or read the typed text.
     */
    public EditText getmServiceTypeRemarkContentView() {
        return remarkView;
    }

    /**
     * Returns the title row, which is the view that takes the click handler.
     */
    public View getServiceTypeItemLayout() {
        return titleView;
    }

    public void setServiceTypeRemarkContentBackground(boolean background) {
        // The true case uses the same colour as an expanded title, and the false case makes the
        // background transparent.
        remarkView.setBackgroundResource(background ? R.color.service_type_bg : android.R.color.transparent);
    }
}
