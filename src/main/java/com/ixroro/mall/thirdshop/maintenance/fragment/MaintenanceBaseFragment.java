/*
 * Base for maintenance fragments that gives each subclass a MaintenanceApi in maintenanceModel,
 * created anew on every attach, plus a null page title.
 */
package com.ixroro.mall.thirdshop.maintenance.fragment;

import android.content.Context;

import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.thirdshop.maintenance.api.MaintenanceApi;

public class MaintenanceBaseFragment extends BaseFragment {

    protected MaintenanceApi maintenanceModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        maintenanceModel = new MaintenanceApi();
    }

    @Override
    public String getPageTitle() {
        return null;
    }
}
