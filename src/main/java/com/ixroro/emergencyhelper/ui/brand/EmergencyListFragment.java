/*
 * Lists rescue companies from the "DATA" parcelable list in the fragment arguments, grouped, with
 * one side-bar tag per group and a RescueCompanyAdapter. Tapping an entry saves its name and phone
 * through EmergencyStorage, with 3 as the first argument. It then posts a "refresh" event on the
 * default EventBus and closes the host activity.
 */
package com.ixroro.emergencyhelper.ui.brand;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;

import com.ixroro.emergencyhelper.common.EmergencyStorage;
import com.ixroro.emergencyhelper.model.EmergencyGroup;
import com.ixroro.emergencyhelper.model.EmergencyLocalModel;
import com.ixroro.emergencyhelper.ui.adapter.RescueCompanyAdapter;
import com.ixroro.mall.auto.constants.AutoConstants;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.model.Event;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class EmergencyListFragment extends BrandListFragmentBase {
    private ArrayList<EmergencyGroup> groups;
    private RescueCompanyAdapter adapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Read before super.onViewCreated, which calls setSideBarTags and needs groups.
        groups = getArguments().getParcelableArrayList("DATA");
        super.onViewCreated(view, savedInstanceState);
        // Created after super.onViewCreated so that brandList already refers to the found list
        // view.
        adapter = new RescueCompanyAdapter(context, groups);
        brandList.setAdapter(adapter);
        // The adapter also supplies the pinned header's content as the list scrolls.
        brandList.setOnHeaderUpdateListener(adapter);
        PriceFormatter.expandAll(adapter, brandList);
        brandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i2, long l) {
                // i is the group position and i2 the child position within it; both index into the
                // adapter's data.
                EmergencyLocalModel localModel = new EmergencyLocalModel();
                localModel.name = adapter.getEmergency(i, i2).Name;
                localModel.phone = adapter.getEmergency(i, i2).PhoneNumber;
                // Storage is written before the event, so a subscriber that reloads on "refresh"
                // reads the new entry.
                EmergencyStorage.saveTelephone(3, localModel);
                EventBus.getDefault().post(new Event("refresh", AutoConstants.EMERGENCY_ASSISTANT_REFRESH_ACTION));
                getActivity().finish();

                // The result is unconsumed, but the host activity has already been asked to
                // finish.
                return false;
            }
        });
    }

    @Override
    protected void setSideBarTags() {
        // One tag per group in group order; firstTagGroup is left at 0, so touching tag k selects
        // group k.
        String[] texts = new String[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            texts[i] = groups.get(i).groupTag;
        }
        sideBar.setSideTag(texts);
    }
}
