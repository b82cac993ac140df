/*
 * Maps this module's one data-binding layout, activity_my_home_coupon, to MyHomeCouponBindingImpl.
 * LAYOUT_ID_MAP turns the R layout id into a local constant, and getDataBinder creates the binding
 * only when the root view's tag matches the expected layout tag. getLayoutId maps that tag back to
 * the R id. convertBrIdToString reads names from a table built on first use.
 */
package com.ixroro.mall.core;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.ixroro.mall.core.binding.MyHomeCouponBindingImpl;

public class MallDataBinderMapper extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means "not
     * a layout of this module".
     */
    private static final int LAYOUT_MY_HOME_COUPON = 1;

    private static final SparseIntArray LAYOUT_ID_MAP = new SparseIntArray(1);

    static {
        LAYOUT_ID_MAP.put(com.ixroro.mall.core.R.layout.activity_my_home_coupon, LAYOUT_MY_HOME_COUPON);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layoutId maps to 0, skips the block and ends at return null.
        int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                // The tag is required because it names the layout variant the view was inflated
                // from.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_MY_HOME_COUPON: {
                    if ("layout/activity_my_home_coupon_0".equals(tag)) {
                        return new MyHomeCouponBindingImpl(bindingComponent, view);
                    }
                    // A known layout whose tag differs from "layout/activity_my_home_coupon_0" is
                    // an error rather than a null result.
                    throw new IllegalArgumentException("The tag for activity_my_home_coupon is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
        // For a known layout this only checks that the first view has a tag. The method returns
        // null in every case.
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // The null check comes first because a switch on a null String throws a
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_my_home_coupon_0":
                return com.ixroro.mall.core.R.layout.activity_my_home_coupon;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // An id missing from BR_NAMES yields null, since SparseArray.get returns null for absent
        // keys.
        return BindingNameHolder.BR_NAMES.get(localId);
    }

    /**
     * Kept in a nested class, so BR_NAMES is built on the first call to convertBrIdToString.
     */
    private static class BindingNameHolder {
        static final SparseArray<String> BR_NAMES;

        static {
            // The capacity of 10 matches the ten entries put below.
            BR_NAMES = new SparseArray<>(10);
            BR_NAMES.put(BR._all, "_all");
            BR_NAMES.put(BR.groupMaintenance, "groupMaintenance");
            BR_NAMES.put(BR.deductible, "deductible");
            BR_NAMES.put(BR.unusedCount, "unusedCount");
            BR_NAMES.put(BR.couponCount, "couponCount");
            BR_NAMES.put(BR.model, "model");
            BR_NAMES.put(BR.maintenanceItem, "maintenanceItem");
            BR_NAMES.put(BR.buyCar, "buyCar");
            BR_NAMES.put(BR.usedCount, "usedCount");
            BR_NAMES.put(BR.overdueCount, "overdueCount");
        }
    }
}
