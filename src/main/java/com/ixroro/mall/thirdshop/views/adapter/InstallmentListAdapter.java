/*
 * Drives a PinnedHeaderExpandableListView of installment models. Each FilterInstallmentModel is a
 * group titled by its modelGroupTag, and its model list supplies the children, each showing a
 * model name and a formatted price. Group and child ids are their positions, and ids are declared
 * unstable. The pinned header is a separate group-layout view built by getPinnedHeader, and
 * updatePinnedHeader retitles it from the same group tag.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.FilterInstallmentModel;
import com.ixroro.mall.thirdshop.model.InstallmentModel;
import com.ixroro.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;

public class InstallmentListAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.PinnedHeaderListener {
    /**
     * The caller's list is kept, not copied. A null list gives zero groups, but the other lookups
     * read it without checks.
     */
    ArrayList<FilterInstallmentModel> groups;
    LayoutInflater inflater;
    Context context;

    public InstallmentListAdapter(Context context, ArrayList<FilterInstallmentModel> groups) {
        this.groups = groups;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's model list must be non-null.
        return getGroupItem(groupPosition).model.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getModel(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows keep no holder; the single TextView is looked up again on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_filter_installment_model_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text1)).setText(getGroupItem(groupPosition).modelGroupTag);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // A fresh row gets a holder stored in its tag, and a reused row gets its holder back from
        // that tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_filter_installment_model_child, parent, false);
            holder = new ChildHolder();
            holder.modelName = (TextView) convertView.findViewById(R.id.model_name);
            holder.price = (TextView) convertView.findViewById(R.id.model_price);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        InstallmentModel model = getGroupItem(groupPosition).model.get(childPosition);
        holder.modelName.setText(model.modelName);
        holder.price.setText(PriceFormatter.formatPriceText(model.itemOrigPrice));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Typed form of getChild, for callers that need the InstallmentModel behind a child row.
     */
    public InstallmentModel getModel(int groupPosition, int childPosition) {
        return getGroupItem(groupPosition).model.get(childPosition);
    }

    class ChildHolder {
        TextView modelName;
        TextView price;
    }

    /**
     * Builds a display name: a name whose last two characters are "系列" gets "车型" appended, any
     * other non-empty name gets "系列车型", and null or empty gives "未知车系车型". Because the test is
     * length > 2, a name that is exactly "系列" does not count as ending with it and becomes
     * "系列系列车型". Example: "X系列" becomes "X系列车型", and "X" also becomes "X系列车型".
     */
    public String formatModelName(String name) {
        if (!TextUtils.isEmpty(name)) {
            boolean serial = name.length()>2?(name.substring(name.length()-2, name.length())).equals("系列"):false;
            return serial ? name + "车型" : name + "系列车型";
        } else {
            return "未知车系车型";
        }
    }

    public FilterInstallmentModel getGroupItem(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public View getPinnedHeader() {
        // The view is inflated without a parent, so layout params are set by hand: full width and
        // wrapped height.
        View view = inflater.inflate(R.layout.layout_filter_installment_model_group, null);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        view.setClickable(true);
        return view;
    }

    @Override
    public void updatePinnedHeader(View v, int position) {
        // A position of -1 is ignored and the header keeps its text; any other value must be a
        // valid group index.
        if (position != -1) {
            ((TextView) v.findViewById(R.id.text1)).setText(getGroupItem(position).modelGroupTag);
        }
    }
}
