/*
 * Brand adapter that adds nothing to BrandExpandableAdapter except getBrand, a second name for
 * getChildBrand.
 */
package com.ixroro.mall.auto.activity.automodel.brand;

import android.content.Context;

import com.ixroro.mall.auto.model.Brand;
import com.ixroro.mall.auto.model.BrandGroup;
import com.ixroro.mall.thirdshop.maintenance.adapter.BrandExpandableAdapter;

import java.util.ArrayList;

/**
 * 按首字母分组的品牌列表（分组头吸顶）
 */
public class BrandListAdapter extends BrandExpandableAdapter {

    public BrandListAdapter(Context context, ArrayList<BrandGroup> groups) {
        super(context, groups);
    }

    /**
     * Same group and child positions as getChildBrand, same result.
     */
    public Brand getBrand(int groupPosition, int childPosition) {
        return getChildBrand(groupPosition, childPosition);
    }
}
