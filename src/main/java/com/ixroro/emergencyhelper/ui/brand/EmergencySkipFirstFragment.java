/*
 * Works like the other emergency contact pickers, using EmergencyListAdapter and passing 0 as the
 * first argument to saveTelephone. The difference is that the first group gets no side-bar tag.
 * setSideBarTags shifts the tag-to-group mapping by one through firstTagGroup, so the base class's
 * touch listener still lands on the right group.
 */
package com.ixroro.emergencyhelper.ui.brand;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;

import com.ixroro.emergencyhelper.common.EmergencyStorage;
import com.ixroro.emergencyhelper.model.EmergencyGroup;
import com.ixroro.emergencyhelper.model.EmergencyLocalModel;
import com.ixroro.emergencyhelper.ui.adapter.EmergencyListAdapter;
import com.ixroro.mall.auto.constants.AutoConstants;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.model.Event;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class EmergencySkipFirstFragment extends BrandListFragmentBase {
    private ArrayList<EmergencyGroup> groups;
    private EmergencyListAdapter adapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Read before super.onViewCreated, which calls setSideBarTags and needs groups.
        groups = getArguments().getParcelableArrayList("DATA");
        super.onViewCreated(view, savedInstanceState);
        // Created after the super call, once brandList exists.
        adapter = new EmergencyListAdapter(context, groups);
        brandList.setAdapter(adapter);
        brandList.setOnHeaderUpdateListener(adapter);
        PriceFormatter.expandAll(adapter, brandList);
        brandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i2, long l) {
                EmergencyLocalModel localModel = new EmergencyLocalModel();
                localModel.name = adapter.getEmergency(i, i2).Name;
                localModel.phone = adapter.getEmergency(i, i2).PhoneNumber;
                // Saved before the event is posted, so subscribers that reload on "refresh" see
                // it.
                EmergencyStorage.saveTelephone(0, localModel);
                EventBus.getDefault().post(new Event("refresh", AutoConstants.EMERGENCY_ASSISTANT_REFRESH_ACTION));
                getActivity().finish();

                // Left unconsumed; the activity is finishing anyway.
                return false;
            }
        });
    }

    /**
     * 侧栏索引不包含第一组
     */
    @Override
    protected void setSideBarTags() {
        // Set here, before any touch; the listener reads it at touch time. Example: groups tagged
        // A, B, C give the side bar B, C, and touching position 1 (C) selects group 1 + 1 = 2.
        firstTagGroup = 1;
        // Requires at least one group; with an empty list the size is -1 and creating the array
        // throws NegativeArraySizeException.
        String[] texts = new String[groups.size() - 1];
        for (int i = 1; i < groups.size(); i++) {
            texts[i - 1] = groups.get(i).groupTag;
        }
        sideBar.setSideTag(texts);
    }
}
