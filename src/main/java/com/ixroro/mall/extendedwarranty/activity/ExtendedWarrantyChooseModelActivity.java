/*
 * Shows the car models for the brand and series chosen earlier and returns the one the user picks.
 * onCreate reads an ExtendedWarrantyAutoTypeInfo from the "key_auto_type" extra and requests model
 * groups by brand name, series name and kind. The callback stores the list in modelGroups, which
 * onChildClick indexes into. The click copies the model name and original price into the info,
 * posts it as an AutoTypeHolder, calls AutoHelper.complete and finishes.
 */
package com.ixroro.mall.extendedwarranty.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.util.AutoHelper;
import com.ixroro.mall.extendedwarranty.detail.WarrantyApi;
import com.ixroro.mall.extendedwarranty.event.AutoTypeHolder;
import com.ixroro.mall.extendedwarranty.fragment.ExtendedWarrantyChooseModelFragment;
import com.ixroro.mall.extendedwarranty.model.EWAutoModelGroup;
import com.ixroro.mall.extendedwarranty.model.ExtendedWarrantyAutoTypeInfo;
import com.ixroro.mall.usedcar.R;
import com.ixroro.util.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 延保的选车型界面
 */
@Route(path = "/extendedWarranty/chooseModel")
public class ExtendedWarrantyChooseModelActivity extends BaseActivity2 implements ExpandableListView.OnChildClickListener {
    private static final String LOG_TAG = "Log.J";
    private ExtendedWarrantyChooseModelFragment modelFragment;

    private ArrayList<EWAutoModelGroup> modelGroups;

    private ExtendedWarrantyAutoTypeInfo autoTypeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extended_warranty_model);
        modelFragment = (ExtendedWarrantyChooseModelFragment) getSupportFragmentManager().findFragmentById(R.id.extended_warranty_auto_model);
        modelFragment.setChildClickListener(this);

        if (getIntent() != null) {
            // The extra must be present: autoTypeInfo is dereferenced right after this and again
            // in the request below.
            autoTypeInfo = getIntent().getParcelableExtra("key_auto_type");
            Logger.debug(LOG_TAG, "extendedWarrantyAutoTypeInfo: " + autoTypeInfo.toString());
        }

        // autoKind is concatenated onto an empty string. A null kind is therefore sent as the text
        // "null".
        WarrantyApi.getInstance().getAutoModelGroups(this, autoTypeInfo.brandName, autoTypeInfo.seriesName, "" + autoTypeInfo.autoKind, modelCallback);
    }


    private Callbacks.ResultCallback<ArrayList<EWAutoModelGroup>> modelCallback = new Callbacks.ResultCallback<ArrayList<EWAutoModelGroup>>() {
        @Override
        public void onSuccess(ArrayList<EWAutoModelGroup> ewAutoModelGroups) {
            // modelGroups is stored before the empty check, so it holds whatever arrived,
            // including null or an empty list.
            modelGroups = ewAutoModelGroups;
            if (ewAutoModelGroups == null || ewAutoModelGroups.isEmpty()) {
                modelFragment.showEmptyView();
            } else {
                modelFragment.showModels(ewAutoModelGroups, "");
            }
        }

        @Override
        public void onFailure(boolean isNetworkError) {
            modelFragment.showEmptyView();
        }
    };

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Clicks come from the list shown by showModels, so groupPosition and childPosition index
        // the same modelGroups stored in the callback.
        EWAutoModelGroup autoModelGroup = modelGroups.get(groupPosition);
        autoTypeInfo.modelName = autoModelGroup.models.get(childPosition).modelName;
        autoTypeInfo.originalPrice = autoModelGroup.models.get(childPosition).originalPrice;
        Logger.debug(LOG_TAG, "extendedWarrantyAutoTypeInfo: " + autoTypeInfo.toString());

        EventBus.getDefault().post(new AutoTypeHolder(autoTypeInfo));

        AutoHelper.getInstance().complete();
        finish();
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
