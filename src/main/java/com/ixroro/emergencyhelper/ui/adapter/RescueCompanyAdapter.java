/*
 * Feeds an expandable list of rescue companies grouped by tag, showing each groupTag as a header.
 * Each Emergency becomes a child row with its name, its description and a number button that
 * confirms before calling PriceFormatter.callPhone. The adapter also serves as the pinned-header
 * listener, relabeling one floating header with the tag of the first visible group. Lookups index
 * the shared groups list directly, so positions must be in range and each inner list must be
 * non-null.
 */
package com.ixroro.emergencyhelper.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixroro.emergencyhelper.model.Emergency;
import com.ixroro.emergencyhelper.model.EmergencyGroup;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.widget.PinnedHeaderExpandableListView;

import hxqc.mall.R;

import java.util.ArrayList;

public class RescueCompanyAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.PinnedHeaderListener {
    /**
     * Kept by reference from the constructor, so the caller and the adapter share the same list.
     */
    private ArrayList<EmergencyGroup> groups;
    private Context context;
    LayoutInflater inflater;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getEmergency(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getEmergencyGroup(groupPosition);
    }

    public RescueCompanyAdapter(Context context, ArrayList<EmergencyGroup> HasTitle) {
        this.groups = HasTitle;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        // A null list reports zero groups; every other method indexes groups directly and expects
        // a non-null list.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).group.size();
    }

    public EmergencyGroup getEmergencyGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public Emergency getEmergency(int groupPosition, int childPosition) {
        return groups.get(groupPosition).group.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // All ids are 0, so they cannot distinguish rows, and hasStableIds accordingly returns
        // false.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A header view is inflated only when no recycled one is supplied. Its text is reset on
        // every call because a reused view still shows an earlier group's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_brandexpandable_group, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.auto_brand_group_name);
        textView.setText(getEmergencyGroup(groupPosition).groupTag);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_rescue_company_child, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView button = (TextView) convertView.findViewById(R.id.button);
        TextView discrib = (TextView) convertView.findViewById(R.id.discrib);
        // Each slash in the description becomes a line break, so a value of a/b shows on two
        // lines. Discrib must be non-null, or replace throws.
        discrib.setText(getEmergency(groupPosition, childPosition).Discrib.replace("/","\n"));
        // Held in a final local so the anonymous click listener below can capture this row's
        // number.
        final String phoneNumber = getEmergency(groupPosition, childPosition).PhoneNumber;
        title.setText(getEmergency(groupPosition, childPosition).Name);
        button.setText(phoneNumber);

        // Set again on every bind, replacing the old listener, so a recycled button dials the
        // number of its current row.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context, R.style.MaterialDialog)
                        .setTitle("是否拨打电话")
                        .setMessage(phoneNumber)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive choice dials; the negative button has no
                                // listener and simply dismisses the dialog.
                                PriceFormatter.callPhone(context, phoneNumber);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create()
                        .show();


            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getPinnedHeader() {
        // With no parent given, the layout params are supplied by hand: full width, content
        // height.
        View layout = inflater.inflate(R.layout.item_brandexpandable_group, null);
        layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setClickable(true);
        return layout;
    }

    @Override
    public void updatePinnedHeader(View header, int firstVisibleGroupPos) {
        // A position of -1 means no group is visible, so the header keeps its previous text
        // instead of indexing the list.
        if (firstVisibleGroupPos != -1) {
            TextView textView = (TextView) header.findViewById(R.id.auto_brand_group_name);
            textView.setText(getEmergencyGroup(firstVisibleGroupPos).groupTag);
        }
    }
}
