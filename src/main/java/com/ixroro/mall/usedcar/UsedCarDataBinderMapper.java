/*
 * Resolves layout resource ids and view tags to binding objects for eleven used-car layouts. A
 * static table turns each R.layout id into a small local constant. getDataBinder switches on that
 * constant, checks the root view's tag against the matching "layout/<name>_0" string and then
 * constructs the binding. getLayoutId does the reverse lookup, from tag string to R.layout id, and
 * convertBrIdToString answers from a separate name table keyed by BR ids. All tables are filled in
 * static initializers and are only read afterwards.
 */
package com.ixroro.mall.usedcar;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.ixroro.mall.usedcar.databinding.AutoBrandGroupBinding;
import com.ixroro.mall.usedcar.databinding.ExtendedWarrantyCompactBindingImpl;
import com.ixroro.mall.usedcar.databinding.ExtendedWarrantyConfirmBinding2;
import com.ixroro.mall.usedcar.databinding.ExtendedWarrantyDetailBindingImpl;
import com.ixroro.mall.usedcar.databinding.ExtendedWarrantyFormBindingImpl;
import com.ixroro.mall.usedcar.databinding.ExtendedWarrantyFormPhotoBindingImpl;
import com.ixroro.mall.usedcar.databinding.ExtendedWarrantySuccessBindingImpl;
import com.ixroro.mall.usedcar.databinding.ItemAutoExpandableChildBindingImpl;
import com.ixroro.mall.usedcar.databinding.ItemOrderListExtendedWarrantyBindingImpl;
import com.ixroro.mall.usedcar.databinding.LayoutCheckContractBindingImpl;
import com.ixroro.mall.usedcar.databinding.LayoutExtendedWarrantyAutoInfoBindingImpl;

public class UsedCarDataBinderMapper extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can mean
     * "layout not handled here". Each constant must be distinct and must appear both in LAYOUT_IDS
     * and in a case of getDataBinder.
     */
    private static final int LAYOUT_ACTIVITYAUTOINSURANCE = 1;
    private static final int LAYOUT_ITEMAUTOEXPANDABLEGROUP = 2;
    private static final int LAYOUT_ACTIVITYEXTENDEDWARRANTYDETAIL = 3;
    private static final int LAYOUT_ACTIVITYEXTENDEDWARRANTYFORM = 4;
    private static final int LAYOUT_ITEMORDERLISTEXTENDEDWARRANTY = 5;
    private static final int LAYOUT_ACTIVITYEXTENDEDWARRANTCOMPACT = 6;
    private static final int LAYOUT_ACTIVITYEXTENDEDWARRANTYCONFIRM = 7;
    private static final int LAYOUT_ACTIVITYEXTENDEDWARRANTYSUCCESS = 8;
    private static final int LAYOUT_ITEMAUTOEXPANDABLECHILD = 9;
    private static final int LAYOUT_LAYOUTEXTENDEDWARRANTYAUTOINFO = 10;
    private static final int LAYOUT_ACTIVITYEXTENDEDWARRANTYFORMPHOTO = 11;

    /**
     * Maps R.layout ids, which are large and sparse ints, to the dense local ids above. The
     * initial capacity of 11 matches the eleven puts below. Adding a layout takes a put here, a
     * case in getDataBinder and a case in getLayoutId.
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(11);

    static {
        LAYOUT_IDS.put(R.layout.layout_check_contract, LAYOUT_ACTIVITYAUTOINSURANCE);
        LAYOUT_IDS.put(R.layout.item_auto_expandable_group, LAYOUT_ITEMAUTOEXPANDABLEGROUP);
        LAYOUT_IDS.put(R.layout.activity_extended_warranty_detail, LAYOUT_ACTIVITYEXTENDEDWARRANTYDETAIL);
        LAYOUT_IDS.put(R.layout.activity_extended_warranty_form, LAYOUT_ACTIVITYEXTENDEDWARRANTYFORM);
        LAYOUT_IDS.put(R.layout.item_order_list_extended_warranty, LAYOUT_ITEMORDERLISTEXTENDEDWARRANTY);
        LAYOUT_IDS.put(R.layout.activity_extended_warranty_compact, LAYOUT_ACTIVITYEXTENDEDWARRANTCOMPACT);
        LAYOUT_IDS.put(R.layout.activity_extended_warranty_confirm, LAYOUT_ACTIVITYEXTENDEDWARRANTYCONFIRM);
        LAYOUT_IDS.put(R.layout.activity_extended_warranty_success, LAYOUT_ACTIVITYEXTENDEDWARRANTYSUCCESS);
        LAYOUT_IDS.put(R.layout.item_auto_expandable_child, LAYOUT_ITEMAUTOEXPANDABLECHILD);
        LAYOUT_IDS.put(R.layout.layout_extended_warranty_auto_info, LAYOUT_LAYOUTEXTENDEDWARRANTYAUTOINFO);
        LAYOUT_IDS.put(R.layout.activity_extended_warranty_form_photo, LAYOUT_ACTIVITYEXTENDEDWARRANTYFORMPHOTO);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout id that is not in the table yields 0, which skips the whole block and returns
        // null, so the caller learns this mapper does not bind that layout.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag carries the layout name plus a suffix and is the only check that the view
            // came from the expected layout. A missing tag therefore fails at once instead of
            // building a binding over the wrong view hierarchy.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string. For example, layoutId
            // R.layout.item_auto_expandable_child gives local id 9, and a view tagged
            // "layout/item_auto_expandable_child_0" yields an ItemAutoExpandableChildBindingImpl.
            // Any other tag throws IllegalArgumentException naming the layout and the tag
            // received.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYAUTOINSURANCE: {
                    if ("layout/layout_check_contract_0".equals(tag)) {
                        return new LayoutCheckContractBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_check_contract is invalid. Received: " + tag);
                }
                // This case constructs AutoBrandGroupBinding and case 7 constructs
                // ExtendedWarrantyConfirmBinding2; these are the only two classes here not named
                // ...BindingImpl, so a rename of either must be mirrored in its constructor call.
                case LAYOUT_ITEMAUTOEXPANDABLEGROUP: {
                    if ("layout/item_auto_expandable_group_0".equals(tag)) {
                        return new AutoBrandGroupBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_auto_expandable_group is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYEXTENDEDWARRANTYDETAIL: {
                    if ("layout/activity_extended_warranty_detail_0".equals(tag)) {
                        return new ExtendedWarrantyDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_extended_warranty_detail is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYEXTENDEDWARRANTYFORM: {
                    if ("layout/activity_extended_warranty_form_0".equals(tag)) {
                        return new ExtendedWarrantyFormBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_extended_warranty_form is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMORDERLISTEXTENDEDWARRANTY: {
                    if ("layout/item_order_list_extended_warranty_0".equals(tag)) {
                        return new ItemOrderListExtendedWarrantyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order_list_extended_warranty is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYEXTENDEDWARRANTCOMPACT: {
                    if ("layout/activity_extended_warranty_compact_0".equals(tag)) {
                        return new ExtendedWarrantyCompactBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_extended_warranty_compact is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYEXTENDEDWARRANTYCONFIRM: {
                    if ("layout/activity_extended_warranty_confirm_0".equals(tag)) {
                        return new ExtendedWarrantyConfirmBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_extended_warranty_confirm is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYEXTENDEDWARRANTYSUCCESS: {
                    if ("layout/activity_extended_warranty_success_0".equals(tag)) {
                        return new ExtendedWarrantySuccessBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_extended_warranty_success is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMAUTOEXPANDABLECHILD: {
                    if ("layout/item_auto_expandable_child_0".equals(tag)) {
                        return new ItemAutoExpandableChildBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_auto_expandable_child is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTEXTENDEDWARRANTYAUTOINFO: {
                    if ("layout/layout_extended_warranty_auto_info_0".equals(tag)) {
                        return new LayoutExtendedWarrantyAutoInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_extended_warranty_auto_info is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYEXTENDEDWARRANTYFORMPHOTO: {
                    if ("layout/activity_extended_warranty_form_photo_0".equals(tag)) {
                        return new ExtendedWarrantyFormPhotoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_extended_warranty_form_photo is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is unknown, because each of the eleven cases above
        // either returns a binding or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before the lookup, so views[0] below is never read
        // out of range.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked, and only for a known layout. An untagged first
            // view throws; every path that does not throw ends in null.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 at once, since a switch on a null String would throw
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        // This is an Integer rather than an int so that an unmatched tag leaves it null, which
        // becomes 0 below. For example, "layout/activity_extended_warranty_form_0" gives
        // R.layout.activity_extended_warranty_form, while
        // "layout/activity_extended_warranty_form_1" gives 0.
        Integer tmpVal = null;
        switch (tag) {
            case "layout/activity_extended_warranty_detail_0":
                tmpVal = R.layout.activity_extended_warranty_detail;
                break;
            case "layout/activity_extended_warranty_compact_0":
                tmpVal = R.layout.activity_extended_warranty_compact;
                break;
            case "layout/activity_extended_warranty_form_photo_0":
                tmpVal = R.layout.activity_extended_warranty_form_photo;
                break;
            case "layout/activity_extended_warranty_confirm_0":
                tmpVal = R.layout.activity_extended_warranty_confirm;
                break;
            case "layout/activity_extended_warranty_form_0":
                tmpVal = R.layout.activity_extended_warranty_form;
                break;
            case "layout/layout_check_contract_0":
                tmpVal = R.layout.layout_check_contract;
                break;
            case "layout/item_order_list_extended_warranty_0":
                tmpVal = R.layout.item_order_list_extended_warranty;
                break;
            case "layout/layout_extended_warranty_auto_info_0":
                tmpVal = R.layout.layout_extended_warranty_auto_info;
                break;
            case "layout/activity_extended_warranty_success_0":
                tmpVal = R.layout.activity_extended_warranty_success;
                break;
            case "layout/item_auto_expandable_group_0":
                tmpVal = R.layout.item_auto_expandable_group;
                break;
            case "layout/item_auto_expandable_child_0":
                tmpVal = R.layout.item_auto_expandable_child;
                break;
        }
        // 0 is the result for an unknown tag, the same value LAYOUT_IDS returns for an absent key.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id with no entry, so an unknown BR id yields null
        // rather than an exception.
        return BindingNames.NAMES.get(localId);
    }

    /**
     * Kept in a nested class so the name table is built on the first call to convertBrIdToString
     * rather than when the mapper class loads, since Java initializes a nested class only on its
     * first use.
     */
    private static class BindingNames {
        /**
         * The capacity of 58 equals the number of puts below. It is a sizing hint only: adding
         * names simply grows the array.
         */
        static final SparseArray<String> NAMES = new SparseArray<>(58);

        static {
            // Each BR field id maps to a string spelled exactly like its field name, including
            // irregular ones such as sTATE and oage, and that string is what convertBrIdToString
            // returns.
            NAMES.put(BR._all, "_all");
            NAMES.put(BR.oage, "oage");
            NAMES.put(BR.companyName, "companyName");
            NAMES.put(BR.listener, "listener");
            NAMES.put(BR.couponCount, "couponCount");
            NAMES.put(BR.receivableser, "receivableser");
            NAMES.put(BR.identityCode, "identityCode");
            NAMES.put(BR.buyCar, "buyCar");
            NAMES.put(BR.insuranceInfo, "insuranceInfo");
            NAMES.put(BR.groupMaintenance, "groupMaintenance");
            NAMES.put(BR.serverTime, "serverTime");
            NAMES.put(BR.model, "model");
            NAMES.put(BR.receivablesProvince, "receivablesProvince");
            NAMES.put(BR.invoiceTitle, "invoiceTitle");
            NAMES.put(BR.orderPaid, "orderPaid");
            NAMES.put(BR.tradeID, "tradeID");
            NAMES.put(BR.usedCount, "usedCount");
            NAMES.put(BR.overdueCount, "overdueCount");
            NAMES.put(BR.ewInvoice, "ewInvoice");
            NAMES.put(BR.presenter, "presenter");
            NAMES.put(BR.receivablesPhone, "receivablesPhone");
            NAMES.put(BR.extendedWarrantyConfirmHandler, "extendedWarrantyConfirmHandler");
            NAMES.put(BR.orderCreateTime, "orderCreateTime");
            NAMES.put(BR.bill, "bill");
            NAMES.put(BR.maintenanceItem, "maintenanceItem");
            NAMES.put(BR.paidTime, "paidTime");
            NAMES.put(BR.omoney, "omoney");
            NAMES.put(BR.refundNumber, "refundNumber");
            NAMES.put(BR.orderStatusText, "orderStatusText");
            NAMES.put(BR.invoiceTitleCode, "invoiceTitleCode");
            NAMES.put(BR.serviceCall, "serviceCall");
            NAMES.put(BR.ocompen, "ocompen");
            NAMES.put(BR.extendedWarrantyInfo, "extendedWarrantyInfo");
            NAMES.put(BR.unusedCount, "unusedCount");
            NAMES.put(BR.position, "position");
            NAMES.put(BR.receivablesAddress, "receivablesAddress");
            NAMES.put(BR.photoConfirmHandler, "photoConfirmHandler");
            NAMES.put(BR.orderStatus, "orderStatus");
            NAMES.put(BR.refundStatus, "refundStatus");
            NAMES.put(BR.remark, "remark");
            NAMES.put(BR.receivablesCity, "receivablesCity");
            NAMES.put(BR.refundType, "refundType");
            NAMES.put(BR.orderAmount, "orderAmount");
            NAMES.put(BR.invoiceID, "invoiceID");
            NAMES.put(BR.refundStatusText, "refundStatusText");
            NAMES.put(BR.autoKind, "autoKind");
            NAMES.put(BR.qualityInsurance, "qualityInsurance");
            NAMES.put(BR.orderID, "orderID");
            NAMES.put(BR.refundTime, "refundTime");
            NAMES.put(BR.paySuccessCommitHandler, "paySuccessCommitHandler");
            NAMES.put(BR.sTATE, "sTATE");
            NAMES.put(BR.receivablesRegion, "receivablesRegion");
            NAMES.put(BR.otime, "otime");
            NAMES.put(BR.orange, "orange");
            NAMES.put(BR.oprice, "oprice");
            NAMES.put(BR.paymentID, "paymentID");
            NAMES.put(BR.deductible, "deductible");
            NAMES.put(BR.queryTime, "queryTime");
        }
    }
}
