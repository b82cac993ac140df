/*
 * Reuses LatestInfoFragment's list and adapter but fills them itself. The category code travels in
 * the fragment arguments. Once the view exists, it requests page 1 of that category through
 * AutoInformationModel and passes the result to showInfoList.
 */
package com.ixroro.autonews.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixroro.autonews.model.AutoInformationModel;
import com.ixroro.autonews.model.pojos.AutoInformation;
import com.ixroro.mall.auto.callback.Callbacks;

import java.util.ArrayList;

/**
 * 某一分类的资讯列表
 */
public class TypeInfoFragment extends LatestInfoFragment {
    private static final String GUIDE_CODE = "guideCode";

    /**
     * The code is kept in the arguments Bundle rather than a field, so it survives fragment
     * re-creation. onViewCreated reads it back under the same key.
     */
    public static TypeInfoFragment newInstance(String guideCode) {
        TypeInfoFragment fragment = new TypeInfoFragment();
        Bundle args = new Bundle();
        args.putString(GUIDE_CODE, guideCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super, so the adapter from onCreateView already exists and showInfoList
        // pushes the result straight into it. Only the first page is fetched.
        new AutoInformationModel(getActivity()).loadInfoList(getArguments().getString(GUIDE_CODE), 1,
                new Callbacks.ResultCallback<ArrayList<AutoInformation>>() {
                    @Override
                    public void onSuccess(ArrayList<AutoInformation> response) {
                        showInfoList(response);
                    }

                    @Override
                    public void onFailure(boolean isConnectFailure) {
                    }
                });
    }

    @Override
    public String getPageTitle() {
        return "分类资讯";
    }
}
