/*
 * Maps this module's five data-binding layouts to their generated binding classes for Android data
 * binding. A layout resource ID is first turned into a small local constant through layoutIds. The
 * view's root tag, which must equal the expected "layout/<name>_0" string, then confirms which
 * binding class to build. Two nested lookup tables answer the reverse questions, tag to layout ID
 * and BR field ID to property name. Layouts not listed here give null.
 */
package com.ixroro.mall.thirdshop;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.ixroro.mall.thirdshop.databinding.ActivityContractDetailBinding;
import com.ixroro.mall.thirdshop.databinding.ActivityContractListBinding;
import com.ixroro.mall.thirdshop.databinding.ContractListFragmentBindingImpl;
import com.ixroro.mall.thirdshop.databinding.ShopDetailsHeadBinding2;
import com.ixroro.mall.thirdshop.databinding.ShopDetailsHeadRadioBinding;

import java.util.HashMap;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means the layout is not handled here.
   */
  private static final int LAYOUT_FRAGMENT_CONTRACT_LIST = 1;

  private static final int LAYOUT_ACTIVITY_SHOPDETAILS_TAB = 2;

  private static final int LAYOUT_ACTIVITY_CONTRACT_DETAIL = 3;

  private static final int LAYOUT_VIEW_ACTIVITY_SHOP_DETAILS_HEAD = 4;

  private static final int LAYOUT_ACTIVITY_CONTRACT_LIST = 5;

  /**
   * Keyed by R.layout ID and filled once in the static block below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    layoutIds.put(R.layout.fragment_contract_list, LAYOUT_FRAGMENT_CONTRACT_LIST);
    layoutIds.put(R.layout.activity_shopdetails_tab, LAYOUT_ACTIVITY_SHOPDETAILS_TAB);
    layoutIds.put(R.layout.activity_contract_detail, LAYOUT_ACTIVITY_CONTRACT_DETAIL);
    layoutIds.put(R.layout.view_activity_shop_details_head, LAYOUT_VIEW_ACTIVITY_SHOP_DETAILS_HEAD);
    layoutIds.put(R.layout.activity_contract_list, LAYOUT_ACTIVITY_CONTRACT_LIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // A layout ID not in layoutIds yields 0, which skips the switch and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view of a handled layout without a tag cannot be matched, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENT_CONTRACT_LIST: {
          // The "_0" tag confirms that the root is the expected layout; any other tag throws with
          // the value received.
          if ("layout/fragment_contract_list_0".equals(tag)) {
            return new ContractListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contract_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SHOPDETAILS_TAB: {
          if ("layout/activity_shopdetails_tab_0".equals(tag)) {
            return new ShopDetailsHeadRadioBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shopdetails_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_CONTRACT_DETAIL: {
          if ("layout/activity_contract_detail_0".equals(tag)) {
            return new ActivityContractDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_contract_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_ACTIVITY_SHOP_DETAILS_HEAD: {
          if ("layout/view_activity_shop_details_head_0".equals(tag)) {
            return new ShopDetailsHeadBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_activity_shop_details_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_CONTRACT_LIST: {
          if ("layout/activity_contract_list_0".equals(tag)) {
            return new ActivityContractListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_contract_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // For multi-root views, none of the five layouts is mapped, so after the tag check this
    // returns null in every case.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null or unknown tag; "layout/activity_contract_list_0" gives
    // R.layout.activity_contract_list.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Gives null when the id has no entry, because SparseArray.get returns null for missing keys.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  /**
   * Nested holder class whose table is built on the first call to convertBrIdToString, because
   * Java runs the static block when the class is first used.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 22 matches the 22 entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.handler, "handler");
      sKeys.put(BR.showNoData, "showNoData");
      sKeys.put(BR.shopInfo, "shopInfo");
      sKeys.put(BR.showRightBtn, "showRightBtn");
      sKeys.put(BR.datas, "datas");
      sKeys.put(BR.showLeftBtn, "showLeftBtn");
      sKeys.put(BR.couponCount, "couponCount");
      sKeys.put(BR.maintenanceItem, "maintenanceItem");
      sKeys.put(BR.buyCar, "buyCar");
      sKeys.put(BR.contractConstant, "contractConstant");
      sKeys.put(BR.pageSelectedPosition, "pageSelectedPosition");
      sKeys.put(BR.shopInfoViewModel, "shopInfoViewModel");
      sKeys.put(BR.groupMaintenance, "groupMaintenance");
      sKeys.put(BR.vm, "vm");
      sKeys.put(BR.deductible, "deductible");
      sKeys.put(BR.totalPageCount, "totalPageCount");
      sKeys.put(BR.unusedCount, "unusedCount");
      sKeys.put(BR.model, "model");
      sKeys.put(BR.detail, "detail");
      sKeys.put(BR.usedCount, "usedCount");
      sKeys.put(BR.overdueCount, "overdueCount");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverse of the tag checks in getDataBinder; each key must match those tag strings exactly
     * for getLayoutId to find it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/fragment_contract_list_0", R.layout.fragment_contract_list);
      sKeys.put("layout/activity_shopdetails_tab_0", R.layout.activity_shopdetails_tab);
      sKeys.put("layout/activity_contract_detail_0", R.layout.activity_contract_detail);
      sKeys.put("layout/view_activity_shop_details_head_0", R.layout.view_activity_shop_details_head);
      sKeys.put("layout/activity_contract_list_0", R.layout.activity_contract_list);
    }
  }
}
