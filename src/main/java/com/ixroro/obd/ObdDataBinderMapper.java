/*
 * Maps layout ids and view tags to binding classes for the data binding runtime. getDataBinder
 * looks the layout id up in LAYOUT_IDS, checks the view's tag against the expected
 * "layout/<name>_0" string and constructs the matching binding. getLayoutId runs the reverse
 * lookup from tag to layout id through InnerLayoutIdLookup, and convertBrIdToString turns a
 * variable id into its name through BrIdNames. All three tables are static and filled once in
 * static initializers.
 */
package com.ixroro.obd;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.ixroro.obd.binding.ActivityCarMonitorBindingImpl;
import com.ixroro.obd.binding.ObdCurrentInfoBinding;
import com.ixroro.obd.binding.ViewCarConditionBindingImpl;
import com.ixroro.obd.binding.ViewMyCarConditionBindingImpl;

import java.util.HashMap;

public class ObdDataBinderMapper extends DataBinderMapper {

  /**
   * Translates the four layout ids into the small local constants below so getDataBinder can
   * switch on them. The constants start at 1 because SparseIntArray.get returns 0 for an absent
   * key.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(4);

  private static final int LAYOUT_ACTIVITYMYCARCONDITION = 1;

  private static final int LAYOUT_VIEWMYCARCONDITION = 2;

  private static final int LAYOUT_VIEWCARCONDITION = 3;

  private static final int LAYOUT_ACTIVITYCARMONITOR = 4;

  static {
    LAYOUT_IDS.put(R.layout.activity_my_car_condition, LAYOUT_ACTIVITYMYCARCONDITION);
    LAYOUT_IDS.put(R.layout.view_my_car_condition, LAYOUT_VIEWMYCARCONDITION);
    LAYOUT_IDS.put(R.layout.view_car_condition, LAYOUT_VIEWCARCONDITION);
    LAYOUT_IDS.put(R.layout.activity_car_monitor, LAYOUT_ACTIVITYCARMONITOR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in LAYOUT_IDS comes back as 0, fails the test below and falls through to return
    // null, as for any layout outside the four registered ones.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag string is what selects the binding, so a view with no tag cannot be matched and
      // the mapper throws.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMYCARCONDITION: {
          // Only the exact tag string is accepted. A different tag, even for a known layout id,
          // throws IllegalArgumentException naming the received tag.
          if("layout/activity_my_car_condition_0".equals(tag)) {
            return new ObdCurrentInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_car_condition is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMYCARCONDITION: {
          if("layout/view_my_car_condition_0".equals(tag)) {
            return new ViewMyCarConditionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_my_car_condition is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCARCONDITION: {
          if("layout/view_car_condition_0".equals(tag)) {
            return new ViewCarConditionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_car_condition is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARMONITOR: {
          if("layout/activity_car_monitor_0".equals(tag)) {
            return new ActivityCarMonitorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_monitor is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] is only read when at least
    // one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag absent from sKeys both yield 0, the value for no match.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id that was never registered, so unknown ids map to
    // null.
    return BrIdNames.NAMES_BY_ID.get(id);
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the same tag strings that getDataBinder compares against. When a layout is added or
     * renamed, both tables must change together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_car_monitor_0", R.layout.activity_car_monitor);
      sKeys.put("layout/activity_my_car_condition_0", R.layout.activity_my_car_condition);
      sKeys.put("layout/view_car_condition_0", R.layout.view_car_condition);
      sKeys.put("layout/view_my_car_condition_0", R.layout.view_my_car_condition);
    }
  }

  private static class BrIdNames {
    /**
     * Holds the name of each of the thirteen variable ids registered below. The capacity matches
     * that count.
     */
    static final SparseArray<String> NAMES_BY_ID = new SparseArray<String>(13);
    static {
      NAMES_BY_ID.put(BR._all, "_all");
      NAMES_BY_ID.put(BR.onClickHandler, "onClickHandler");
      NAMES_BY_ID.put(BR.overdueCount, "overdueCount");
      NAMES_BY_ID.put(BR.usedCount, "usedCount");
      NAMES_BY_ID.put(BR.buyCar, "buyCar");
      NAMES_BY_ID.put(BR.maintenanceItem, "maintenanceItem");
      NAMES_BY_ID.put(BR.obdDevice, "obdDevice");
      NAMES_BY_ID.put(BR.model, "model");
      NAMES_BY_ID.put(BR.couponCount, "couponCount");
      NAMES_BY_ID.put(BR.unusedCount, "unusedCount");
      NAMES_BY_ID.put(BR.deductible, "deductible");
      NAMES_BY_ID.put(BR.groupMaintenance, "groupMaintenance");
      NAMES_BY_ID.put(BR.obdCurrentInfo, "obdCurrentInfo");
    }
  }
}
