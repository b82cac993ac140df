/*
 * Series fragment placeholder whose loadData accepts the brand, effect flag and sale-channel flag
 * and does nothing.
 */
package com.ixroro.mall.thirdshop.fragment;

import com.ixroro.mall.thirdshop.activity.auto.fragment.SeriesBaseFragment;

@Deprecated
public class DeprecatedStubFragment extends SeriesBaseFragment {
    @Override
    public void loadData(String brandName, String isEffect, boolean isHasSaleChannel) {

    }

}
