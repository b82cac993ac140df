/*
 * Maps the 28 views of the home page layout into FragmentHomePageBinding's fields and binds no
 * data. The id table gives each view id a fixed slot in the bindings array, and the constructor
 * passes those slots to the parent in the parent's parameter order. There are no variables and no
 * observed fields, so setVariable and onFieldChange store nothing. executeBindings only clears the
 * dirty flags, which means all view content has to be set by the code that holds the binding.
 */
package hxqc.mall.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import hxqc.mall.R;

public class HomePageBindingImpl extends FragmentHomePageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each entry maps a view id to its slot in the array that mapBindings fills. Slot 0 is
    // reserved for the root LinearLayout, so the slots run from 1 to 27.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131757370, 1);
    sViewsWithIds.put(2131757371, 2);
    sViewsWithIds.put(2131757372, 3);
    sViewsWithIds.put(R.id.magicIndicatorLayout, 4);
    sViewsWithIds.put(2131757374, 5);
    sViewsWithIds.put(2131757375, 6);
    sViewsWithIds.put(2131757376, 7);
    sViewsWithIds.put(com.ixroro.obd.R.id.banner, 8);
    sViewsWithIds.put(R.id.myCarLayout, 9);
    sViewsWithIds.put(2131757378, 10);
    sViewsWithIds.put(2131757379, 11);
    sViewsWithIds.put(R.id.add, 12);
    sViewsWithIds.put(2131757381, 13);
    sViewsWithIds.put(2131757382, 14);
    sViewsWithIds.put(2131757383, 15);
    sViewsWithIds.put(2131757384, 16);
    sViewsWithIds.put(R.id.myCarTitleLayout, 17);
    sViewsWithIds.put(R.id.myService, 18);
    sViewsWithIds.put(R.id.line, 19);
    sViewsWithIds.put(2131757386, 20);
    sViewsWithIds.put(R.id.buyMaintainTitle, 21);
    sViewsWithIds.put(R.id.buyMaintainLayout, 22);
    sViewsWithIds.put(2131757389, 23);
    sViewsWithIds.put(2131757390, 24);
    sViewsWithIds.put(R.id.recycleAutoServiceTitle, 25);
    sViewsWithIds.put(2131757392, 26);
    sViewsWithIds.put(2131757393, 27);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public HomePageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 28 is the slot count: the root plus the 27 mapped ids. A slot whose id is absent from the
    // inflated layout stays null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }
  private HomePageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are listed in the order of the parent constructor's parameters, not in slot order.
    // Moving an entry in either list puts views in the wrong fields, and a type mismatch throws
    // ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[12]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[16]
        , (com.youth.banner.Banner) bindings[8]
        , (com.ixroro.home.view.RoundRelativeLayout) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.TextView) bindings[21]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[13]
        , (android.view.View) bindings[19]
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[6]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[17]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.TextView) bindings[18]
        , (android.support.v7.widget.RecyclerView) bindings[27]
        , (android.support.v7.widget.RecyclerView) bindings[26]
        , (android.widget.TextView) bindings[25]
        , (android.support.v7.widget.RecyclerView) bindings[20]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.support.v4.view.ViewPager) bindings[5]
        , (android.support.v4.view.ViewPager) bindings[15]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // The single bit only makes hasPendingBindings true until the next executeBindings
          // clears it.
          mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id without storing the value.
    boolean variableSet = true;
      return variableSet;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Has no cases, because 0 was passed as the local field count, so the result is always false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Only resets the flags; no view is changed by a rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
