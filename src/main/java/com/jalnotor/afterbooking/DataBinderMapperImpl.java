/*
 * This class maps the module's data-binding layouts to their generated binding classes. A layout
 * resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into one of the local
 * constants 1 to 10, and getDataBinder switches on that constant. Before building a binding, it
 * checks that the inflated root view carries the matching "layout/<name>_0" tag. getLayoutId goes
 * the other way, from tag string back to resource id, and convertBrIdToString names binding
 * variable ids through the BrKeys table. The lookup table, the switch cases and the tag cases must
 * all be changed together when a layout is added or removed.
 */
package com.jalnotor.afterbooking;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.jalnotor.afterbooking.binding.BarViewBindingImpl;
import com.jalnotor.afterbooking.binding.BookingActivityBindingImpl;
import com.jalnotor.afterbooking.binding.BookingCarViewBindingImpl;
import com.jalnotor.afterbooking.binding.BookingFormBindingImpl;
import com.jalnotor.afterbooking.binding.BookingSuccessBindingImpl;
import com.jalnotor.afterbooking.binding.BookingSuccessTopBindingImpl;
import com.jalnotor.afterbooking.binding.ExchangeDialogBindingImpl;
import com.jalnotor.afterbooking.binding.ExchangeDialogItemBindingImpl;
import com.jalnotor.afterbooking.binding.GoodItemBindingImpl;
import com.jalnotor.afterbooking.binding.ShopViewBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 stands
     * for "not one of this module's layouts".
     */
    private static final int LAYOUT_EXCHANGE_DIALOG_VIEW = 1;
    private static final int LAYOUT_ITEM_SHOP_VIEW = 2;
    private static final int LAYOUT_BOOKING_SUCCESS_TOP_VIEW = 3;
    private static final int LAYOUT_EXCHANGE_DIALOG_ITEM_VIEW = 4;
    private static final int LAYOUT_BOOKING_SUCCESS_ACTIVITY = 5;
    private static final int LAYOUT_BOOKING_CAR_VIEW = 6;
    private static final int LAYOUT_BOOKING_ACTIVITY = 7;
    private static final int LAYOUT_ITEM_GOOD_VIEW = 8;
    private static final int LAYOUT_BOOKING_FORM_VIEW = 9;
    private static final int LAYOUT_BAR_VIEW = 10;
    // maps layout resource ids to the local layout constants above
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

    static {
        // Keys are R.layout resource ids and values are the local constants; for example,
        // R.layout.abk_bar_view maps to 10.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.abk_exchange_dialog_view, LAYOUT_EXCHANGE_DIALOG_VIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.abk_item_shop_view, LAYOUT_ITEM_SHOP_VIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.abk_booking_success_top_view, LAYOUT_BOOKING_SUCCESS_TOP_VIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.abk_exchange_dialog_item_view, LAYOUT_EXCHANGE_DIALOG_ITEM_VIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.abk_booking_success_activity, LAYOUT_BOOKING_SUCCESS_ACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.abk_booking_car_view, LAYOUT_BOOKING_CAR_VIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.abk_booking_activity, LAYOUT_BOOKING_ACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.abk_item_good_view, LAYOUT_ITEM_GOOD_VIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.abk_booking_form_view, LAYOUT_BOOKING_FORM_VIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.abk_bar_view, LAYOUT_BAR_VIEW);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id from outside this module gives 0, skips the whole block, and the method returns
        // null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // A mapped layout whose root view has no tag cannot be matched, so it throws rather
            // than returning null.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_EXCHANGE_DIALOG_VIEW:
                    // Only this exact tag is accepted. For example, a root tagged
                    // "layout-land/abk_exchange_dialog_view_0" throws here, because no other
                    // variant of the layout is mapped.
                    if (!"layout/abk_exchange_dialog_view_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for abk_exchange_dialog_view is invalid. Received: "
                                + tag);
                    }
                    return new ExchangeDialogBindingImpl(component, view);
                case LAYOUT_ITEM_SHOP_VIEW:
                    if (!"layout/abk_item_shop_view_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for abk_item_shop_view is invalid. Received: " + tag);
                    }
                    return new ShopViewBindingImpl(component, view);
                case LAYOUT_BOOKING_SUCCESS_TOP_VIEW:
                    if (!"layout/abk_booking_success_top_view_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for abk_booking_success_top_view is invalid. Received: "
                                + tag);
                    }
                    return new BookingSuccessTopBindingImpl(component, view);
                case LAYOUT_EXCHANGE_DIALOG_ITEM_VIEW:
                    if (!"layout/abk_exchange_dialog_item_view_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for abk_exchange_dialog_item_view is invalid. Received: "
                                + tag);
                    }
                    return new ExchangeDialogItemBindingImpl(component, view);
                case LAYOUT_BOOKING_SUCCESS_ACTIVITY:
                    if (!"layout/abk_booking_success_activity_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for abk_booking_success_activity is invalid. Received: "
                                + tag);
                    }
                    return new BookingSuccessBindingImpl(component, view);
                case LAYOUT_BOOKING_CAR_VIEW:
                    if (!"layout/abk_booking_car_view_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for abk_booking_car_view is invalid. Received: "
                                + tag);
                    }
                    return new BookingCarViewBindingImpl(component, view);
                case LAYOUT_BOOKING_ACTIVITY:
                    if (!"layout/abk_booking_activity_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for abk_booking_activity is invalid. Received: "
                                + tag);
                    }
                    return new BookingActivityBindingImpl(component, view);
                case LAYOUT_ITEM_GOOD_VIEW:
                    if (!"layout/abk_item_good_view_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for abk_item_good_view is invalid. Received: " + tag);
                    }
                    return new GoodItemBindingImpl(component, view);
                case LAYOUT_BOOKING_FORM_VIEW:
                    if (!"layout/abk_booking_form_view_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for abk_booking_form_view is invalid. Received: "
                                + tag);
                    }
                    return new BookingFormBindingImpl(component, view);
                case LAYOUT_BAR_VIEW:
                    if (!"layout/abk_bar_view_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for abk_bar_view is invalid. Received: " + tag);
                    }
                    return new BarViewBindingImpl(component, view);
                // Only reached for values outside 1 to 10, which the table never holds; control
                // falls through to return null.
                default:
                    break;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This module maps no multi-root layouts here. The method only checks that the first view
        // of a mapped layout is tagged, throwing if not, and otherwise returns null.
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0
                && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Stays 0 for a null or unknown tag; Android resource ids are never 0, so callers can
        // treat 0 as "not found".
        int layoutId = 0;
        if (tag != null) {
            // Each case must use the same tag string that getDataBinder checks for that layout;
            // otherwise a tag-to-id-to-binding round trip fails.
            switch (tag) {
                case "layout/abk_booking_success_activity_0":
                    layoutId = R.layout.abk_booking_success_activity;
                    break;
                case "layout/abk_bar_view_0":
                    layoutId = R.layout.abk_bar_view;
                    break;
                case "layout/abk_booking_success_top_view_0":
                    layoutId = R.layout.abk_booking_success_top_view;
                    break;
                case "layout/abk_booking_car_view_0":
                    layoutId = R.layout.abk_booking_car_view;
                    break;
                case "layout/abk_exchange_dialog_view_0":
                    layoutId = R.layout.abk_exchange_dialog_view;
                    break;
                case "layout/abk_booking_activity_0":
                    layoutId = R.layout.abk_booking_activity;
                    break;
                case "layout/abk_item_good_view_0":
                    layoutId = R.layout.abk_item_good_view;
                    break;
                case "layout/abk_booking_form_view_0":
                    layoutId = R.layout.abk_booking_form_view;
                    break;
                case "layout/abk_exchange_dialog_item_view_0":
                    layoutId = R.layout.abk_exchange_dialog_item_view;
                    break;
                case "layout/abk_item_shop_view_0":
                    layoutId = R.layout.abk_item_shop_view;
                    break;
                default:
                    break;
            }
        }
        return layoutId;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for an id that is not in BrKeys.
        return BrKeys.KEYS.get(id);
    }

    /**
     * This table maps BR variable ids to their names. Because it sits in a nested class, it is
     * built only when convertBrIdToString first touches it. The capacity of 26 matches the 26
     * entries put below.
     */
    private static class BrKeys {
        static final SparseArray<String> KEYS = new SparseArray<String>(26);

        static {
            // _all is the id data binding uses when every variable of a binding changes at once.
            KEYS.put(BR._all, "_all");
            KEYS.put(BR.handler, "handler");
            KEYS.put(BR.couponCount, "couponCount");
            KEYS.put(BR.showEmpty, "showEmpty");
            KEYS.put(BR.itemData, "");
            KEYS.put(BR.groupMaintenance, "groupMaintenance");
            KEYS.put(BR.totalPageCount, "totalPageCount");
            KEYS.put(BR.model, "model");
            KEYS.put(BR.usedCount, "usedCount");
            KEYS.put(BR.overdueCount, "overdueCount");
            KEYS.put(BR.infoText, "infoText");
            KEYS.put(BR.showNoData, "showNoData");
            KEYS.put(BR.shopInfo, "shopInfo");
            KEYS.put(BR.btnText, "btnText");
            KEYS.put(BR.showRightBtn, "showRightBtn");
            KEYS.put(BR.datas, "datas");
            KEYS.put(BR.showLeftBtn, "showLeftBtn");
            KEYS.put(BR.maintenanceItem, "maintenanceItem");
            KEYS.put(BR.contractConstant, "contractConstant");
            KEYS.put(BR.showNetErr, "showNetErr");
            KEYS.put(BR.pageSelectedPosition, "pageSelectedPosition");
            KEYS.put(BR.shopInfoViewModel, "shopInfoViewModel");
            KEYS.put(BR.viewData, "");
            KEYS.put(BR.deductible, "deductible");
            KEYS.put(BR.unusedCount, "unusedCount");
            KEYS.put(BR.detail, "detail");
        }
    }
}
